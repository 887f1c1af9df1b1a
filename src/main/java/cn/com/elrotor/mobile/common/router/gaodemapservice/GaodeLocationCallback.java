/*
 * Callback that receives each location update as a latitude and longitude pair.
 */
package cn.com.elrotor.mobile.common.router.gaodemapservice;

public interface GaodeLocationCallback {

    void onLocationUpdated(double lat, double lon);
}
