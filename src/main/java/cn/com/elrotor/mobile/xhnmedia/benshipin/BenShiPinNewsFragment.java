/*
 * An empty public class with no fields or methods of its own.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin;

public class BenShiPinNewsFragment {
}
