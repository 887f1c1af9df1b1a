/*
 * Handles requests that the WeChat open SDK delivers to the app. When WeChat asks the app to show
 * a message, the message's messageExt string is normalized with SchemeUtil and opened as an
 * ACTION_VIEW intent. Every request is then passed to the Umeng WXCallbackActivity base, so its
 * own handling still runs.
 */
package com.evnedor.wxhn.activity.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享返回的Activity
 */
public class WXEntryActivity extends com.umeng.socialize.weixin.view.WXCallbackActivity {

    @Override
    public void onReq(BaseReq req) {
        Logcat.D("-----------onReq-------------" + req.getType() + "--------------------------");
        // Only COMMAND_SHOWMESSAGE_FROM_WX does any work here; the get-message request and every
        // other type go straight on to the super call.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                openMessageScheme((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
        // Reached for every request type, so the base class sees the request even after a scheme
        // has been opened.
        super.onReq(req);
    }

    private void openMessageScheme(ShowMessageFromWX.Req req){
        WXMediaMessage wxMsg = req.message;
        String scheme = wxMsg.messageExt;
        // A null or empty messageExt opens nothing, and the request only reaches the base class.
        if (!TextUtils.isEmpty(scheme)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SchemeUtil.normalizeScheme(scheme))));
        }
    }

}
