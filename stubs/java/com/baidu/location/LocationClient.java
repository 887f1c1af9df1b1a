// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by any registry): called members only.
// Location needs the device and Baidu's server: this plain stand-in has no fix to give. start() answers each
// listener once, on the main thread, with a result of type 62 (no location basis), as the SDK does on a device
// without one, and the client stops.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The option is only stored. A scan interval set in it brings no repeated results here, unlike
     * the SDK, which keeps reporting at that interval.
     */
    private LocationClientOption option;
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        main.post(() -> {
            if (!started) {
                return;
            }
            started = false;
            BDLocation none = new BDLocation();
            none.setLocType(BDLocation.TypeCriteriaException);
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(none);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
