/*
 * Supplies the text of one marquee entry; MarqueeView reads it once per startWithList.
 */
package cn.com.elrotor.mobile.base.widget.marqueeview;

/**
 * An entry of a marquee (scrolling text) view: it supplies the text the marquee shows.
 */
public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
