/*
 * Holds a photo's title and URL as mutable data-class properties.
 */
package com.evnedor.wxhn.gaodemap.lifeservice

data class Photo(
    var title: String,
    var url: String
)
