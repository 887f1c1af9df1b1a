/*
 * Reports through a single boolean whether the video service is enabled.
 */
package cn.com.elrotor.mobile.common.services;

public interface IXhnVideoService {

    boolean isEnabled();
}
