/*
 * Sets up the Umeng push SDK. init configures the common SDK with the app key and secret from
 * resources, then initPush does the push setup. That setup covers notification behaviour, a
 * message handler that diverts some messages to an in-app event, a click handler, and registration
 * for a device token. When registration succeeds, the token is saved to preferences before
 * UPushStateEvent is posted, so PushDeviceTokenUtil reads the new token when it resubmits. Extra
 * vendor channels are then registered, most only when a configured key is non-empty.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.rxbusevent.UPushStateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.message.PushMessageEvent;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONException;
import org.json.JSONObject;

public class UPushConfig {
	/** 设备 oaid 的保存键（PushDataBean 上报） */
	public static final String oaidKey = "oaid";
	/**
	 * Must be an Application, because initPush casts it for the first channel registration.
	 */
	private Context context;

	private UPushConfig(Context context) {
		this.context = context;
	}

	private void initPush() {
		// 初始化设备
		PushDeviceTokenUtil.getInstance();
		PushAgent pushAgent = PushAgent.getInstance(context);
		pushAgent.setResourcePackageName("com.evnedor.wxhn.activity");
		// At most 5 notifications are kept on display.
		pushAgent.setDisplayNotificationNumber(5);
		pushAgent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);

		pushAgent.setMessageHandler(new UmengMessageHandler() {

			@Override
			public void dealWithNotificationMessage(Context context, UMessage msg) {
				//msg.extra 拦截处理
				boolean isInterecpt = interceptMessage(msg);
				// Intercepted messages get no system notification; only the in-app event is
				// posted.
				if (!isInterecpt){
					super.dealWithNotificationMessage(context, msg);
				}

			}
		});

		UmengNotificationClickHandler umengNotificationClickHandler = new XhnUmengNotificationClickHandler();
		// 注册点击回调
		pushAgent.setNotificationClickHandler(umengNotificationClickHandler);
		// 注册推送服务，每次调用register方法都会回调该接口
		pushAgent.register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String deviceToken) {
				// 注册成功会返回device token
				Logcat.D("push注册成功 device_token：" + deviceToken);
				// The token is stored before the event is posted, so the submission the event
				// triggers picks up this token.
				SharedPreferencesTools.setPushDeviceToken(deviceToken);
				// 发送广播提交服务器
				RxBus.getDefault().post(new UPushStateEvent(deviceToken));
			}

			@Override
			public void onFailure(String errorCode, String errorDesc) {
				Logcat.D("push注册失败：-------->  " + "s:" + errorCode + ",s1:" + errorDesc);
			}
		});

		// This channel is registered unconditionally; the ones that follow check their resource
		// key first.
		HuaWeiRegister.register((Application) context);
		// 小米通道
		if (!TextUtils.isEmpty(context.getResources().getString(R.string.umeng_push_app_key_xiaomi))) {
			MiPushRegistar.register(context, context.getResources().getString(R.string.umeng_push_app_id_xiaomi),
					context.getResources().getString(R.string.umeng_push_app_key_xiaomi));
		}

		//魅族通道
		if (!TextUtils.isEmpty(context.getResources().getString(R.string.umeng_push_app_key_meizu))) {
			MeizuRegister.register(context, context.getResources().getString(R.string.umeng_push_app_id_meizu),
					context.getResources().getString(R.string.umeng_push_app_key_meizu));
		}

		//oppo通道
		if (!TextUtils.isEmpty(context.getResources().getString(R.string.umeng_push_app_key_oppo))) {
			OppoRegister.register(context, context.getResources().getString(R.string.umeng_push_app_key_oppo),
					context.getResources().getString(R.string.umeng_push_app_secret_oppo));
		}

		//vivo通道
		if (!TextUtils.isEmpty(context.getResources().getString(R.string.umeng_push_app_key_oppo))) {
			VivoRegister.register(context);
		}


	}

	public static UPushConfig create(Context context) {
		return new UPushConfig(context);
	}

	public void init() {
		UMConfigure.setLogEnabled(true);
		UMConfigure.init(context, context.getResources().getString(R.string.umeng_push_app_key), "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
				context.getResources().getString(R.string.umeng_push_secret));
		// Push setup runs only after the common SDK init, using the same context.
		initPush();
	}

	//拦截消息里面特定内容在app内部展现
	private boolean interceptMessage(UMessage msg){
		// Only type "13" messages with a non-empty param are candidates. param is parsed as JSON,
		// and the message is intercepted when message_type_id is 2, or when it is 3 and
		// tag_type_id is 1. For example, param {"message_type_id":3,"tag_type_id":1} posts a
		// PushMessageEvent carrying the raw param and returns true.
		Map<String, String> extra = msg.extra;
		String type = extra.get("type");
		String param=extra.get("param");
		if (!TextUtils.isEmpty(type)&&"13".equals(type)&&!TextUtils.isEmpty(param)){
			try {
				JSONObject jsonObject = new JSONObject(param);
				int message_type_id = jsonObject.getInt("message_type_id");
				if (message_type_id ==  Integer.parseInt("2")){
					RxBus.getDefault().post(new PushMessageEvent(param));
					return true;
				}else if (message_type_id ==  Integer.parseInt("3")
						&& jsonObject.getInt("tag_type_id") == Integer.parseInt("1")){
					RxBus.getDefault().post(new PushMessageEvent(param));
					return true;
				}
			} catch (JSONException e) {
				// A malformed param or a missing key falls through to false, so the message is
				// shown as a normal notification.
				e.printStackTrace();
			}
		}
		return false;
	}
}
