/*
 * Makes the window background transparent and creates the SwipeBackLayout in onActivityCreate,
 * then attaches it in onPostCreate, so the two calls must come in that order. Until
 * onActivityCreate runs, findViewById and getSwipeBackLayout both return null.
 */
package cn.com.elrotor.mobile.base.activity.swipeback.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import cn.com.elrotor.mobile.base.activity.swipeback.SwipeBackLayout;

/**
 * 给 Activity 装上 SwipeBackLayout。
 */
public class SwipeBackActivityHelper {
    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public View findViewById(int id) {
        if (mSwipeBackLayout != null) {
            return mSwipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
