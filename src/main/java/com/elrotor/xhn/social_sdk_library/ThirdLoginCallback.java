/*
 * Receives a third-party login result: profile fields with a type code, or an error text.
 */
package com.elrotor.xhn.social_sdk_library;

public interface ThirdLoginCallback {
    void onSuccess(String uid, String iconurl, String name, String thirdLoginType);

    void onFailure(String errorTips);
}
