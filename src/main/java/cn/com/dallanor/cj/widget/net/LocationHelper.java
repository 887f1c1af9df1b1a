/*
 * Obtains the device position for callers and shares it through static state. requestLocation
 * builds the LocationManager and one listener the first time it runs with both location
 * permissions, and registers GPS and network updates. It then reports an error, answers at once
 * from the stored coordinates, or queues the caller until a fix arrives. The listener converts
 * each fix with CoordinateTransform, stores it in the fields and in WeatherConfig.defaultLocation,
 * and drains pendingCallbacks only on the first fix. A separate GPS status listener keeps gpsFixed
 * current for the low-power check.
 */
package cn.com.dallanor.cj.widget.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationHelper {

    /**
     * 定位管理
     */
    private static LocationManager locationManager;

    /**
     * 坐标更新监听
     */
    private static LocationListener locationListener;

    /**
     * 经度
     *
     * 东经为正, 西经为负
     */
    private static Double longitude;

    /**
     * 纬度
     *
     * 北纬为正, 南纬为负
     */
    private static Double latitude;

    /**
     * 尚未获取到第一次坐标
     */
    private static boolean firstFix = true;

    /**
     * 权限授予
     */
    private static boolean permissionGranted;

    /**
     * Gps 是否有效
     */
    private static boolean gpsFixed = false;

    /**
     * 等待第一次坐标的回调
     */
    private static final List<LocationCallback> pendingCallbacks = new ArrayList<>();

    /**
     * 开始定位
     */
    public static void requestLocation(final Context context, final LocationCallback callback) {
        // The manager is created only once; a call without both permissions leaves it null, so a
        // later call can retry the setup.
        if (locationManager == null) {
            int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

            //没有权限
            if (fineLocationPermission != PackageManager.PERMISSION_GRANTED || coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
            } else {
                // Double-checked under the class lock, so concurrent first calls create only one
                // manager and one listener.
                synchronized (LocationHelper.class) {
                    if (locationManager == null) {
                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        // This single listener instance serves both providers and is reused by
                        // onProviderEnabled, so every registration shares the same update path.
                        locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                if (location != null) {
                                    // A fix outside the range CoordinateTransform accepts yields
                                    // null and is dropped: no fields change, and waiting callbacks
                                    // keep waiting.
                                    double[] data = CoordinateTransform.transform(location.getLongitude(), location.getLatitude());
                                    if (data != null && data.length == 2) {
                                        longitude = data[0];
                                        latitude = data[1];
                                        // 经度在前纬度在后
                                        WeatherConfig.defaultLocation = longitude + "," + latitude;
                                        // Only the first fix is pushed to the callbacks waiting
                                        // for it; later fixes just update the stored coordinates.
                                        if (firstFix) {
                                            firstFix = false;
                                            // Callers that arrived before the first fix are waiting
                                            // in pendingCallbacks; later callers use the !firstFix
                                            // branch below.
                                            List<LocationCallback> waiting;
                                            synchronized (pendingCallbacks) {
                                                // The list is copied and cleared under its lock and
                                                // the callbacks run after the lock is released, so a
                                                // concurrent add cannot change the list during
                                                // iteration.
                                                waiting = new ArrayList<>(pendingCallbacks);
                                                pendingCallbacks.clear();
                                            }
                                            for (LocationCallback waitingCallback : waiting) {
                                                waitingCallback.onLocation(longitude, latitude);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {
                            }

                            @Override
                            public void onProviderEnabled(String provider) {
                                int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                                int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                                if (fineLocationPermission != PackageManager.PERMISSION_GRANTED || coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                // A provider switched on later is registered here with the same 15
                                // s interval and zero minimum distance, after permission is
                                // checked again.
                                if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
                                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 15, 0, locationListener);
                                } else if (LocationManager.GPS_PROVIDER.equals(provider)) {
                                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 15, 0, locationListener);
                                }
                            }

                            @Override
                            public void onProviderDisabled(String provider) {
                            }
                        };

                        GpsStatus.Listener mGSL = new GpsStatus.Listener() {
                            @Override
                            public void onGpsStatusChanged(int event) {
                                int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                                int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                                if (fineLocationPermission != PackageManager.PERMISSION_GRANTED || coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                                } else {

                                    // Only satellite-status events produce a count, so any other
                                    // GPS event sets gpsFixed back to false until the next status
                                    // update; four satellites with signal are required.
                                    gpsFixed = countFixedSatellites(event, locationManager.getGpsStatus(null)) >= 4;
                                }
                            }
                        };
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            /**
                             * addGpsStatusListener : 添加GPS状态监听, 添加后当GPS状态发生变化调用onGpsStatusChanged方法
                             * isProviderEnabled : 检测GPS等位置提供器是否可用
                             * requestLocationUpdates : 启动位置信息监听,设置监听时间间隔15秒,监听位置变化
                             */
                            locationManager.addGpsStatusListener(mGSL);
                            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                // 1000 * 15 is the minimum time between updates in milliseconds,
                                // and 0 is the minimum distance in metres, so movement alone never
                                // gates an update.
                                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 15, 0, locationListener);
                            }
                            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 15, 0, locationListener);
                            }
                        }
                    }
                }
            }
        }

        // Permission is read again on every call, because it may have been granted or revoked
        // since the manager was built.
        int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED || coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            permissionGranted = false;
        } else {
            permissionGranted = true;
        }
        if (permissionGranted) {

            // Registration is repeated on every permitted call, including after stopLocation
            // removed the listener, because locationManager stays set.
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGpsEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 15, 0, locationListener);
            }
            boolean isNetWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isNetWorkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 15, 0, locationListener);
            }

            // The order matters: no provider first, then a stored fix, then queueing.
            if (!isNetWorkEnabled && !isGpsEnabled) {
                /**
                 * GPS 与网络定位均未开启
                 */
                callback.onError(" GPS is error [ not open ] ");
            } else if (!firstFix) {
                // firstFix is false only after a fix has set longitude and latitude, so the boxed
                // values are non-null here; defaultLocation is rewritten from them, for example
                // "116.4,39.9".
                WeatherConfig.defaultLocation = longitude + "," + latitude;
                callback.onLocation(longitude, latitude);
            } else {
                // The callback is queued before the low-power check, so it stays in
                // pendingCallbacks after getting onError and still receives onLocation if a first
                // fix arrives.
                synchronized (pendingCallbacks) {
                    pendingCallbacks.add(callback);
                }
                /**
                 * 网络定位未开启, 且可用的 GPS 卫星不足
                 */
                if (!isNetWorkEnabled && !gpsFixed) {
                    // gpsFixed is false when no status update has come yet or fewer than four
                    // satellites had signal; GPS can still deliver a fix later.
                    callback.onError(" GPS is error [ low power ] ");
                    return;
                }
            }
        } else {
            // Without both permissions nothing is registered, and the callback gets only this
            // error.
            callback.onError(" GPS is error [ no access ] ");
        }
    }

    /**
     * Counts satellites whose signal-to-noise ratio is nonzero, and returns 0 for any other event
     * type.
     */
    private static int countFixedSatellites(int event, GpsStatus status) {
        int max = 0;
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = status.getMaxSatellites();
            Iterator<GpsSatellite> it = status.getSatellites().iterator();
            GpsSatellite sat;
            // Counting stops once the count exceeds getMaxSatellites().
            while (it.hasNext() && max <= maxSatellites) {
                sat = it.next();
                if (sat.getSnr() != 0) {
                    max++;
                }
            }
        }

        return max;
    }

    /**
     * Only location updates are removed. The manager, listener, stored coordinates and firstFix
     * remain, so a later requestLocation answers from the stored fix and registers again.
     */
    public static void stopLocation() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * A caller gets onLocation with the transformed longitude and then latitude, or onError with a
     * short message; a queued caller may get both.
     */
    public interface LocationCallback {
        void onLocation(double longitude, double latitude);

        void onError(String error);
    }

}
