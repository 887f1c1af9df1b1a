/*
 * An empty public class with no fields or methods of its own.
 */
package cn.com.elrotor.mobile.xhnnews.detail.ad;

public class NewsDetailAdView {
}
