/*
 * The private constructor stops instances, so callers use only the inherited static fields through
 * this name.
 */
package cn.com.dallanor.cj.widget.net;

/**
 * 天气视图共用的状态（是否已打开天气页 useGps、当前城市 id locationMode、天气页地址 lastLocation）：
 * 即 WeatherConfig 的静态字段，天气页 MyWebView 从那里读地址
 */
public class WidgetState extends WeatherConfig {
    private WidgetState() {
    }
}
