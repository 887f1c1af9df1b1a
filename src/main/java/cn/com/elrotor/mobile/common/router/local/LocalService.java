/*
 * Service for local resources, obtained through the router, with a single init entry point.
 */
package cn.com.elrotor.mobile.common.router.local;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LocalService extends IProvider {

    void init();
}
