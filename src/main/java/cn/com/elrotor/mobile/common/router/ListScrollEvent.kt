/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package cn.com.elrotor.mobile.common.router

class ListScrollEvent
