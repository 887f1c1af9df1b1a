/*
 * Builds a weather panel at runtime and fills it from network data. The constructor nests a
 * rounded root layout around a horizontal content row. That row holds a left column, split into
 * top and bottom rows, beside a right row. Callers get those rows through the getters and place
 * widgets in them with the add methods; each add method creates its widget once and keeps it in a
 * field. requestLocation applies the stored gravity and padding and resolves a location, either a
 * saved value or a device fix, which searchCity turns into a city name and id. loadWeather then
 * fetches weather for that id and writes it into whichever widget fields are non-null, so a widget
 * is filled only if it was added before the response arrives.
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

import cn.com.dallanor.cj.widget.net.DataCallback;
import cn.com.dallanor.cj.widget.net.DensityUtil2;
import cn.com.dallanor.cj.widget.net.LocationHelper;
import cn.com.dallanor.cj.widget.net.StringCallback2;
import cn.com.dallanor.cj.widget.net.TimeUtil;
import cn.com.dallanor.cj.widget.net.WeatherClient;
import cn.com.dallanor.cj.widget.net.WidgetState;
import cn.com.dallanor.cj.widget.bean.weather.Data;
import cn.com.dallanor.cj.widget.bean.weather.Search;
import cn.com.dallanor.cj.widget.bean.weather.SearchBasic;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener once requestLocation registers it. As a ChangeBackInterface it
 * takes a background bitmap through setBitmap.
 */
public class RightLargeView extends MyRelativeLayout implements View.OnClickListener, ChangeBackInterface {
    private TextView aqiCategoryText;
    private TextView aqiLabelText;
    private TextView aqiText;
    /**
     * Cast from the constructor's context, so the view must be built with an Activity or the cast
     * throws. It is used for dp conversion, for resources and for starting the click target.
     */
    private Activity activity;
    private MyImageView alarmIcon;
    private final int alarmIconRes;
    /**
     * Wrapper around alarmIcon. loadWeather hides or shows it together with the icon, so an absent
     * alarm leaves no gap in the row.
     */
    private RelativeLayout alarmIconLayout;
    private TextView alarmText;
    private final int alarmTextRes;
    private RelativeLayout alarmTextLayout;
    private MyImageView backgroundImage;
    /**
     * Starts as a default name. searchCity overwrites it before each loadWeather it starts, and
     * the weather response copies it into cityNameText.
     */
    private String cityName;
    private TextView cityNameText;
    private final int cityNameTextRes;
    private TextView conditionText;
    private final int conditionTextRes;
    private LinearLayout contentLayout;
    private final int contentId;
    /**
     * When true, each weather response registers this view for background changes and loads a
     * background picked by condition. When false, the response only sets backgroundImage
     * transparent. It is read only when a response arrives.
     */
    private boolean defaultBack;
    private TextView descriptionText;
    /**
     * Stored by setViewGravity but applied to rootLayout only inside requestLocation.
     */
    private int gravity;
    private String idPrefix;
    private final int humidityIconLayoutRes;
    private final int humidityIconRes;
    private MyImageView humidityIcon;
    private final int aqiCategoryTextRes;
    private LinearLayout leftBottomLayout;
    private final int leftBottomId;
    private LinearLayout leftTopLayout;
    private final int leftTopId;
    private final String logTag;
    /**
     * Set by setPaddingValues and applied to this view only in requestLocation. The values go to
     * setPadding unconverted, so they are pixels.
     */
    private int paddingBottom;
    private int paddingExtra;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private TextView rainText;
    private final int rainTextRes;
    private LinearLayout rightLayout;
    /**
     * Sole direct child of this view. setBackColor and setBitmap both set its background, so
     * whichever runs last wins.
     */
    private RelativeLayout rootLayout;
    /**
     * Always this. It is assigned in the constructor before setRoundedBackground runs, which reads
     * it.
     */
    private RightLargeView rootView;
    private String orientationName;
    /**
     * Refreshed from the view's size by the global layout listener on every layout pass. It stays
     * 0 until the first pass.
     */
    private float viewWidth;
    private float viewHeight;
    private final int weatherIconRes;
    private MyImageView windIcon;
    private final int windIconLayoutRes;
    private TextView windLevelText;
    private final int windLevelTextRes;
    private final int temperatureTextRes;
    private final int windDirectionTextRes;
    private MyImageView weatherIcon;
    private TextView temperatureText;
    /**
     * Colour used by the AQI value, AQI label, AQI category and alarm text adders; the other text
     * adders take a colour argument instead. Changing it affects only widgets added afterwards.
     */
    private int textColor;

    public RightLargeView(Context context) {
        this(context, null);
    }

    /**
     * The three rows built in the constructor. Pass them to the add methods to place widgets in
     * the top-left, bottom-left or right area.
     */
    public LinearLayout getLeftBottomLayout() {
        return this.leftBottomLayout;
    }

    public LinearLayout getLeftTopLayout() {
        return this.leftTopLayout;
    }

    public LinearLayout getRightLayout() {
        return this.rightLayout;
    }

    @Override
    public void onClick(View v) {
        // The first click while WidgetState.useGps is false opens SdkWebViewActivity and sets the
        // flag, so later clicks start nothing until other code clears it. Clicks reach this method
        // only after requestLocation registers the view as its own listener.
        if (!WidgetState.useGps) {
            this.activity.startActivity(new Intent(this.activity, SdkWebViewActivity.class));
            WidgetState.useGps = true;
        }
        v.getId();
    }

    public void setBackColor(int colorId) {
        // The value goes straight to setBackgroundColor, so it is a colour value, not a resource
        // id.
        this.rootLayout.setBackgroundColor(colorId);
    }

    public RightLargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"RtlHardcoded"})
    public RightLargeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.logTag = "pluginDemo";
        this.weatherIconRes = 2131532177;
        this.temperatureTextRes = 2131532178;
        this.cityNameTextRes = 2131532048;
        this.humidityIconRes = 2131532049;
        this.conditionTextRes = 2131532050;
        this.aqiCategoryTextRes = 2131532179;
        this.windLevelTextRes = 2131532182;
        this.windDirectionTextRes = 2131532183;
        this.alarmTextRes = 2131532184;
        this.alarmIconRes = 2131532185;
        this.windIconLayoutRes = com.evnedor.wxhn.activity.R.layout.activity_xiangwen_list;
        this.humidityIconLayoutRes = cn.com.elrotor.loginutil.R.layout.item_share_pop_layout;
        this.contentId = 2131529728;
        this.leftTopId = 2131529729;
        this.leftBottomId = 2131529730;
        this.viewWidth = 0.0f;
        this.viewHeight = 0.0f;
        this.gravity = Gravity.CENTER;
        this.paddingExtra = 0;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        // -1 is the ARGB int for opaque white, so text is white unless setViewTextColor changes
        // it.
        this.textColor = -1;
        this.orientationName = "horizontal";
        this.idPrefix = "b-";
        this.cityName = "北京";
        this.rainTextRes = 2131532051;
        this.defaultBack = true;
        // activity and rootView must be set before setRoundedBackground below, which uses both for
        // dp conversion and as the view to decorate.
        this.activity = (Activity) context;
        this.rootView = this;
        // Records the size after every layout pass, because the width and height are still 0
        // during construction.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RightLargeView.this.viewWidth = RightLargeView.this.rootView.getWidth();
                RightLargeView.this.viewHeight = RightLargeView.this.rootView.getHeight();
            }
        });
        // This one params object is shared by contentLayout and both of its columns.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Makes rootLayout fill this view, so the gravity set on rootLayout positions
        // contentLayout within the whole panel.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.rootLayout = new RelativeLayout(context);
        this.rootLayout.setLayoutParams(contentParams);
        // The 5 dp radius is converted to pixels, but the stroke width is passed as is, giving a
        // one-pixel white border around a transparent fill.
        setRoundedBackground(5, Color.TRANSPARENT, 1, Color.WHITE);
        this.backgroundImage = new MyImageView(context);
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.contentLayout.setId(this.contentId);
        this.rootLayout.addView(this.contentLayout, rootParams);
        // Centres contentLayout for now. requestLocation later replaces this with whatever gravity
        // setViewGravity stored.
        this.rootLayout.setGravity(Gravity.CENTER);
        this.rightLayout = new LinearLayout(context);
        // Height 0 with weight 1 makes the top and bottom rows split the left column's height
        // equally; a 120 px column gives each row 60 px.
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1.0f);
        LinearLayout leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        // The left column is added before rightLayout, so it sits to the left within the
        // horizontal content row.
        this.contentLayout.addView(leftLayout, rootParams);
        this.rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.contentLayout.addView(this.rightLayout, rootParams);
        this.leftTopLayout = new LinearLayout(context);
        this.leftTopLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.addView(this.leftTopLayout, wrapParams);
        this.leftBottomLayout = new LinearLayout(context);
        this.leftBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.addView(this.leftBottomLayout, wrapParams);
        this.rootView.addView(this.rootLayout);
    }

    /**
     * Asks the search endpoint for location matches of latLon, which is either a "lon,lat" pair
     * from requestLocation or a saved location string. It sends lang zh, group cn and number 3,
     * but only the first basic entry of the first result is used.
     */
    private void searchCity(String latLon) {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", latLon);
        params.put("lang", "zh");
        params.put("group", "cn");
        params.put("number", "3");
        params.put("key", WeatherConfig.getSearchKey());
        WeatherClient.getInstance().requestData("https://search.heweather.net/sdk/find", params, Search.class, new DataCallback<Search>() {
            @Override
            public void onError(Throwable t) {
                // A failed search is only logged; the widgets keep whatever they showed before.
                Log.i(RightLargeView.this.logTag, "getSearchError: ", t);
            }

            @Override
            public void onSuccess(List<Search> result) {
                // Guards against an empty response list before reading the first element; a null
                // or empty basic list also takes the fallback below.
                List<SearchBasic> searchBasics = result.isEmpty() ? null : result.get(0).getBasic();
                if (searchBasics == null || searchBasics.size() <= 0) {
                    RightLargeView.this.cityName = "北京";
                    // With no match, the view falls back to the default name and a fixed location
                    // id and still loads weather, so the panel is never left blank by a bad
                    // search.
                    RightLargeView.this.loadWeather("101010100");
                    // Stores a page address built from the fallback id, in the same form as the
                    // matched case below.
                    WidgetState.lastLocation = "https://apip.weatherdt.com/sdk/weather.html?location=101010100";
                    Log.i(RightLargeView.this.logTag, "error: 请传入正确城市");
                    return;
                }
                SearchBasic searchBasic = searchBasics.get(0);
                // Chooses the name in order: location, then parent city, then admin area. The
                // admin area is used only when both location and parent city are empty.
                if (!TextUtils.isEmpty(searchBasic.getLocation())) {
                    RightLargeView.this.cityName = searchBasic.getLocation();
                } else if (TextUtils.isEmpty(searchBasic.getParentCity())) {
                    RightLargeView.this.cityName = searchBasic.getAdminArea();
                } else {
                    RightLargeView.this.cityName = searchBasic.getParentCity();
                }
                // Removes every "CN" in the id, not only a prefix; for example "CN123456789"
                // becomes "123456789". cityName is set before the request starts, so the async
                // response shows the new name.
                String cityId = searchBasic.getCid().replace("CN", "");
                RightLargeView.this.loadWeather(cityId);
                WidgetState.lastLocation = "https://apip.weatherdt.com/sdk/weather.html?location=" + cityId;
                Log.i(RightLargeView.this.logTag, "getSearchSuccess : " + cityId);
            }
        });
    }

    public void addTemperatureText(LinearLayout layout, int textSize, int textColor) {
        // The short overloads pass 3 dp on every side, or 1, 3, 1, 3 dp for the icon adders.
        addTemperatureText(layout, textSize, textColor, 3, 3, 3, 3);
    }

    public void addAqiCategoryText(LinearLayout layout, int textSize) {
        addAqiCategoryText(layout, textSize, 3, 3, 3, 3);
    }

    public void loadCity(String cityName) {
        // TextUtils.isEmpty is true for null as well as "". Either one skips the search and
        // reloads the location id that loadWeather last stored in WidgetState.
        if (!TextUtils.isEmpty(cityName)) {
            searchCity(cityName);
        } else {
            loadWeather(WidgetState.locationMode);
        }
    }

    public void loadWeather(String locationMode) {
        // Stored before the request so that loadCity with an empty name can repeat the same
        // location later.
        WidgetState.locationMode = locationMode;
        // Stops any running location updates before the request.
        LocationHelper.stopLocation();
        HashMap<String, String> params = new HashMap<>();
        params.put("location", locationMode);
        params.put("key", WeatherConfig.getApiKey());
        WeatherClient.getInstance().requestText("https://apip.weatherdt.com/v2/plugin/data/sdk", params, new StringCallback2() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String result) {
                Log.i(RightLargeView.this.logTag, "onSuccess: " + result);
                // Parses the whole body into Data. Only a status equal to "ok", ignoring case,
                // updates the widgets; any other status leaves them unchanged without logging.
                Data weatherData = new Gson().fromJson(result, Data.class);
                if ("ok".equalsIgnoreCase(weatherData.getStatus())) {
                    String aqiStatus;
                    Data.AirNowCityBean airNowCity = weatherData.getAirNowCity();
                    Data.NowBean now = weatherData.getNow();
                    List<Data.AlarmBean> alarms = weatherData.getAlarms();
                    // If airNowCity is null, both AQI strings are null, and the AQI updates
                    // further down are skipped.
                    String aqiValue = airNowCity != null ? airNowCity.getAqi() : null;
                    String aqiStatus2 = airNowCity != null ? airNowCity.getQuality() : null;
                    String conditionCode = now.getCondCode();
                    String conditionCn = now.getCondText();
                    now.getHumidity();
                    String feelLikeTemperature = now.getTemperature();
                    String windDirection = now.getWindDirection();
                    String windLevel = now.getWindScale();
                    Data.RainBean rainBean = weatherData.getRain();
                    // Without a rain block, the summary becomes "", which clears the placeholder
                    // in rainText rather than keeping it.
                    String next2h = rainBean != null ? rainBean.getSummary() : "";
                    if (alarms == null || alarms.size() <= 0) {
                        aqiStatus = aqiStatus2;
                        // Checking alarmText is enough before touching alarmTextLayout, because
                        // addAlarmText assigns both together. GONE removes the space as well as
                        // the content.
                        if (RightLargeView.this.alarmText != null) {
                            RightLargeView.this.alarmTextLayout.setVisibility(View.GONE);
                            RightLargeView.this.alarmText.setVisibility(View.GONE);
                        }
                        if (RightLargeView.this.alarmIcon != null) {
                            RightLargeView.this.alarmIconLayout.setVisibility(View.GONE);
                            RightLargeView.this.alarmIcon.setVisibility(View.GONE);
                        }
                    } else {
                        // Only the first alarm is shown. Its type gives the text, its level the
                        // text colour and the icon file name.
                        Data.AlarmBean alarmBean = alarms.get(0);
                        String type = alarmBean.getType();
                        aqiStatus = aqiStatus2;
                        alarmBean.getLevel();
                        if (RightLargeView.this.alarmText != null) {
                            RightLargeView.this.alarmTextLayout.setVisibility(View.VISIBLE);
                            RightLargeView.this.alarmText.setVisibility(View.VISIBLE);
                            RightLargeView.this.alarmText.setText(type + "预警");
                            RightLargeView.this.alarmText.setTextColor(RightLargeView.this.colorNameToInt(alarmBean.getLevel()));
                        }
                        if (RightLargeView.this.alarmIcon != null) {
                            RightLargeView.this.alarmIconLayout.setVisibility(View.VISIBLE);
                            RightLargeView.this.alarmIcon.setVisibility(View.VISIBLE);
                            // The alarm icon file name is the level mapped through
                            // chineseColorToEnglish, in the same folder as the blue icon alarmIcon
                            // starts with.
                            RightLargeView.this.alarmIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/a/" + RightLargeView.this.chineseColorToEnglish(alarmBean.getLevel()) + ".png");
                        }
                    }
                    if (RightLargeView.this.windIcon != null) {
                        int i = -1;
                        // Matches the two special direction strings by hash and then by equals. i
                        // stays -1 for any other direction, including a string whose hash collides
                        // but fails equals, and that selects the rotated arrow.
                        switch (windDirection.hashCode()) {
                            case 26220013:
                                if (windDirection.equals("旋转风")) {
                                    i = 0;
                                    break;
                                }
                                break;
                            case -896863249:
                                if (windDirection.equals("无持续风向")) {
                                    i = 1;
                                    break;
                                }
                                break;
                        }
                        switch (i) {
                            case 0:
                                // Rotating and directionless wind get fixed icons with no
                                // rotation.
                                RightLargeView.this.windIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/w/rotate.png");
                                break;
                            case 1:
                                RightLargeView.this.windIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/w/no-direction.png");
                                break;
                            default:
                                // Any real direction shows one arrow image, rotated by the angle
                                // windDirectionToDegrees returns for it.
                                RightLargeView.this.windIcon.setRotatedImageURL("https://apip.weatherdt.com/20200701/icon/w/wind.png", RightLargeView.this.windDirectionToDegrees(windDirection));
                                break;
                        }
                    }
                    if (RightLargeView.this.rainText != null) {
                        RightLargeView.this.rainText.setText(next2h);
                    }
                    long currentHour = TimeUtil.getCurrentHour();
                    // Hours 6 to 18 inclusive count as day: hour 18 gives "d", while 19 and 5 give
                    // "n". With condition code "100" at hour 20 the file name is "100n.png".
                    String dayOrNight = (currentHour >= 6 && currentHour <= 18) ? "d" : "n";
                    if (RightLargeView.this.weatherIcon != null) {
                        // The network and asset paths use the same file name, condition code plus
                        // day or night suffix plus ".png".
                        if (WeatherConfig.useNetworkIcons) {
                            RightLargeView.this.weatherIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/c/" + conditionCode + dayOrNight + ".png");
                        } else {
                            RightLargeView.this.weatherIcon.setImageBitmap(RightLargeView.this.loadAssetBitmap(RightLargeView.this.activity, conditionCode + dayOrNight + ".png"));
                        }
                    }
                    if (RightLargeView.this.backgroundImage != null) {
                        if (RightLargeView.this.defaultBack) {
                            // The view registers itself as ChangeBackUtil's fourth listener before
                            // the background bitmap load starts; the image name follows the same
                            // code and suffix rule as the icon.
                            ChangeBackUtil.setFourthListener(RightLargeView.this);
                            RightLargeView.this.backgroundImage.loadBitmapURL("https://apip.weatherdt.com/20200701/bg/app/" + conditionCode + dayOrNight + ".png");
                        } else {
                            RightLargeView.this.backgroundImage.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    if (RightLargeView.this.temperatureText != null) {
                        // Appends the Celsius sign to the current temperature string, so "25"
                        // shows as "25℃".
                        RightLargeView.this.temperatureText.setText(feelLikeTemperature + "℃");
                    }
                    // The category and the numeric AQI are both coloured by levelToColor of the
                    // category. An empty value skips its text, keeping the earlier text and
                    // colour.
                    if (RightLargeView.this.aqiCategoryText != null && !TextUtils.isEmpty(aqiStatus)) {
                        RightLargeView.this.aqiCategoryText.setText(aqiStatus);
                        RightLargeView.this.aqiCategoryText.setTextColor(RightLargeView.this.levelToColor(aqiStatus));
                    }
                    if (RightLargeView.this.aqiText != null && !TextUtils.isEmpty(aqiValue)) {
                        RightLargeView.this.aqiText.setText(aqiValue);
                        RightLargeView.this.aqiText.setTextColor(RightLargeView.this.levelToColor(aqiStatus));
                    }
                    if (RightLargeView.this.windLevelText != null) {
                        // Adds the same suffix used by the "2级" placeholder, so the response
                        // replaces it with the same format.
                        RightLargeView.this.windLevelText.setText(windLevel + "级");
                    }
                    if (RightLargeView.this.conditionText != null) {
                        RightLargeView.this.conditionText.setText(conditionCn);
                    }
                    if (RightLargeView.this.cityNameText != null) {
                        RightLargeView.this.cityNameText.setText(RightLargeView.this.cityName);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Request failures are only logged; nothing on screen changes.
                Log.i(RightLargeView.this.logTag, "onError: " + t);
            }
        });
    }

    public void addWindIcon(LinearLayout layout, int iconSize) {
        addWindIcon(layout, iconSize, 1, 3, 1, 3);
    }

    public void setLayoutPadding(LinearLayout layout, int left, int top, int right, int bottom) {
        // The values go to setPadding unconverted, so they are pixels, unlike the margin arguments
        // of the add methods, which are dp.
        layout.setPadding(left, top, right, bottom);
    }

    public void addWeatherIcon(LinearLayout layout, int iconSize) {
        addWeatherIcon(layout, iconSize, 3, 3, 3, 3);
    }

    public void addAlarmIcon(LinearLayout layout, int iconSize) {
        addAlarmIcon(layout, iconSize, 1, 3, 1, 3);
    }

    public void addHumidityIcon(LinearLayout layout, int iconSize) {
        addHumidityIcon(layout, iconSize, 1, 3, 1, 3);
    }

    public void addAqiText(LinearLayout layout, int textSize) {
        addAqiText(layout, textSize, 3, 3, 3, 3);
    }

    public void addAlarmText(LinearLayout layout, int textSize) {
        addAlarmText(layout, textSize, 3, 3, 3, 3);
    }

    private void addRainText(LinearLayout layout, int textSize, int textColor) {
        addRainText(layout, textSize, textColor, 3, 3, 3, 3);
    }

    public void addConditionText(LinearLayout layout, int textSize, int textColor) {
        addConditionText(layout, textSize, textColor, 3, 3, 3, 3);
    }

    public void addCityNameText(LinearLayout layout, int textSize, int textColor) {
        addCityNameText(layout, textSize, textColor, 3, 3, 3, 3);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // Rounds the bitmap with radius 10 through toRoundedBitmap and makes it rootLayout's
        // background. This replaces any colour set by setBackColor.
        BitmapDrawable drawable1 = new BitmapDrawable(this.activity.getResources(), toRoundedBitmap(bitmap, 10));
        this.rootLayout.setBackground(drawable1);
    }

    public void setDefaultBack(boolean defaultBack) {
        // Read only when a weather response arrives, so set it before calling requestLocation or
        // loadCity to affect the first load.
        this.defaultBack = defaultBack;
    }

    @SuppressLint({"RtlHardcoded"})
    public void setViewGravity(String gravityString) {
        // gravityString must not be null, because hashCode is called on it. "left" and "right"
        // also centre vertically; any other string, including a case variant such as "Left", gives
        // CENTER. The result reaches the screen only when requestLocation runs.
        switch (gravityString.hashCode()) {
            case -1364013995:
                if (gravityString.equals("center")) {
                    this.gravity = Gravity.CENTER;
                    return;
                }
                break;
            case 3317767:
                if (gravityString.equals("left")) {
                    this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    return;
                }
                break;
            case 108511772:
                if (gravityString.equals("right")) {
                    this.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    return;
                }
                break;
            default:
                break;
        }
        this.gravity = Gravity.CENTER;
    }

    public void setViewTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void requestLocation() {
        // Registers the click handler and applies the stored gravity and padding before resolving
        // a location, so setViewGravity and setPaddingValues must be called before this method.
        String lastLocation = WeatherConfig.getSavedLocation();
        this.rootView.setOnClickListener(this.rootView);
        this.rootLayout.setGravity(this.gravity);
        this.rootView.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        // A non-empty saved location skips the device fix and goes straight to searchCity; an
        // empty or null one asks LocationHelper for coordinates.
        if (TextUtils.isEmpty(lastLocation)) {
            LocationHelper.requestLocation(this.activity, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(double longitude, double latitude) {
                    Log.i(RightLargeView.this.logTag, "getLocationXY: " + longitude + "," + latitude);
                    String lon = String.valueOf(longitude);
                    String lat = String.valueOf(latitude);
                    // Each coordinate is cut to at most 6 characters, dot and sign included:
                    // 116.40739 becomes "116.40" and 39.9042 becomes "39.904", giving
                    // "116.40,39.904". A shorter string such as "-0.5" is kept whole.
                    RightLargeView.this.searchCity(lon.substring(0, Math.min(6, lon.length())) + "," + lat.substring(0, Math.min(6, lat.length())));
                }

                @Override
                public void onError(String errorMessage) {
                    // A location failure is only logged; no search or weather load follows.
                    Log.i(RightLargeView.this.logTag, "getLocationError: " + errorMessage);
                }
            });
            return;
        }
        searchCity(lastLocation);
    }

    /**
     * Creates the humidity icon only once; later calls ignore their arguments and layout because
     * the field is already set. The slot width is left margin plus icon plus right margin, in
     * pixels; with 3 px per dp, size 20 and margins 1 give 3 + 60 + 3 = 66 px. Height -1 is
     * MATCH_PARENT. The margins become padding on the wrapper that centres the icon.
     */
    public void addHumidityIcon(LinearLayout layout, int iconSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        int calculatedIconSize = DensityUtil2.dip2px(this.activity, iconSize);
        if (this.humidityIcon == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(calculatedLeftMargin + calculatedIconSize + calculatedRightMargin, -1);
            this.humidityIcon = createImageView(this.activity, this.humidityIconLayoutRes, "https://apip.weatherdt.com/20200701/app/hum.png");
            RelativeLayout wrapContent = wrapCenteredWrapContent(this.activity, this.humidityIcon);
            wrapContent.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(wrapContent, params);
        }
    }

    /**
     * Created once, like the other adders. Until the first weather response it shows the icon for
     * condition "100", with the day or night suffix of the current hour.
     */
    public void addWeatherIcon(LinearLayout layout, int iconSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        int calculatedIconSize = DensityUtil2.dip2px(this.activity, iconSize);
        if (this.weatherIcon == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(calculatedLeftMargin + calculatedIconSize + calculatedRightMargin, -1);
            long currentHour = TimeUtil.getCurrentHour();
            // Uses the same 6 to 18 day rule as loadWeather, so the placeholder and the real icon
            // agree on the suffix.
            String dayOrNight = (currentHour >= 6 && currentHour <= 18) ? "d" : "n";
            this.weatherIcon = createImageView(this.activity, this.weatherIconRes, "https://apip.weatherdt.com/20200701/icon/c/100" + dayOrNight + ".png");
            RelativeLayout wrapContent = wrapCenteredWrapContent(this.activity, this.weatherIcon);
            wrapContent.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(wrapContent, params);
        }
    }

    /**
     * Keeps the wrapper in alarmIconLayout so loadWeather can hide it. The icon shows the blue
     * image, and stays visible, until the first response decides whether an alarm exists.
     */
    public void addAlarmIcon(LinearLayout layout, int iconSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.alarmIcon == null) {
            int calculatedIconSize = DensityUtil2.dip2px(this.activity, iconSize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(calculatedLeftMargin + calculatedIconSize + calculatedRightMargin, -1);
            this.alarmIcon = createImageView(this.activity, this.alarmIconRes, "https://apip.weatherdt.com/20200701/icon/a/blue.png");
            this.alarmIconLayout = wrapCenteredWrapContent(this.activity, this.alarmIcon);
            this.alarmIconLayout.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(this.alarmIconLayout, params);
        }
    }

    /**
     * Unlike the icon adders, the text adders put the dp margins as padding on the TextView
     * itself. The slot is WRAP_CONTENT wide, so it grows with the text.
     */
    public void addTemperatureText(LinearLayout layout, int textSize, int textColor, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.temperatureText == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.temperatureText = createTextView(this.activity, this.temperatureTextRes, "", textColor);
            this.temperatureText.setTextSize(textSize);
            this.temperatureText.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(wrapCenteredWrapContent(this.activity, this.temperatureText), params);
        }
    }

    /**
     * Takes its colour from the textColor field rather than an argument; loadWeather later
     * recolours it by AQI category.
     */
    public void addAqiText(LinearLayout layout, int textSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.aqiText == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.aqiText = createTextView(this.activity, this.aqiCategoryTextRes, "", this.textColor);
            this.aqiText.setTextSize(textSize);
            this.aqiText.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(wrapCenteredWrapContent(this.activity, this.aqiText), params);
        }
    }

    public void addAqiCategoryText(LinearLayout layout, int textSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.aqiCategoryText == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.aqiCategoryText = createTextView(this.activity, this.aqiCategoryTextRes, "", this.textColor);
            this.aqiCategoryText.setTextSize(textSize);
            this.aqiCategoryText.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(wrapCenteredWrapContent(this.activity, this.aqiCategoryText), params);
        }
    }

    public void addAqiLabelText(LinearLayout layout, int textSize) {
        addAqiLabelText(layout, textSize, 3, 3, 3, 3);
    }

    /**
     * Shows the fixed text "AQI". loadWeather never updates it, so it keeps the textColor that was
     * current when it was added.
     */
    public void addAqiLabelText(LinearLayout layout, int textSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.aqiLabelText == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.aqiLabelText = createTextView(this.activity, this.aqiCategoryTextRes, "AQI", this.textColor);
            this.aqiLabelText.setTextSize(textSize);
            this.aqiLabelText.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(wrapCenteredWrapContent(this.activity, this.aqiLabelText), params);
        }
    }

    public void addWindLevelText(LinearLayout layout, int textSize, int textColor) {
        addWindLevelText(layout, textSize, textColor, 3, 3, 3, 3);
    }

    /**
     * Starts with the "2级" placeholder, which stays until a successful response replaces it.
     */
    public void addWindLevelText(LinearLayout layout, int textSize, int textColor, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.windLevelText == null) {
            this.windLevelText = createTextView(this.activity, this.windLevelTextRes, "2级", textColor);
            this.windLevelText.setTextSize(textSize);
            this.windLevelText.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layout.addView(wrapCenteredWrapContent(this.activity, this.windLevelText), params);
        }
    }

    /**
     * Keeps the centring wrapper in alarmTextLayout so loadWeather can hide the whole slot when
     * there are no alarms.
     */
    public void addAlarmText(LinearLayout layout, int textSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.alarmText == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.alarmText = createTextView(this.activity, this.alarmTextRes, "", this.textColor);
            this.alarmText.setTextSize(textSize);
            this.alarmText.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            this.alarmTextLayout = wrapCenteredWrapContent(this.activity, this.alarmText);
            layout.addView(this.alarmTextLayout, params);
        }
    }

    /**
     * The placeholder text stays until a successful response sets either the rain summary or an
     * empty string.
     */
    private void addRainText(LinearLayout layout, int textSize, int textColor, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.rainText == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.rainText = createTextView(this.activity, this.rainTextRes, "最近两小时无降水", textColor);
            this.rainText.setTextSize(textSize);
            this.rainText.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(wrapCenteredWrapContent(this.activity, this.rainText), params);
        }
    }

    public void addConditionText(LinearLayout layout, int textSize, int textColor, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.conditionText == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.conditionText = createTextView(this.activity, this.conditionTextRes, "", textColor);
            this.conditionText.setTextSize(textSize);
            this.conditionText.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(wrapCenteredWrapContent(this.activity, this.conditionText), params);
        }
    }

    /**
     * The initial text is cityName at the moment of the call. A later search changes the screen
     * only once its weather response arrives.
     */
    public void addCityNameText(LinearLayout layout, int textSize, int textColor, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.cityNameText == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.cityNameText = createTextView(this.activity, this.cityNameTextRes, this.cityName, textColor);
            this.cityNameText.setTextSize(textSize);
            this.cityNameText.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(wrapCenteredWrapContent(this.activity, this.cityNameText), params);
        }
    }

    /**
     * Starts with the unrotated arrow. Each weather response picks a fixed special icon or the
     * arrow rotated to the current direction.
     */
    public void addWindIcon(LinearLayout layout, int iconSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        int calculatedLeftMargin = DensityUtil2.dip2px(this.activity, leftMargin);
        int calculatedTopMargin = DensityUtil2.dip2px(this.activity, topMargin);
        int calculatedRightMargin = DensityUtil2.dip2px(this.activity, rightMargin);
        int calculatedBottomMargin = DensityUtil2.dip2px(this.activity, bottomMargin);
        if (this.windIcon == null) {
            int calculatedIconSize = DensityUtil2.dip2px(this.activity, iconSize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(calculatedLeftMargin + calculatedIconSize + calculatedRightMargin, -1);
            this.windIcon = createImageView(this.activity, this.windIconLayoutRes, "https://apip.weatherdt.com/20200701/icon/w/wind.png");
            RelativeLayout windWarpContent = wrapCenteredWrapContent(this.activity, this.windIcon);
            windWarpContent.setPadding(calculatedLeftMargin, calculatedTopMargin, calculatedRightMargin, calculatedBottomMargin);
            layout.addView(windWarpContent, params);
        }
    }

    /**
     * Decorates this view itself, not rootLayout, so it sits beneath rootLayout's own background.
     * The radius is converted from dp and the stroke width is in pixels. The constructor calls it
     * once, and calling it again replaces that background.
     */
    public void setRoundedBackground(int radius, int backgroundColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(DensityUtil2.dip2px(this.activity, radius));
        drawable.setShape(GradientDrawable.RECTANGLE);
        this.rootView.setBackground(drawable);
    }

    /**
     * Only stores the values; they reach the screen in requestLocation, which passes them to
     * setPadding as pixels.
     */
    public void setPaddingValues(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }
}
