/*
 * Extends News_ad with a stored zt value that equals compares and getRouter passes on.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Zhuanti_banner extends News_ad implements Serializable {


    @DatabaseField
    public int zt;

    public boolean equals(News_ad other) {

        // The result is false if the inherited check fails. A plain News_ad then counts as equal,
        // and only another Zhuanti_banner must also match zt.
        return super.equals(other) ? other instanceof Zhuanti_banner ? zt == ((Zhuanti_banner) other).zt ? true : false : true : false;
    }

    public BaseRouter getRouter() {

        // Reuses the inherited router when it is present, so setting zt also changes that shared
        // object.
        BaseRouter baseRouter = router != null ? router : super.getRouter();
        baseRouter.zt = zt;

        return baseRouter;
    }

}
