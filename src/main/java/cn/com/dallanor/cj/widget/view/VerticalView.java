/*
 * Builds a weather card: a vertical stack of optional rows (icons and text lines) inside a framed,
 * rounded view, then fills those rows from network data. A host calls the create methods it wants
 * in the order the rows should appear, sets gravity, padding and colors, and then calls
 * startLocationLoad or loadLocation. These resolve a location through searchCity, or go straight
 * to loadWeather, whose callback writes into whichever row fields are non-null. State is shared
 * through the row fields, cityName and the styling fields, and through the static PluginState and
 * WeatherConfig values, which carry the last location between calls.
 */
package cn.com.dallanor.cj.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallanor.cj.widget.bean.weather.Data;
import cn.com.dallanor.cj.widget.bean.weather.Search;
import cn.com.dallanor.cj.widget.bean.weather.SearchBasic;
import cn.com.dallanor.cj.widget.net.DataCallback;
import cn.com.dallanor.cj.widget.net.DensityUtil2;
import cn.com.dallanor.cj.widget.net.LocationHelper;
import cn.com.dallanor.cj.widget.net.PluginState;
import cn.com.dallanor.cj.widget.net.StringCallback2;
import cn.com.dallanor.cj.widget.net.TimeUtil;
import cn.com.dallanor.cj.widget.net.WeatherClient;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * setBitmap is the ChangeBackInterface method, and loadWeather registers this view with
 * ChangeBackUtil when the default background is on. onClick lets startLocationLoad make the view
 * its own click listener.
 */
public class VerticalView extends MyRelativeLayout implements View.OnClickListener, ChangeBackInterface {

    /**
     * Tag for all log lines written by the location, search and weather callbacks.
     */
    private final String logTag = "pluginDemo";
    private Activity activity;
    // region 控件id
    private final int weatherIconId = 2131532177;
    private final int tempTextId = 2131532178;
    private final int cityTextId = 2131532048;
    private final int unusedTextId = 2131532049; // 未使用
    private final int weatherDescTextId = 2131532050;
    private final int aqiLevelTextId = 2131532179;
    private final int aqiValueTextId = 2131532179;
    private final int windScaleTextId = 2131532182;
    private final int unusedIconId = 2131532183; // 未使用
    private final int alarmTextId = 2131532184;
    private final int alarmIconId = 2131532185;
    /**
     * Each id is handed to createTextView or createImageView when its row is built; these two come
     * from R classes of other packages but are used the same way.
     */
    private final int windIconLayoutId = com.evnedor.wxhn.activity.R.layout.activity_xiangwen_list;
    private final int humidityIconLayoutId = cn.com.elrotor.loginutil.R.layout.item_share_pop_layout;

    // region 控件
    private LinearLayout infoLayout;
    /**
     * Each row view stays null until its create method runs. loadWeather checks the rows it
     * updates for null, so rows that were never created are skipped without error.
     */
    private MyImageView weatherIcon;
    private TextView tempText;
    private TextView cityText;
    private TextView weatherDescText;
    private TextView hintText;
    private TextView aqiLevelText;
    private TextView aqiText;
    private TextView aqiValueText;
    private MyImageView windIcon;
    private TextView windScaleText;
    private TextView alarmText;
    private MyImageView alarmIcon;
    private MyImageView humidityIcon;
    // endregion

    private RelativeLayout contentLayout;
    private MyImageView backgroundImage;
    /**
     * Alias of this, so the anonymous callbacks can reach the view where this would name the
     * callback object.
     */
    private VerticalView rootView;
    /**
     * Last measured size in pixels, refreshed by the constructor's global layout listener; it is 0
     * until the first layout pass.
     */
    private float viewWidth = 0;
    private float viewHeight = 0;
    /**
     * Stored by setViewGravity but applied to contentLayout only in startLocationLoad.
     */
    private int gravity = Gravity.CENTER;// 默认居中
    private int offsetValue = 0;

    //四周的间距
    private int paddingLeft = 0;
    /**
     * Set by setPaddingValues and applied to the root view only in startLocationLoad, as raw
     * pixels with no dp conversion.
     */
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    /**
     * Used by the rows whose create method takes no color argument (AQI value, AQI level, alarm
     * text); it is read when the row is created, so set it beforehand.
     */
    private int textColor = Color.WHITE;  //所有文本颜色
    private String layoutType = WeatherContent.HORIZONTAL;
    private String idPrefix = "b-";
    /**
     * Default name shown by createCityTextView; searchCity overwrites it before it calls
     * loadWeather, and loadWeather writes it into cityText.
     */
    private String cityName = "北京";

    @Override
    public void onClick(View v) {
        if (!PluginState.useGps) {
            activity.startActivity(new Intent(activity, SdkWebViewActivity.class));
            PluginState.useGps = true;
        }
        v.getId();
    }
    /**
     * Colors contentLayout, the frame inside the root padding; this replaces any bitmap set
     * through setBitmap, because both write the same background.
     */
    public void setBackColor(int drawable) {
        contentLayout.setBackgroundColor(drawable);
    }

    @Override
    public void setBitmap(Bitmap type) {
        toRoundedBitmap(type, 10);
        BitmapDrawable bd = new BitmapDrawable(activity.getResources(), type);
        contentLayout.setBackground(bd);
    }

    /**
     * Read when weather arrives: true loads the condition-based background image and registers
     * with ChangeBackUtil; false sets backgroundImage to a transparent color.
     */
    private boolean useDefaultBackground = true;
    public void setDefaultBack(boolean bol){
        this.useDefaultBackground=bol;
    }
    @SuppressLint("RtlHardcoded")
    public void setViewGravity(String gravityStr) {
        switch (gravityStr) {
            case "left":
                this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case "center":
                this.gravity = Gravity.CENTER;
                break;
            case "right":
                this.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                this.gravity = Gravity.CENTER;
                break;
        }
    }

    /**
     * Rows that were already created keep their color; only rows created later read the new
     * textColor.
     */
    public void setViewTextColor(int gravityStr) {
        this.textColor = gravityStr;
    }

    public VerticalView(Context context) {
        this(context, null);
    }

    public VerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @SuppressLint("RtlHardcoded")
    public VerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // later used for dp conversion, resources and starting the web view activity.
        activity = (Activity) context;
        rootView = this;
        // Runs after every layout pass, so viewWidth and viewHeight follow resizes; the listener
        // is never removed.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                viewWidth = (float) rootView.getWidth();
                viewHeight = (float) rootView.getHeight();
            }
        });

        // 创建内容布局
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout = new RelativeLayout(context);
        contentLayout.setLayoutParams(contentLp);
        // Initial frame on the root view: 5 dp corners, fill color 0 (fully transparent) and a
        // 1-pixel white border.
        setBackgroundStyle(5, 0, 1, Color.WHITE);
        backgroundImage=new MyImageView(context);
        // Receives all rows. They stack top to bottom in the order their create methods are first
        // called.
        infoLayout = new LinearLayout(context);
        infoLayout.setId(2131529728);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        // 添加基础信息布局
        contentLayout.addView(infoLayout, contentLp);
        // Centered until startLocationLoad replaces this with the configured gravity.
        contentLayout.setGravity(Gravity.CENTER);
        // 将内容布局添加到根视图
        rootView.addView(contentLayout);
    }

    /**
     * Pattern shared by the row builders. The insets are converted with DensityUtil2.dpToPx before
     * the null check. The view is built once, wrapped by wrapCenteredWrapContent and appended to
     * infoLayout as a full-width row. A second call returns without adding anything, so its size
     * and insets are ignored.
     */
    public void createAqiValueView(int size, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        if (aqiValueText != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        aqiValueText = createTextView(activity, aqiValueTextId, "", textColor);
        // setTextSize(float) takes sp, so size is not converted, while the insets above were
        // converted from dp.
        aqiValueText.setTextSize(size);
        aqiValueText.setPadding(left, top, right, bottom);
        RelativeLayout tempinfoLayout = wrapCenteredWrapContent(activity, aqiValueText);
        infoLayout.addView(tempinfoLayout, lp);
    }
    /**
     * Shortcut with 3 dp insets on each side.
     */
    public void createAqiValueTextWithSize(int size) {
        createAqiValueView(size, 3, 3, 3, 3);
    }


    /**
     * The textColor parameter shadows the field, so this row's color comes from the argument. The
     * row starts empty until loadWeather writes the temperature with a ℃ suffix, e.g. "23℃".
     */
    public void createTempTextView(int size,int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        if (tempText != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tempText = createTextView(activity, tempTextId, "", textColor);
        tempText.setTextSize(size);
        tempText.setPadding(left, top, right, bottom);
        RelativeLayout tempinfoLayout = wrapCenteredWrapContent(activity, tempText);
        infoLayout.addView(tempinfoLayout, lp);
    }
    public void createTempTextWithSize(int size, int color) {
        createTempTextView(size,color, 3, 3, 3, 3);
    }

    /**
     * Condition text row; it stays empty until loadWeather sets the condition text from the
     * response.
     */
    public void createWeatherDescTextView(int size,int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);

        if (weatherDescText != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        weatherDescText = createTextView(activity, weatherDescTextId, "", textColor);
        weatherDescText.setTextSize(size);
        weatherDescText.setPadding(left, top, right, bottom);
        RelativeLayout cityinfoLayout = wrapCenteredWrapContent(activity, weatherDescText);
        infoLayout.addView(cityinfoLayout, lp);
    }

    public void createWeatherDescTextWithSize(int size, int color) {
        createWeatherDescTextView(size,color, 3, 3, 3, 3);
    }

    /**
     * AQI quality row with MARQUEE ellipsizing for long labels; when data arrives, loadWeather
     * replaces its color with levelToColor of the level.
     */
    public void createAqiLevelView(int size, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        if (aqiLevelText != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        aqiLevelText = createTextView(activity, aqiLevelTextId, "", textColor);
        aqiLevelText.setTextSize(size);
        aqiLevelText.setPadding(left, top, right, bottom);
        aqiLevelText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        RelativeLayout tempinfoLayout = wrapCenteredWrapContent(activity, aqiLevelText);
        infoLayout.addView(tempinfoLayout, lp);
    }

    /**
     * Builds the AQI quality row through createAqiLevelView, with 3 dp insets.
     */
    public void createTempTextOnlySize(int size) {
        createAqiLevelView(size, 3, 3, 3, 3);
    }


    /**
     * Precipitation row limited to three lines. It shows a fixed no-rain message until loadWeather
     * replaces it with the precip value, or with an empty string when the response has no rain
     * block.
     */
    private void createRainTextView(int size,int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);

        if (rainText != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rainText = createTextView(activity, rainTextId, "最近两小时无降水", textColor);
        rainText.setTextSize(size);
        rainText.setPadding(left, top, right, bottom);
        rainText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        RelativeLayout tempinfoLayout = wrapCenteredWrapContent(activity, rainText);
        rainText.setLines(3);
        infoLayout.addView(tempinfoLayout, lp);
    }

    private void createRainTextWithSize(int size, int color) {
        createRainTextView(size,color, 3, 3, 3, 3);
    }

    /**
     * Fixed "AQI" label row; loadWeather never changes its text.
     */
    public void createAqiTextView(int size,int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        if (aqiText != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        aqiText = createTextView(activity, aqiLevelTextId, "AQI", textColor);
        aqiText.setTextSize(size);
        aqiText.setPadding(left, top, right, bottom);
        RelativeLayout cityinfoLayout = wrapCenteredWrapContent(activity, aqiText);
        infoLayout.addView(cityinfoLayout, lp);
    }

    public void createAqiTextWithSize(int size, int color) {
        createAqiTextView(size,color, 3, 3, 3, 3);
    }

    /**
     * Starts with the current cityName, which is the default name unless a search has already
     * finished.
     */
    public void createCityTextView(int size, int textColor,int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        if (cityText != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cityText = createTextView(activity, cityTextId, cityName, textColor);
        cityText.setTextSize(size);
        cityText.setPadding(left, top, right, bottom);
        RelativeLayout cityinfoLayout = wrapCenteredWrapContent(activity, cityText);
        infoLayout.addView(cityinfoLayout, lp);
    }

    public void createCityTextWithSize(int size, int color) {
        createCityTextView(size,color, 3, 3, 3, 3);
    }

    // 创建风力等级文本
    public void createWindScaleTextView(int size, int textColor,int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        if (windScaleText != null) {
            return;
        }
        // Placeholder scale shown until loadWeather writes the wind scale followed by 级.
        windScaleText = createTextView(activity, windScaleTextId, "2级", textColor);
        windScaleText.setTextSize(size);
        windScaleText.setPadding(left, top, right, bottom);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout windinfoLayout = wrapCenteredWrapContent(activity, windScaleText);
        infoLayout.addView(windinfoLayout, lp);
    }

    public void createWindScaleTextWithSize(int size, int color) {
        createWindScaleTextView(size,color, 3, 3, 3, 3);
    }

    private TextView rainText;
    /**
     * Wrappers kept so loadWeather can show or hide the whole alarm row, not only the inner view.
     * Each is assigned in the same call as alarmText or alarmIcon, so each pair is null or
     * non-null together.
     */
    private RelativeLayout alarmTextLayout;
    private RelativeLayout alarmIconLayout;
    private final int rainTextId = 2131532051;

    /**
     * Applies click handling, gravity and padding, then picks a location: the saved one from
     * WeatherConfig if it is non-empty, otherwise a device fix. Call it after the create and style
     * setters, because gravity and padding are read here.
     */
    public void startLocationLoad() {
        String location = WeatherConfig.getSavedLocation();
        rootView.setOnClickListener(rootView);
        contentLayout.setGravity(gravity);
        rootView.setPadding( paddingLeft,  paddingTop, paddingRight, paddingBottom);
        if (TextUtils.isEmpty(location)){
            LocationHelper.requestLocation(activity, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(double longitude, double latitude) {
                    Log.i(logTag, "getLocationXY: "+ longitude+ ","+latitude);
                    String lon=String.valueOf( longitude);
                    String lat=String.valueOf( latitude);
                    // Cuts each coordinate to its first 6 characters without rounding, e.g.
                    // 116.40739 becomes "116.40", 39.9042 becomes "39.904" and -73.98571 becomes
                    // "-73.98"; the search then gets "116.40,39.904".
                    lon=lon.substring(0,Math.min(6, lon.length()));
                    lat=lat.substring(0,Math.min(6, lat.length()));
                    searchCity(lon+","+lat);;
                }

                // A failed fix is only logged; no search or weather load follows, so the rows keep
                // their placeholders.
                public void onError(String message) {
                    Log.i(logTag, "getLocationError: "+ message);
                }
            });
        }else {
            searchCity(location);
        }

    }

    // 有城市名时先搜索城市，否则用上次的城市编号加载天气
    public void loadLocation(String location) {
        if (!TextUtils.isEmpty(location)) {
            searchCity(location);
        } else {
            // PluginState.locationMode is overwritten by each loadWeather call, so this repeats
            // the last requested location.
            loadWeather(PluginState.locationMode);
        }
    }

    /**
     * Asks the city search service for up to 3 Chinese-language matches in group cn. Only the
     * first basic entry of the first result is used, and its name and location id feed
     * loadWeather.
     */
    private  void searchCity(String lo){
        HashMap<String, String> params = new HashMap<>();
        params.put("location", lo);
        params.put("lang", "zh");
        params.put("group", "cn");
        params.put("number", "3");
        params.put("key",WeatherConfig.getSearchKey());
        WeatherClient.getInstance().requestData("https://search.heweather.net/sdk/find",
                params, Search.class, new DataCallback<Search>() {
                    @Override
                    public void onSuccess(List<Search> data) {
                        // An empty result list and a missing or empty basics list both take the
                        // first branch.
                        List<SearchBasic> basics = data.isEmpty() ? null : data.get(0).getBasics();
                        if (basics==null||basics.size()<=0) {
                            // With no match, the default city name is paired with the fixed id
                            // 101010100, so the card still loads weather.
                            cityName="北京";
                            loadWeather("101010100");
                            PluginState.lastLocation="https://apip.weatherdt.com/sdk/weather.html?location=101010100";
                            Log.i(logTag, "error: 请传入正确城市");
                        } else {
                            SearchBasic SearchBasic =basics.get(0);
                            // Name preference: Chinese name, then parent city, then plain name.
                            if (!TextUtils.isEmpty( SearchBasic.getCnName())) {
                                cityName=SearchBasic.getCnName();
                            } else if (!TextUtils.isEmpty( SearchBasic.getParentCity())) {
                                cityName=SearchBasic.getParentCity();
                            }else {
                                cityName=SearchBasic.getName();
                            }
                            // Strips the country prefix, e.g. "CN101010100" becomes "101010100",
                            // the form loadWeather and lastLocation use.
                            String location=SearchBasic.getLocation().replace("CN","");
                            loadWeather(location);
                            PluginState.lastLocation="https://apip.weatherdt.com/sdk/weather.html?location="+location;
                            Log.i(logTag, "getSearchSuccess :"+location);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Search errors are only logged: no weather load runs, and cityName and
                        // the rows keep their previous values.
                        Log.i(logTag, "getSearchError: ", e);
                    }
                }
        );

    }

    /**
     * Records the id in PluginState.locationMode first, so loadLocation can repeat it. It then
     * requests raw JSON text with the API key from WeatherConfig; parsing and every row update
     * happen inside the callback.
     */
    public void loadWeather(String locationStr) {
        PluginState.locationMode=locationStr;
        HashMap<String, String> params = new HashMap<>();
        params.put("location",locationStr);
        params.put("key",WeatherConfig.getApiKey());
        WeatherClient.getInstance().requestText("https://apip.weatherdt.com/v2/plugin/data/sdk",
                params, new StringCallback2() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String data) {
                        Log.i(logTag, "onSuccess: " + data);
                        Gson gson = new Gson();
                        Data weatherData = gson.fromJson(data, Data.class);
                        // Only a status of "ok", in any letter case, updates the card; any other
                        // status leaves all rows as they were.
                        if ("ok".equalsIgnoreCase(weatherData.getStatus())) {
                            Data.AirNowCityBean airNowCity =weatherData.getAirNowCity();
                            Data.NowBean nowBean = weatherData.getNow();
                            List<Data.AlarmBean> AlarmBean =weatherData.getAlarms();
                            // Air data may be absent, which leaves both AQI values null; the
                            // checks further down then skip the AQI rows.
                            String aqiNum = airNowCity != null ? airNowCity.getAqi() : null;
                            String aqiLevel = airNowCity != null ? airNowCity.getQlty() : null;
                            String weatherCode = nowBean.getCode();
                            String weatherTxt = nowBean.getTxt();
                            String windDeg = nowBean.getWindDeg();
                            String tempValue = nowBean.getTemp();
                            // humidity holds the wind direction from getWindDir and is used only
                            // to pick the wind icon below.
                            String humidity = nowBean.getWindDir();
                            String windScale = nowBean.getWindSc();
                            // Stays empty when the response has no rain block, so rainText is then
                            // cleared.
                            String precipitation="";
                            Data.RainBean rainBean=weatherData.getRain();
                            if (rainBean!=null){
                                precipitation=rainBean.getPrecip();
                            }
                            // 处理预警信息
                            if (AlarmBean != null && AlarmBean.size() > 0) {
                                // Only the first alarm is shown; its level sets both the text
                                // color and the icon file name.
                                Data.AlarmBean alarm = AlarmBean.get(0);
                                String alarmType = alarm.getTypeName();
                                String alarmLevel = alarm.getLevel();
                                if (alarmText != null) {
                                    // alarmTextLayout can be used here without a null check
                                    // because it is assigned together with alarmText.
                                    alarmTextLayout.setVisibility(VISIBLE);
                                    alarmText.setVisibility(VISIBLE);
                                    alarmText.setText(alarmType + "预警");
                                    alarmText.setTextColor(colorNameToInt(alarmLevel));
                                }
                                if (alarmIcon != null) {
                                    alarmIconLayout.setVisibility(VISIBLE);
                                    alarmIcon.setVisibility(VISIBLE);
                                    String alarmIconUrl = "https://apip.weatherdt.com/20200701/icon/a/" + chineseColorToEnglish(alarmLevel) + ".png";
                                    alarmIcon.setImageURL(alarmIconUrl);
                                }
                            } else {  // 没有预警信息时隐藏预警文本和图标
                                if (alarmText != null) {
                                    // Hiding both the wrapper and the view collapses the row, so
                                    // an alarm from an earlier update disappears once the response
                                    // has none.
                                    alarmTextLayout.setVisibility(GONE);
                                    alarmText.setVisibility(GONE);  // 隐藏预警文本
                                }

                                if (alarmIcon != null) {
                                    alarmIconLayout.setVisibility(GONE);
                                    alarmIcon.setVisibility(GONE);
                                }
                            }

                            if (windIcon != null) {
                                // Two direction strings have their own icons; any other is turned
                                // into an angle by windDirectionToDegrees, and the arrow icon is
                                // rotated by that angle.
                                switch (humidity) {
                                    case "旋转风":
                                        windIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/w/rotate.png");
                                        break;
                                    case "无持续风向":
                                        windIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/w/no-direction.png");
                                        break;
                                    default:
                                        int windDegrees = windDirectionToDegrees(humidity);
                                        windIcon.setRotatedImageURL("https://apip.weatherdt.com/20200701/icon/w/wind.png", windDegrees);
                                        break;
                                }
                            }

                            if (rainText != null) {
                               rainText.setText(precipitation);
                            }
                            // 6点到18点为白天
                            long currentHour = TimeUtil.getCurrentHour();
                            // Hours 6 through 18 inclusive count as day, e.g. 18 gives "d", while
                            // 19 and 5 give "n".
                            String timePeriod = (currentHour >= 6 && currentHour <= 18) ? "d" : "n";
                            if (weatherIcon != null) {
                                // The same file name, such as "100d.png" for code 100 at hour 10,
                                // is fetched over the network or read from assets, depending on
                                // WeatherConfig.useNetworkIcons.
                                if (WeatherConfig.useNetworkIcons) {
                                    String weatherIconUrl = "https://apip.weatherdt.com/20200701/icon/c/" + weatherCode + timePeriod + ".png";
                                    weatherIcon.setImageURL(weatherIconUrl);
                                } else {
                                    weatherIcon.setImageBitmap(loadAssetBitmap(activity,weatherCode + timePeriod + ".png"));  // 加载本地图片
                                }
                            }
                            if (backgroundImage!= null) {
                                // The background image is chosen from the same condition code and
                                // day/night suffix as the icon.
                                if(useDefaultBackground){
                                    ChangeBackUtil.setSecondListener( rootView);
                                    String backgroundUrl = "https://apip.weatherdt.com/20200701/bg/app/" + weatherCode + timePeriod + ".png";
                                    backgroundImage.loadBitmapURL( backgroundUrl);
                                }else {
                                    backgroundImage.setBackgroundColor(Color.TRANSPARENT);
                                }

                            }
                            if (tempText != null) {
                                tempText.setText(tempValue + "℃");
                            }
                            // The AQI rows are written only when a value is present, so an empty
                            // value leaves the earlier text in place.
                            if (aqiLevelText != null&&!TextUtils.isEmpty(aqiLevel)) {
                                aqiLevelText.setText(aqiLevel);
                                aqiLevelText.setTextColor(levelToColor(aqiLevel));
                            }
                            if (aqiValueText != null&&!TextUtils.isEmpty(aqiNum)) {
                                aqiValueText.setText(aqiNum );
                                // The number is colored by the quality level, not by its own
                                // value, so both AQI rows share one color.
                                aqiValueText.setTextColor(levelToColor(aqiLevel));
                            }
                            if (windScaleText != null) {
                                windScaleText.setText(windScale + "级");
                            }
                            if (weatherDescText != null) {
                                weatherDescText.setText(weatherTxt);
                            }
                            if (cityText != null) {
                                // cityName is the value set by the latest successful search, or
                                // the previous one when loadWeather was called directly.
                                cityText.setText(cityName);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Weather errors are only logged, and the card keeps its previous content.
                        Log.i(logTag, "onError: " + e);
                    }
                });
        // Location updates are stopped as soon as the weather request has been handed to the
        // client, without waiting for its result.
        LocationHelper.stopLocation();
    }

    /**
     * Icon row with a fixed height: converted size plus converted top and bottom insets. For
     * example, conversions of 60, 6 and 6 pixels give a 72-pixel row. The insets go on the
     * wrapper, not the image, and loadWeather never changes this icon.
     */
    public void createHumidityIconView(int size, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        size = DensityUtil2.dpToPx(activity, size);
        if (humidityIcon != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size + top + bottom);
        humidityIcon = createImageView(activity, humidityIconLayoutId, "https://apip.weatherdt.com/20200701/app/hum.png");
        RelativeLayout humidityInfoLayout = wrapCenteredWrapContent(activity, humidityIcon);
        humidityInfoLayout.setPadding(left, top, right, bottom);
        infoLayout.addView(humidityInfoLayout, lp);
    }

    public void createHumidityIconWithSize(int size) {
        createHumidityIconView(size, 1, 3, 1, 3);
    }

    /**
     * loadWeather shows or hides this row through alarmTextLayout and replaces its color with
     * colorNameToInt of the alarm level.
     */
    public void createAlarmTextView(int size, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        if (alarmText != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        alarmText = createTextView(activity, alarmTextId, "", textColor);
        alarmText.setTextSize(size);
        alarmText.setPadding(left, top, right, bottom);
        alarmTextLayout = wrapCenteredWrapContent(activity, alarmText);
        infoLayout.addView(alarmTextLayout, lp);
    }

    public void createAlarmTextWithSize(int size) {
        createAlarmTextView(size, 3, 3, 3, 3);
    }

    // 创建图标视图
    public void createWindIconView(int size, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        if (windIcon != null) {
            return;
        }
        size = DensityUtil2.dpToPx(activity, size);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size + top + bottom);
        // Starts with the plain arrow icon; loadWeather swaps it for a special icon or rotates it
        // according to the wind direction.
        windIcon = createImageView(activity, windIconLayoutId, "https://apip.weatherdt.com/20200701/icon/w/wind.png");
        RelativeLayout windinfoLayout = wrapCenteredWrapContent(activity, windIcon);
        windinfoLayout.setPadding(left, top, right, bottom);
        infoLayout.addView(windinfoLayout, lp);
    }

    public void createWindIconWithSize(int size) {
        createWindIconView(size, 1, 3, 1, 3);
    }


    /**
     * Placeholder alarm icon; loadWeather swaps in the icon for the alarm level or hides the row.
     */
    public void createAlarmIconView(int size, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        size = DensityUtil2.dpToPx(activity, size);
        if (alarmIcon != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size + top + bottom);
        alarmIcon = createImageView(activity, alarmIconId, "https://apip.weatherdt.com/20200701/icon/a/blue.png");
        alarmIconLayout = wrapCenteredWrapContent(activity, alarmIcon);
        alarmIconLayout.setPadding(left, top, right, bottom);
        infoLayout.addView(alarmIconLayout, lp);
    }

    public void createAlarmIconWithSize(int size) {
        createAlarmIconView(size, 1, 3, 1, 3);
    }


    public void createWeatherIconView(int size, int left, int top, int right, int bottom) {
        left = DensityUtil2.dpToPx(activity, left);
        top = DensityUtil2.dpToPx(activity, top);
        right = DensityUtil2.dpToPx(activity, right);
        bottom = DensityUtil2.dpToPx(activity, bottom);
        size = DensityUtil2.dpToPx(activity, size);
        if (weatherIcon != null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size + top + bottom);
        long time = TimeUtil.getCurrentHour();
        String t = (time >= 6 && time <= 18) ? "d" : "n";
        // The initial icon uses condition code 100 with the current day/night suffix, e.g. "100n"
        // at hour 22, until loadWeather sets the real code.
        weatherIcon = createImageView(activity, weatherIconId, "https://apip.weatherdt.com/20200701/icon/c/100" + t + ".png");
        RelativeLayout weatherIconLayout = wrapCenteredWrapContent(activity, weatherIcon);
        weatherIconLayout.setPadding(left, top, right, bottom);
        infoLayout.addView(weatherIconLayout, lp);

    }

    public void createWeatherIconWithSize(int size) {
        createWeatherIconView(size, 3, 3, 3, 3);
    }


    /**
     * Replaces the root background with a rectangle: corner is in dp and converted, backColor is
     * the fill, radius is the border width in pixels and stroke is the border color. The
     * constructor's call (5, 0, 1, WHITE) gives a transparent card with a thin white border.
     */
    public void setBackgroundStyle(int corner, int backColor, int radius, int stroke) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 设置颜色
        gradientDrawable.setColor(backColor);
        // 设置描边
        gradientDrawable.setStroke(radius, stroke);
        corner = DensityUtil2.dpToPx(activity, corner);
        // 设置圆角
        gradientDrawable.setCornerRadius(corner);
        // 设置形状
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        rootView.setBackground(gradientDrawable);
    }

     /**
      * Only stores the values; startLocationLoad applies them, so a call made after it has no
      * effect until startLocationLoad runs again.
      */
     public void setPaddingValues(int left, int top, int right, int bottom) {
            paddingLeft = left;
            paddingTop = top;
            paddingRight = right;
            paddingBottom = bottom;
    }
}
