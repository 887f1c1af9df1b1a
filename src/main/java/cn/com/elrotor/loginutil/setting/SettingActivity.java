/*
 * Shows the settings screen as a RecyclerView of rows built from two static title arrays, choosing
 * between them by BaseApplication.sIsXinhunan. onCreate resolves titles, views, cache size, the
 * text-size label and the version text. buildSettingItems then fills settingItems, the same list
 * SettingAdapter renders, so every later change rebuilds that list and calls notifyDataSetChanged.
 * Cache clearing runs on a worker thread and reports back through messageHandler. RxBus events for
 * a new version or a new text size rewrite titles or labels the same way, and row clicks open
 * dialogs, other screens or the update check, logging events through Monitor.
 */
package cn.com.elrotor.loginutil.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.DataCleanManager;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.SafeDialogOper;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.common.router.speech.TtsVoicerChangedEvent;
import cn.com.elrotor.mobile.common.router.versionupdate.NewVersionEvent;
import cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService;
import cn.com.elrotor.mobile.common.rxbusevent.AudioStopEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter at the annotated path; the activity handles header clicks itself, while
 * each settings row gets one of the inner listener classes below.
 */
@Route(path = "/user/setting")
public class SettingActivity extends BaseSlideBackActivity implements View.OnClickListener{

	private ListView settingList;
	private RecyclerView recyclerView;
	private SettingAdapter adapter;
	private ImageView leftImage;
	private ImageButton rightButton;
	private FontTextView centerTitle;
	/**
	 * Filled in onNewVersionEvent; element 0 is shown as the version name and element 1 is parsed
	 * as an integer version code.
	 */
	private String[] newVersionInfo;
	private String versionText;
	/**
	 * Right-hand text of the cache row; while it is empty the adapter hides the value view.
	 */
	private String cacheSize = "";
	private Dialog dialog;
	/**
	 * Right-hand text of the text-size row in the compact layout, set by applyTextSize.
	 */
	private String textSizeLabel = "";
	/**
	 * Loaded in initViews from the push preference file, defaulting to true when the key is
	 * absent.
	 */
	private boolean pushEnabled = true;
	public static final String PUSH_ENABLE_KEY = "is_push_enable_v2";
	private boolean latestVersion = false;
	private UpdateAppService updateService;
	/**
	 * Handed to SettingAdapter by reference, so it must be cleared and refilled in place, never
	 * replaced.
	 */
	private List<SettingAdapter.Setting_item> settingItems = new ArrayList<>();
	// sIsXinhunan 为 true 时的设置项标题
    public static String[] titlesFull = { "清空缓存", "新闻播报员", "当前版本", "版权声明","自动更新","视频自动播放"};
	// 其他版本的设置项标题
    public static String[] titlesCompact = { "清空缓存", "当前版本", "正文字号", "自动更新", "新闻播报员",    "视频自动播放"};

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissCustomDialog();

			switch (msg.what) {
			case 1:
				//刷新缓存
				refreshCacheSize();
				// Before onCreate creates the adapter there is nothing to refresh, and the first
				// build reads cacheSize anyway.
				if(adapter != null){
					buildSettingItems();
					adapter.notifyDataSetChanged();
				}
				break;
			case -99:
			case -1:
				MyToast.show(SettingActivity.this, "清除缓存失败！");
				break;
			}
		};
	};

    /**
     * On OK it shows the wait dialog, clears the app data directories and browser cookies on a new
     * thread, then posts what 1 so the cache size is measured again on the main thread.
     */
    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定删除？");
        builder.setMessage("您确定删除所有的缓存吗?");
        builder.setPositiveButton("确定", (di,i)->{
				showCustomDialog(R.string.please_wait);
				// File deletion runs off the main thread; any UI work after it is left to
				// messageHandler.
				new Thread(()->{
					DataCleanManager.cleanApplicationData(this, getCacheDirPath(), getDir("appcache", 0).getPath(),
							getDir("databases", 0).getPath(), getDir("geolocation", 0).getPath());
					// The sync manager instance is created before the getInstance calls below use
					// it; cookies are removed first and then synced so the removal is written out.
					CookieSyncManager.createInstance(this);
					CookieManager.getInstance().removeAllCookie();
					CookieManager.getInstance().removeSessionCookie();
					CookieSyncManager.getInstance().sync();
					CookieSyncManager.getInstance().startSync();
					messageHandler.sendEmptyMessage(1);
				}).start();
				// The confirmation closes at once while the worker keeps running; the wait dialog
				// stays until messageHandler gets the result.
				dismissClearCacheDialog();
        });
        builder.setNegativeButton("取消", (di,i)->{
				dismissClearCacheDialog();
        });
        builder.create();
        // show returns the dialog, which is kept in the field so the button and back-key handlers
        // can dismiss it.
        dialog = builder.show();
        dialog.setOnKeyListener((di, i, keyEvent) -> {
			if (i == KeyEvent.KEYCODE_BACK) {
				dismissClearCacheDialog();
			}
			// Returning false leaves the back key to the dialog's default handling too.
			return false;
		});
    }

    /**
     * Null-checked and cleared, so a second call after the dialog is gone does nothing.
     */
    private void dismissClearCacheDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

    private void refreshCacheSize() {
		cacheSize = DataCleanManager.getCacheSize(this);
	}

	/**
	 * Builds the external cache path as the storage root plus /xhn, creating the directory if
	 * needed. When storage is not mounted the root is empty and the path is just /xhn. A path
	 * starting with /mnt has every /mnt removed, e.g. /mnt/sdcard/xhn becomes /sdcard/xhn.
	 */
	private String getCacheDirPath(){
		String sdPath = getSdCardPath()+"/xhn";
		File file = new File(sdPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// sdPath always has at least the four characters of /xhn, so this substring stays in
		// range.
		String subPath = sdPath.substring(0,4);
		return subPath.equals("/mnt") ? sdPath.replace("/mnt", "") : sdPath;
	}

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
    /**
     * Counts taps on the top bar; reset only when the fifteenth tap opens EnvironmentActivity.
     */
    private int tapCount = 0;
	private SwitchButton switchButton;

	/**
	 * Must run before buildSettingItems, since it loads the cache size, text-size label and
	 * version title the rows read. The adapter is still null here, so applyTextSize only stores
	 * the label.
	 */
	private void initViews(){
		// Fetched first because initVersionInfo at the end of this method and the onUpdate
		// listener both call it.
		updateService = RouteServiceManager.getProvider(UpdateAppService.class, "/app_update/application");

		leftImage = (ImageView) findViewById(R.id.common_left);
		rightButton = (ImageButton) findViewById(R.id.common_right);
		centerTitle = (FontTextView) findViewById(R.id.common_center);
		centerTitle.setText("设置");
		// A long press on the title offers the big-screen dialog, which appears only when
		// sIsXinhunan is set; returning false does not consume the press.
		centerTitle.setOnLongClickListener(v -> {
            showBigScreenModeDialog();
            return false;
        });
		leftImage.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		leftImage.setImageResource(R.mipmap.icon_back);
		leftImage.setOnClickListener(this);
		prefs = getSharedPreferences("push", MODE_PRIVATE);
		pushEnabled = prefs.getBoolean(PUSH_ENABLE_KEY, true);
		settingList = (ListView) findViewById(R.id.setting_list);
		recyclerView = (RecyclerView) findViewById(R.id.setting_recyclerview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setVisibility(View.VISIBLE);
		refreshCacheSize();
		applyTextSize(SharedPreferencesTools.getTextSize(this));
		initVersionInfo();
	}

	/**
	 * Rebuilds settingItems in place from the current title arrays, cache size and text-size
	 * label. Row behaviour is chosen by array index, so reordering a title array without changing
	 * these branches pairs titles with the wrong actions. In the compact layout the broadcaster
	 * row is added only when R.bool.isShowTts is true, leaving five rows otherwise.
	 */
	private void buildSettingItems(){
		settingItems.clear();
		if(BaseApplication.sIsXinhunan){
			for(int i=0;i<titlesFull.length;i++){
				SettingAdapter.Setting_item item = new SettingAdapter.Setting_item();
				item.title = titlesFull[i];
				if(i == 0){
					 //清空缓存
					item.cache = cacheSize;
					// Each rebuild makes new listener objects; they hold no state and only call
					// back into the activity.
					item.onClickListener = new cleanCche();
				}else if(i == 1){
					//新闻播报员
					item.isShowArrow = true;
					item.onClickListener = new onVoicerSelected();
				}else if(i == 2){
					//当前版本
					item.isShowArrow = false;
					item.onClickListener = new onUpdate();
				}else if(i == 3){
					//版权声明
					item.isShowArrow = true;
					item.onClickListener = new onOpenBanquanshengmingUrl();
				}else if(i == 4){
					//自动更新
					item.isShowArrow = false;
					item.isShowSwitchBtn = true;
					item.onCheckedChangeListener = new OnSwitchBtnChangeListener();
					// Reads the stored auto-update flag on every rebuild, so the switch matches
					// the saved value.
					item.switchBtnStates = SharedPreferencesTools.getAutoUpdate();
				}else if(i == 5){
					//视频自动播放
					item.isShowArrow = true;
					item.isShowSwitchBtn = false;
					item.onClickListener = new onOpenAutoPlayClickListener();
				}
				settingItems.add(item);
			}
		} else {
			for(int i=0;i<titlesCompact.length;i++){
				SettingAdapter.Setting_item item = new SettingAdapter.Setting_item();
				item.title = titlesCompact[i];
				if(i == 0){
					//清空缓存
					item.cache = cacheSize;
					item.onClickListener = new cleanCche();
					settingItems.add(item);
				}else if(i == 1){
					//当前版本
					item.isShowArrow = false;
					item.onClickListener = new onUpdate();
					settingItems.add(item);
				}
				else if(i == 2){
					//正文字号
					item.cache = textSizeLabel;
					item.onClickListener = new onChangeTextSize();
					settingItems.add(item);
				}
				else if(i == 3){
					//自动更新
					item.isShowArrow = false;
					item.isShowSwitchBtn = true;
					item.onCheckedChangeListener = new OnSwitchBtnChangeListener();
					item.switchBtnStates = SharedPreferencesTools.getAutoUpdate();
					settingItems.add(item);
				}else if(i == 4){
					//新闻播报员
					item.isShowArrow = true;
					item.onClickListener = new onVoicerSelected();
					if(getResources().getBoolean(R.bool.isShowTts)) {
						settingItems.add(item);
					}
				}else if(i == 5){
					//视频自动播放
					item.isShowArrow = true;
					item.isShowSwitchBtn = false;
					item.onClickListener = new onOpenAutoPlayClickListener();
					settingItems.add(item);
				}
			}
		}
	}
	
	//初始化标题
	private void initTitles() {
		// Runs before initViews; for app type 0 it resolves the broadcaster title, and the adapter
		// rebuild inside updateVoicerTitle is skipped because the adapter does not exist yet.
		if(getResources().getString(R.string.app_type).equals("0")) {
			updateVoicerTitle();
		} else if(getResources().getString(R.string.app_type).equals("1")) {
			titlesCompact[1] = versionText;
		}
	}
	
	//初始化版本信息
	private void initVersionInfo() {
		bindRxBus();
		updateService.checkUpdate(this, Global.isMustUpdate,false,false,false);
		// Element 0 of the stored version info gives the number, e.g. 3.1 yields 当前版本号 V3.1. The
		// title arrays are static, so what is written here also carries over to later instances of
		// this activity.
		versionText = "当前版本号 V" + SharedPreferencesTools.getNewVersion(this)[0];

		if(getResources().getString(R.string.app_type).equals("0")) {
			titlesFull[2] = versionText;
		} else if(getResources().getString(R.string.app_type).equals("1")) {
			titlesCompact[1] = versionText;
		}
	}

	/**
	 * OK and Cancel store true or false for big-screen mode, while the neutral button only
	 * dismisses and stores nothing; since the dialog is not cancelable, one of the three buttons
	 * must be used.
	 */
	private void showBigScreenModeDialog() {
		if(BaseApplication.sIsXinhunan) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext).
					setMessage("是否开启大屏模式?").setTitle("设置").setPositiveButton("确定", (di, i) -> {
						SharedPreferencesTools.setXhnBigScreenModeEnable(true);
					}).setNeutralButton("下次再说",(di, i) -> {
						SafeDialogOper.safeDismissDialog((Dialog) di);
					}).setNegativeButton("取消", (di, i) -> {
						SharedPreferencesTools.setXhnBigScreenModeEnable(false);
					});
			builder.setCancelable(false);
			builder.show();
		}
	}

	/**
	 * Takes the first voicer entry's text before its first — character as the broadcaster title,
	 * e.g. an entry A—B gives 新闻播报员：A. It stores that in titlesFull[1], rebuilds the rows if the
	 * adapter exists, and posts TtsVoicerChangedEvent with element 1; the returned title is not
	 * used by the shown callers.
	 */
	private String updateVoicerTitle() {
		ISpeechTtsToolsService speechTtsToolsService = RouteServiceManager.getProvider(ISpeechTtsToolsService.class, "/speech/speechservice");
		String[] name_code = speechTtsToolsService.getVoicerNames(this);
		titlesFull[1] = "新闻播报员："+name_code[0].substring(0, name_code[0].indexOf("—"));
		if (adapter != null) {
			buildSettingItems();
			adapter.notifyDataSetChanged();
		}
		RxBus.getDefault().post(new TtsVoicerChangedEvent(name_code[1]));
		return "新闻播报员："+name_code[0].substring(0, name_code[0].indexOf("—"));
	}

	//选择播报员
	private void selectVoicer() {
		// Playback is stopped before the TTS engine is set up again, and the callback refreshes
		// the title whatever hasSuccess reports.
		RxBus.getDefault().post(new AudioStopEvent());//停止播放
		ISpeechTtsToolsService speechTtsToolsService = RouteServiceManager.getProvider(ISpeechTtsToolsService.class, "/speech/speechservice");
		if(speechTtsToolsService != null) {
			speechTtsToolsService.initTts(this,(hasSuccess, ttsVoicerChangedEvent) -> updateVoicerTitle());
		}
	}

	// 取得sdcard根目录
	public String getSdCardPath() {
		// Returns the external storage root only when it is mounted and an empty string otherwise,
		// which getCacheDirPath turns into /xhn.
		File sdcard = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdcard = Environment.getExternalStorageDirectory();
		}
		if (sdcard != null) {
			return sdcard.toString();
		} else {
			return "";
		}
	}

    @Override
	public void onClick(View v) {
		// Both header buttons close the screen. Top-bar taps count toward a hidden entry: from the
		// 11th tap a toast shows the count, so taps 11 to 15 each toast, and the 15th opens
		// EnvironmentActivity and resets the count to 0.
		int id = v.getId();
		if (id == R.id.common_left) {
			finish();
		} else if (id == R.id.common_right) {
			finish();
		} else if (id == R.id.top_bar) {
			tapCount++;
			if(tapCount>10){
				MyToast.show(mContext, "点击次数:" + tapCount);
			}
			if(tapCount==15){
                startActivity(new Intent(this, EnvironmentActivity.class));
				tapCount=0;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: titles and views are set up first, then the broadcaster title for
		// sIsXinhunan, then the rows are built and the adapter receives the same list that later
		// rebuilds modify.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true,false,findViewById(R.id.setting_activity_ll));
		// 初始化标题
		initTitles();
		initViews();
		if(BaseApplication.sIsXinhunan){
			updateVoicerTitle();
		}
		buildSettingItems();
		adapter = new SettingAdapter(mContext,settingItems);
		recyclerView.setAdapter(adapter);
		findViewById(R.id.top_bar).setOnClickListener(this);
	}

	
	/**
	 * 重新应用新的文本缩放大小
	 * @param textSize [0,1,2,3] ,级别越高，字体越大
	 */
	public void applyTextSize(int textSize){
		// Unknown levels fall back to the standard label, the same as SEEKBAR_MID. Before the
		// adapter exists only the label is stored, and the first build picks it up.
		switch (textSize){
			case Global.SEEKBAR_MIN:
				textSizeLabel = "小";
				break;
			case Global.SEEKBAR_MID:
				textSizeLabel = "标准";
				break;
			case Global.SEEKBAR_MAX:
				textSizeLabel = "大";
				break;
			case Global.SEEKBAR_SUPER_MAX:
				textSizeLabel = "超大";
				break;
			default:
				textSizeLabel = "标准";
				break;
		}
		if(adapter != null){
			buildSettingItems();
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Opens the confirmation dialog and logs the event whether or not the user goes on to confirm.
	 */
	public class cleanCche implements android.view.View.OnClickListener{

		@Override
		public void onClick(View v) {
			showClearCacheDialog();
			Monitor.instance().onEvent("activity_setting_cleancache");
		}
	}
	
	public class onUpdate implements android.view.View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			// Same update check as in initVersionInfo, but with the last two flags set to true.
			updateService.checkUpdate(SettingActivity.this, Global.isMustUpdate,false,true,true);
			Monitor.instance().onEvent("activity_personal_center_update");
		}
	}
	
	public class onVoicerSelected implements android.view.View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			selectVoicer();
			Monitor.instance().onEvent("personal_center_set_select_reporter");
		}
	}
	
	public class onChangeTextSize implements android.view.View.OnClickListener {
		
		@Override
		public void onClick(View v) {
            // The text-size row label only changes when a WordSizeEvent reaches onWordSizeEvent.
            Intent intent = new Intent(SettingActivity.this, SettingFontSizeActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
			Monitor.instance().onEvent("personal_center_wordsize ");
		}
	}

    public class onOpenBanquanshengmingUrl implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", "http://m.portal.example/copyright.html")
                    .withString("title", "版权声明")
                    .navigation();

        }
    }

	public class onOpenAutoPlayClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(SettingActivity.this, AutoPlaySettingActivity.class));
		}
	}

	/**
	 * Saves the switch state on every change and shows a toast only when it is turned on.
	 * SettingAdapter detaches this listener while it sets the bound state, so binding never calls
	 * it.
	 */
	public class OnSwitchBtnChangeListener implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			if(isChecked){
				Toast.makeText(mContext,"开启后将自动下载并安装新版本",Toast.LENGTH_SHORT).show();
			}
			SharedPreferencesTools.setAutoUpdate(isChecked);
		}
	}

	/**
	 * 是否有新版本
	 * @param event
	 */
	@Subscribe
	public void onNewVersionEvent(NewVersionEvent event) {
		// Sets the version title in two steps: the plain current-version text when the stored
		// check says this is the latest version, then a 发现新版本 title whenever the stored code is
		// above the installed one, the second step winning. E.g. stored values 3.2 and 320 with
		// installed code 310 give 发现新版本V：3.2. Other app types change no title but still rebuild
		// the rows.
		latestVersion = SharedPreferencesTools.ifTheLatestVersion(this);
		newVersionInfo = SharedPreferencesTools.getNewVersion(this);
		if(latestVersion) {
			if(getResources().getString(R.string.app_type).equals("0")) {
				titlesFull[2] = versionText;
			} else if(getResources().getString(R.string.app_type).equals("1")) {
				titlesCompact[1] = versionText;
			}
		}

		if(Integer.parseInt(newVersionInfo[1]) > Tools.getVersionCode()) {
			if(getResources().getString(R.string.app_type).equals("0")) {
				titlesFull[2] = "发现新版本V：" + newVersionInfo[0];
			} else if(getResources().getString(R.string.app_type).equals("1")) {
				titlesCompact[1] = "发现新版本V：" + newVersionInfo[0];
			}
		}
		// Rebuilds from the updated static titles so the version row shows the new text.
		buildSettingItems();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 更新字号
	 * @param event
	 */
	@Subscribe
	public void  onWordSizeEvent(WordSizeEvent event){
		// The event's level goes through the same label mapping and rebuild as at startup.
		applyTextSize(event.wordSize);
	}
}
