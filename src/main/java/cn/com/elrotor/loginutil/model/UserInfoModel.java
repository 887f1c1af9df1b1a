/*
 * Fetches the signed-in user's profile and uploads an avatar through LoginApi, reporting each
 * result to a BaseCallbackInterface. A successful profile fetch is first written by saveUserInfo
 * into the USERINFO SharedPreferences file, the same file the login, register and bind models
 * write. The avatar upload applies its own success test on top of the network layer's. An
 * IOException raised while starting the upload becomes a failure callback with null.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import java.io.File;
import java.io.IOException;

public class UserInfoModel extends BaseModel {

    public UserInfoModel(Context context) {
        this.context = context;
    }

    public void fetchUserInfo(final BaseCallbackInterface<UserInfoPackage> callback) {
        LoginApi.getUserInfo(new NetworkObserver<UserInfoPackage>(this) {
            @Override
            public void onSuccess(UserInfoPackage userInfoPackage) {
                // The profile is stored before the callback, so code the callback triggers can
                // read the fresh values from USERINFO.
                saveUserInfo(userInfoPackage);
                callback.onSuccess(userInfoPackage);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(new UserInfoPackage(baseBean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

        });
    }

    /**
     * 上传头像
     *
     * @param file
     * @param callback
     */
    public void uploadAvatar(File file, final BaseCallbackInterface<UpdateAvatarBean> callback) {

        try {
            LoginApi.uploadAvatar(file, new NetworkObserver<UpdateAvatarBean>(this) {
                @Override
                public void onSuccess(UpdateAvatarBean updateAvatarBean) {
                    // A response counts as success only with statecode 1 and a non-empty url,
                    // either at the top level or under avatar. For example, statecode 1 with url
                    // "" falls through to check avatar.url, while statecode 0 goes to onFailure
                    // even when a url is present.
                    if (updateAvatarBean != null && updateAvatarBean.statecode == 1 && (!TextUtils.isEmpty(updateAvatarBean.url)
                            || !TextUtils.isEmpty(updateAvatarBean.avatar.url))) {
                        // In this method the callback may be null, so every call to it is guarded.
                        if (callback != null) {
                            callback.onSuccess(updateAvatarBean);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(updateAvatarBean);
                        }
                    }
                }

                @Override
                public void onFailure(BaseBean baseBean) {
                    if (callback != null) {
                        callback.onFailure((UpdateAvatarBean) baseBean);
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });
        } catch (IOException e) {
            // On this path the caller gets onFailure with null and, from this method, no onFinish.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(null);
            }
        }
    }


    private void saveUserInfo(UserInfoPackage userInfo) {
        if (userInfo.data != null) {

            Context mContext = context;
            SharedPreferences user = mContext.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = user.edit();
            edit.putString("uid", userInfo.data.uid);
            // Unlike the login models, this method writes no oauth_token or logintype, so those
            // keys keep their earlier values.
            edit.putString("nickname", userInfo.data.userName);
            edit.putString("uname", userInfo.data.uname);
            edit.putString("mobile", userInfo.data.mobile);
            edit.putString("photo", userInfo.data.photo);
            edit.putString("dateline", userInfo.data.dateline);
            edit.putString("qq", userInfo.data.qq);
            edit.putString("wechat", userInfo.data.wechat);
            edit.putString("sina", userInfo.data.sina);
            edit.commit();
        }
    }
}
