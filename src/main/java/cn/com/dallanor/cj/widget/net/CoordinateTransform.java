/*
 * Shifts a longitude/latitude pair by an offset built from polynomial and sine terms of the
 * point's distance from 105, 35. The offset is then divided by the local radii of curvature of the
 * ellipsoid given by earthRadius and eccentricitySq, so it comes out in degrees. transform returns
 * null for points outside a fixed rectangle, and callers such as LocationHelper treat that as no
 * usable position.
 */
package cn.com.dallanor.cj.widget.net;

/**
 * 经纬度坐标偏移转换，超出国内范围时不做转换。
 */
public class CoordinateTransform {
    public static double earthRadius = 6378245.0;
    private static double eccentricitySq = 0.00669342162296594323;

    private static double PI = 3.14159265358979324;

    public static double[] transform(double longitude, double latitude) {
        // Points outside the isOutOfChina box get null, not the input back, so every caller must
        // check for null.
        if(isOutOfChina(longitude, latitude)) {
            return null;
        }
        // Both offsets take the input relative to 105, 35; for example 116.36, 39.89 gives x =
        // 11.36 and y = 4.89.
        double dLongitude = transformLng(longitude - 105, latitude - 35);
        double dLatitude = transformLat(longitude - 105, latitude - 35);
        double radLatitude = latitude / 180.0 * PI;
        double magic = Math.sin(radLatitude);
        // magic becomes 1 - e²·sin²φ; the next lines divide by the meridian radius
        // a(1-e²)/magic^1.5 and by the parallel radius a·cosφ/√magic, which turns the offsets into
        // degrees.
        magic = 1 - eccentricitySq * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLatitude = (dLatitude * 180.0) / ((earthRadius * (1 - eccentricitySq)) / (magic * sqrtMagic) * PI);
        dLongitude = (dLongitude * 180.0) / (earthRadius / sqrtMagic * Math.cos(radLatitude) * PI);
        return new double[]{longitude + dLongitude, latitude + dLatitude};
    }

    public static double transformLat(double x, double y) {
        double lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        lat += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lat += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        lat += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    public static double transformLng(double x, double y) {
        double lng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        lng += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lng += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        lng += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return lng;
    }

    public static boolean isOutOfChina(double lng, double lat) {
        // Each bound is a strict comparison, so a point exactly on an edge counts as in range and
        // is converted.
        return lng <72.004 || lng>137.8347 || lat<0.8293 || lat>55.8271;
    }
}
