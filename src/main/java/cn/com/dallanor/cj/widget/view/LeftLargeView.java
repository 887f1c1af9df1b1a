/*
 * Builds a weather card view in code and fills it from two network services: a city search that
 * turns a name or a shortened "lon,lat" string into a city id, and a weather request keyed by that
 * id. The constructor lays out a fixed skeleton: a left row, and a right column split into a top
 * row and a bottom row. Callers place individual widgets into those rows through the add methods,
 * and each method creates its widget at most once. Styling setters only store values that later
 * steps read, so the text color must be set before the add methods that use it, and gravity and
 * padding must be set before requestLocationWeather. requestLocationWeather or loadCityWeather
 * starts the chain searchCity then loadWeather, whose success callback updates only the widgets
 * that were added, while static fields in WidgetState carry the last location and a page-open flag
 * between this view and other screens.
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
import cn.com.dallanor.cj.widget.net.StringCallback2;
import cn.com.dallanor.cj.widget.net.TimeUtil;
import cn.com.dallanor.cj.widget.net.WeatherClient;
import cn.com.dallanor.cj.widget.net.WidgetState;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Implements ChangeBackInterface so a downloaded background picture can be handed back through
 * setBitmap. It also implements OnClickListener for the tap on the whole view that opens the web
 * page.
 */
public class LeftLargeView extends MyRelativeLayout implements View.OnClickListener, ChangeBackInterface{
    private final String logTag = "pluginDemo";
    /**
     * Alignment for rootLayout's children. requestLocationWeather is the only place that applies
     * it, so setViewGravity has no visible effect until that call.
     */
    private int gravity = Gravity.CENTER;
    private LinearLayout leftLayout,rightTopLayout,rightBottomLayout;
    private MyImageView weatherIcon;
    private TextView temperatureText;
    private TextView aqiLabelText;
    private TextView aqiValueText;
    private TextView aqiCategoryText;
    private TextView windLevelText;
    private TextView windText;
    private TextView cityNameText;
    private TextView alarmText;
    private MyImageView alarmIcon;
    private MyImageView backgroundImage;
    private MyImageView windIcon;
    private MyImageView humidityIcon;
    private Activity activity;
    private TextView rainText;
    private RelativeLayout rootLayout;
    private RelativeLayout alarmTextContainer;//预警文字容器
    private RelativeLayout alarmIconContainer;//预警图标容器
    /**
     * Raw pixel padding for the whole view, set by setPaddings and applied once in
     * requestLocationWeather. Unlike the padding of each widget, these values are never passed
     * through the dp conversion.
     */
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    /**
     * Color used by the widgets whose add methods take no color argument: the AQI label, category
     * and value texts and the alarm text. It is read only when each widget is created, so a later
     * change does not recolor text that already exists.
     */
    private int textColor = Color.WHITE;
    /**
     * Updated from the view's size on every global layout pass by the listener registered in the
     * constructor; the value stays 0 until the first layout.
     */
    private float viewWidth = 0.0f;
    private float viewHeight = 0.0f;
    private int orientation = 0;
    private String orientationName = "horizontal";
    private String themePrefix = "b-";
    /**
     * Points to this view so that code inside the anonymous listeners can reach the outer
     * instance.
     */
    private LeftLargeView rootView;
    private final int weatherIconRes = R.id.weather_icon;
    private final int temperatureTextRes = R.id.temterature_text;
    private final int cityNameRes = R.id.city_text;
    private final int spareRes = R.id.spare;
    private final int windTextRes = R.id.wind_text;
    private final int aqiTextRes = R.id.aqi_text;
    private final int windLevelRes = R.id.wind_level;
    private final int unusedRes = R.id.unuse;
    private final int alarmTextRes = R.id.alarm_text;
    private final int alarmIconRes = R.id.alarm_icon;
    private final int windIconRes = com.evnedor.wxhn.activity.R.layout.activity_xiangwen_list;
    private final int humidityIconRes = cn.com.elrotor.loginutil.R.layout.item_share_pop_layout;
    private final int rootLayoutRes = R.id.root_layout;
    private final int placeholderRes = R.id.root_split;
    private final int spareStyleRes = R.id.spare_style;
    private final int rainTextRes = R.id.rain_text;
    /**
     * Horizontal row inside rootLayout that holds leftLayout followed by the right column.
     */
    private LinearLayout contentLayout;
    /**
     * When false, loadWeather skips both the ChangeBackUtil registration and the background
     * download, and only makes backgroundImage transparent.
     */
    private boolean defaultBackEnabled = true;
    /**
     * Overwritten by searchCity from the first search match before it calls loadWeather, and shown
     * by cityNameText. Calling loadWeather directly, for example through loadCityWeather with an
     * empty city, keeps whatever name was set last.
     */
    private String cityName = "北京";//需外部传参或定位初始化


    public LeftLargeView(Context context) {
        this(context, null);
    }

    /**
     * The three rows exist from construction on and are exposed so callers can pass them to the
     * add methods.
     */
    public LinearLayout getLeftLayout() {
        return leftLayout;
    }
    public LinearLayout getRightBottomLayout() {
        return rightBottomLayout;
    }
    public LinearLayout getRightTopLayout() {
        return rightTopLayout;
    }
    @Override
    public void onClick(View v) {
        // The static flag stops a second web page from being launched while one is marked open;
        // the web page clears it when it closes.
        if (!WidgetState.useGps) {
            activity.startActivity(new Intent(activity, SdkWebViewActivity.class));
            WidgetState.useGps = true;
        }
        v.getId();
    }
    /**
     * Colors only the inner rootLayout. The outer view keeps its own background, which holds the
     * rounded outline from setContainerStyle.
     */
    public void setBackColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    /**
     * Called through ChangeBackInterface once the background picture started in loadWeather has
     * loaded. The bitmap becomes rootLayout's background and replaces any color set earlier by
     * setBackColor.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        toRoundedBitmap(bitmap, 10);
        BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources(), bitmap);
        this.rootLayout.setBackground(drawable);
    }

    public void setDefaultBack(boolean defaultBack) {
        this.defaultBackEnabled = defaultBack;
    }

    /**
     * Maps "center", "left" or "right" to a Gravity value, which is stored for
     * requestLocationWeather to apply. The first switch matches on the string's hash and then
     * confirms with equals, so another string with the same hash still falls through to index -1.
     * Any other value, such as "top", reaches the default branch and gives CENTER, and a null
     * position throws at hashCode.
     */
    @SuppressLint("RtlHardcoded")
    public void setViewGravity(String position) {
        byte index = -1;
        switch(position.hashCode()) {
            case -1364013995:  // "center"
                if (position.equals("center")) {
                    index = 0;
                }
                break;
            case 3317767:   // "left"
                if (position.equals("left")) {
                    index = 1;
                }
                break;
            case 108511772:  // "right"
                if (position.equals("right")) {
                    index = 2;
                }
                break;
            default:
                break;
        }

        switch(index) {
            case 0:
                this.gravity = Gravity.CENTER;
                break;
            case 1:
                // The left and right cases also center the content vertically within rootLayout's
                // height.
                this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 2:
                this.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                this.gravity = Gravity.CENTER;
        }

    }

    /**
     * Only "black" selects the white background with black text; any other value, including null,
     * selects the blue background with white text. setBackgroundColor swaps the rounded outline
     * drawable from setContainerStyle for a plain color. The new textColor reaches only widgets
     * added after this call.
     */
    public void setViewStyle(String style) {
        if ("black".equals(style)) {
            this.themePrefix = "a-";
            this.rootView.setBackgroundColor(Color.WHITE); // 白色背景
            this.textColor = Color.BLACK; // 黑色字体
        } else {
            this.themePrefix = "b-";
            this.rootView.setBackgroundColor(Color.parseColor("#064FAB")); // 蓝色背景
            this.textColor = Color.WHITE; // 白色字体
        }
    }

    /**
     * Affects only widgets added later that read the textColor field. Add methods that take their
     * own color argument ignore it.
     */
    public void setViewTextColor(int color) {
        this.textColor = color;
    }

    public LeftLargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, because it is cast and later used to start the web page,
     * convert sizes and load resources. The view tree it builds is: this view, then rootLayout
     * filling it, then the horizontal contentLayout, then leftLayout beside a vertical right
     * column that holds rightTopLayout and rightBottomLayout.
     */
    @SuppressLint("RtlHardcoded")
    public LeftLargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both activity and rootView have to be set before setContainerStyle runs below, because
        // that method reads both of them to convert the corner radius and to set the background.
        this.activity = (Activity) context;
        this.rootView = this;
        // The listener is never removed, so the stored width and height follow every relayout of
        // the view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWidth = rootView.getWidth();
                viewHeight = rootView.getHeight();

            }
        });
        RelativeLayout.LayoutParams wrapParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(fillParams);
        // Gives this view a transparent fill, a 1 px white border and a 5 dp corner radius.
        setContainerStyle(5, Color.TRANSPARENT, 1, Color.WHITE);
        backgroundImage = new MyImageView(context);


        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setId(rootLayoutRes);
        rootLayout.addView(contentLayout, wrapParams);
        leftLayout = new LinearLayout(context);
        // A height of 0 with weight 1 makes the two right rows that use these parameters split the
        // right column's height equally, for example 40 px each in an 80 px column.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1.0f);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(leftLayout, wrapParams);
// 右侧：垂直布局，分为上下两层
        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(rightLayout, wrapParams);

// 右上层
        rightTopLayout = new LinearLayout(context);
        rightTopLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.addView(rightTopLayout, leftParams);

// 右下层
        rightBottomLayout = new LinearLayout(context);
        rightBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.addView(rightBottomLayout, leftParams);
        // Fixed at center for now; requestLocationWeather later replaces this with the gravity
        // field.
        rootLayout.setGravity(Gravity.CENTER);
        rootView.addView(rootLayout);
    }

    /**
     * Shorthand for the full version with 3 dp of padding on every side.
     */
    public void addTemperatureText(LinearLayout lay, int size, int textColor)
// 调用完整版方法（默认padding=3dp）
    {
        addTemperatureText(lay, size, textColor, 3, 3, 3, 3);
    }

    public void addAqiCategoryText(LinearLayout lay, int size) {
// 调用完整版方法（默认padding=3dp）
        addAqiCategoryText(lay, size, 3, 3, 3, 3);
    }

    /**
     * A non-empty city name goes through searchCity to get an id. An empty or null name reloads
     * the weather for the location that loadWeather last stored in WidgetState.locationMode.
     */
    public void loadCityWeather(String city) {
    if (!TextUtils.isEmpty(city)) {
        // 城市转经纬度
        searchCity(city);
    } else {
        // 缓存天气
        loadWeather(WidgetState.locationMode);
    }
}


    /**
     * Stores the location in WidgetState.locationMode so a later loadCityWeather with no city can
     * repeat this request, stops any running location lookup, and then requests the weather text
     * with the configured API key. The success callback parses the text with Gson and touches only
     * widgets whose fields are non-null, meaning only those already added. A response whose status
     * is not "ok" changes nothing, and a failed request is only logged.
     */
    public void loadWeather(String location) {
        WidgetState.locationMode = location;
        LocationHelper.stopLocation();
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("key", WeatherConfig.getApiKey());
        WeatherClient.getInstance().requestText("https://apip.weatherdt.com/v2/plugin/data/sdk", params, new StringCallback2() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String result) {
                Log.i(logTag, "onSuccess: " + result);
                Gson gson = new Gson();
                Data data = gson.fromJson(result, Data.class);
                // The comparison ignores case, so "OK" is accepted too, and a null status simply
                // fails the check.
                if ("ok".equalsIgnoreCase(data.getStatus())) {
                    // 空气质量
                    Data.AirNowCityBean airNowCityBean = data.getAirNowCity();
                    Data.NowBean nowBean = data.getNow();
                    List<Data.AlarmBean> alarms = data.getAlarmList();

                    // Air quality data may be missing; aqi and category then become null, and the
                    // AQI widgets below keep their earlier text.
                    String aqi = airNowCityBean != null ? airNowCityBean.getAqi() : null;                // AQI值
                    String category = airNowCityBean != null ? airNowCityBean.getCategory() : null;

                    String weatherIconStr = nowBean.getIconCode();        // 天气图标
                    String weatherDesc = nowBean.getWeatherText();           // 天气描述
                    String humidity = nowBean.getHumidity();
                    String temperature = nowBean.getTemperature();   // 温度
                    String windDirection = nowBean.getWindDirection(); // 风向
                    String windLevel = nowBean.getWindLevel();     // 风力等级

                    Data.RainBean rainBean = data.getRain();
                    String rain = rainBean != null ? rainBean.getText() : "";

                    // Only the first alarm in the list is shown. Its level string is used in three
                    // ways: as label text with 预警 appended, as a text color through
                    // colorNameToInt, and as part of the icon image name through
                    // chineseColorToEnglish.
                    if (alarms != null && alarms.size() > 0) {
                        // 获取第一个预警
                        Data.AlarmBean firstAlarm = alarms.get(0);

                        // 提取各个字段
                        String color = firstAlarm.getLevel();    // 预警等级Color Level
                        String alarmDesc = firstAlarm.getText();        // 预警描述

                        // 使用提取的数据
                        if (alarmText != null) {
                            alarmText.setText(color + "预警");
                            // 设置预警颜色
                            alarmText.setTextColor(colorNameToInt(color));
                            // addAlarmText sets alarmTextContainer together with alarmText, so the
                            // container is non-null whenever the text is.
                            alarmTextContainer.setVisibility(VISIBLE);
                            alarmText.setVisibility(VISIBLE);
                        }
                        if (alarmIcon != null) {
                            // 使用color作为预警图标的标识
                            alarmIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/a/" + chineseColorToEnglish(color) + ".png");
                            alarmIconContainer.setVisibility(VISIBLE);
                            alarmIcon.setVisibility(VISIBLE);
                        }

                    } else {
                        // 没有预警时隐藏预警控件
                        if (alarmText != null) {
                            alarmTextContainer.setVisibility(GONE);
                            alarmText.setVisibility(GONE);
                        }
                        if (alarmIcon != null) {
                            alarmIconContainer.setVisibility(GONE);
                            alarmIcon.setVisibility(GONE);
                        }
                    }
                    if (windIcon != null) {
                        // Two direction texts have fixed images of their own. Every other value
                        // shows one arrow image, rotated by the angle from windDirectionToDegrees.
                        switch (windDirection) {
                            case "无持续风向":
                                windIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/w/no-direction.png");
                                break;
                            case "旋转风":
                                windIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/w/rotate.png");
                                break;
                            default:
                                windIcon.setRotatedImageURL("https://apip.weatherdt.com/20200701/icon/w/wind.png", windDirectionToDegrees(windDirection));
                                break;
                        }
                    }
                    if (rainText != null) {
                        rainText.setText(rain);
                    }
                    long hour = TimeUtil.getCurrentHour();
                    // Hours 6 through 18 inclusive pick the day suffix "d", and all other hours
                    // pick "n": hour 18 gives "d", while hours 19 and 5 give "n". The icon code
                    // plus this suffix names both the weather icon and the background image.
                    String suffix = (hour >= 6 && hour <= 18) ? "d" : "n";

                    // 图标
                    if (weatherIcon != null) {
                        // WeatherConfig.useNetworkIcons decides whether the icon is downloaded or
                        // read from the app's assets. Both paths use the same file name, made of
                        // the icon code, the suffix and ".png".
                        if (WeatherConfig.useNetworkIcons) {
                            weatherIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/c/" + weatherIconStr + suffix + ".png");
                        } else {
                            // 从assets中加载
                            Bitmap bitmap = loadAssetBitmap(activity, weatherIconStr + suffix + ".png");
                            weatherIcon.setImageBitmap(bitmap);
                        }

                    }
                    // 背景
                    if (backgroundImage != null) {
                        // The view is registered with ChangeBackUtil before the background load
                        // starts, which is what delivers the downloaded image back through
                        // setBitmap. When default backgrounds are off, the background is made fully
                        // transparent.
                        if (defaultBackEnabled) {
                            ChangeBackUtil.setThirdListener(LeftLargeView.this);
                            backgroundImage.loadBitmapURL("https://apip.weatherdt.com/20200701/bg/app/" + weatherIconStr + suffix + ".png");
                        } else {
                            backgroundImage.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }

                    // 其他控件
                    if (temperatureText != null) {
                        temperatureText.setText(temperature + "℃");
                    }
                    // Without a category, the earlier category text and color remain on screen.
                    if (aqiCategoryText != null && !TextUtils.isEmpty(category)) {
                        aqiCategoryText.setText(category);
                        aqiCategoryText.setTextColor(levelToColor(category));
                    }
                    if (aqiValueText != null && !TextUtils.isEmpty(aqi)) {
                        aqiValueText.setText(aqi);
                        // The AQI number is colored by its category, not by its numeric value, so
                        // the number and the category text always share a color.
                        aqiValueText.setTextColor(levelToColor(category));
                    }
                    if (windLevelText != null) {
                        // The level is shown with 级 appended, so "3" becomes "3级".
                        windLevelText.setText(windLevel + "级");
                    }
                    if (windText != null) {
                        windText.setText(weatherDesc);
                    }
                    if (cityNameText != null) {
                        // Shows the name that searchCity stored before this request; the weather
                        // response itself is not used for the city name.
                        cityNameText.setText(cityName);
                    }
                }


            }

            @Override
            public void onError(Throwable throwable) {
                Log.i(logTag, "onError: " + throwable);
            }
        });

    }

    /**
     * Shorthand for the full version with 1 dp of padding left and right and 3 dp top and bottom.
     */
    public void addHumidityIcon(LinearLayout parent, int iconSizeDp) {
        this.addHumidityIcon(parent, iconSizeDp, 1, 3, 1, 3);
    }

    /**
     * Shorthand for the full version with 1 dp of padding left and right and 3 dp top and bottom.
     */
    public void addWindIcon(LinearLayout parent, int iconSizeDp) {
        this.addWindIcon(parent, iconSizeDp, 1, 3, 1, 3);
    }

    /**
     * 横向布局作为“父布局”
     */
    public void addTemperatureText(LinearLayout parent, int textSizeSp, int textColor,
                                   int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // 将DP转换为像素，让padding随设备密度变化
        paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
        paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
        paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
        paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);
        // The padding arguments are in dp and are converted just above. The text is created only
        // once: a second call returns here without adding anything, even when it passes a
        // different parent. The textColor parameter shadows the field of the same name, so
        // setViewTextColor does not affect this widget.
        if (temperatureText != null) return; // 防止重复添加

        // 宽度自适应、高度填满的布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // 创建温度文字控件
        temperatureText = createTextView(activity, temperatureTextRes, "", textColor);
        // 设置文本样式
        temperatureText.setTextSize(textSizeSp);
        temperatureText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // 将居中布局添加到用户传入的原始父布局（横向）
        parent.addView(wrapCenteredWrapContent(activity, temperatureText), layoutParams);
    }

    /**
     * Adds the AQI category text at most once, colored with the textColor field; repeated calls do
     * nothing. The text is passed through wrapCenteredWrapContent, and the result goes into the
     * row with wrap-content width and full row height.
     */
    public void addAqiCategoryText(LinearLayout lay, int size, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (aqiCategoryText == null) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
            paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
            paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
            paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);
            aqiCategoryText = createTextView(activity, aqiTextRes, "", textColor);
            aqiCategoryText.setTextSize(size);
            aqiCategoryText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            lay.addView(wrapCenteredWrapContent(activity, aqiCategoryText), params);
        }
    }

    /**
     * Adds the wind icon once, starting with the plain arrow image. Its slot width is the
     * converted icon size plus the converted left and right padding; for example, 24 + 2 + 2 = 28
     * px when those are the converted values. The padding is set on the container, not on the
     * image itself.
     */
    public void addWindIcon(LinearLayout parent, int iconSizeDp, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (windIcon != null) return;

        int padL = DensityUtil2.dipToPx(activity, paddingLeft);
        int padT = DensityUtil2.dipToPx(activity, paddingTop);
        int padR = DensityUtil2.dipToPx(activity, paddingRight);
        int padB = DensityUtil2.dipToPx(activity, paddingBottom);
        int size = DensityUtil2.dipToPx(activity, iconSizeDp);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size + padL + padR, LinearLayout.LayoutParams.MATCH_PARENT);

        windIcon = createImageView(activity, windIconRes, "https://apip.weatherdt.com/20200701/icon/w/wind.png");
        RelativeLayout container = wrapCenteredWrapContent(activity, windIcon);
        container.setPadding(padL, padT, padR, padB);

        parent.addView(container, params);
    }


    /**
     * Builds a rectangle drawable for this view. The corner radius is given in dp and converted,
     * while GradientDrawable takes the stroke width in pixels as given. The drawable replaces the
     * view's whole background, including any color set earlier by setViewStyle.
     */
    public void setContainerStyle(int cornerRadius, int solidColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(DensityUtil2.dipToPx(activity, cornerRadius));
        drawable.setShape(GradientDrawable.RECTANGLE);
        rootView.setBackground(drawable);
    }

    /**
     * Stores raw pixel values only. Nothing changes on screen until requestLocationWeather applies
     * them.
     */
    public void setPaddings(int padLeft, int padTop, int padRight, int padBottom) {
        this.paddingLeft = padLeft;
        this.paddingTop = padTop;
        this.paddingRight = padRight;
        this.paddingBottom = padBottom;
    }

    /**
     * 添加AQI标签文字
     * @param lay 要添加到的父布局
     * @param size 字体大小
     */
    public void addAqiLabelText(LinearLayout lay, int size) {
        addAqiLabelText(lay, size, 3, 3, 3, 3);
    }

    /**
     * 添加AQI标签文字
     * @param lay 要添加到的父布局
     * @param size 字体大小
     * @param paddingLeft 左边距
     * @param paddingTop 上边距
     * @param paddingRight 右边距
     * @param paddingBottom 下边距
     */
    public void addAqiLabelText(LinearLayout lay, int size, int paddingLeft, int paddingTop,
                                int paddingRight, int paddingBottom) {
        // Created once, with the fixed text "AQI" and the textColor field as its color; later
        // calls are ignored.
        if (aqiLabelText == null) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
            paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
            paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
            paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);
            aqiLabelText = createTextView(activity, aqiTextRes, "AQI", textColor);

            aqiLabelText.setTextSize(size);
            aqiLabelText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            lay.addView(wrapCenteredWrapContent(activity, aqiLabelText), params);
        }
    }
    /**
     * Starts the load chain: it registers the click handler, applies the stored gravity and
     * padding, and then resolves a city. A saved location from WeatherConfig is searched directly;
     * without one, a location fix is turned into a coordinate search. Styling setters have to run
     * before this call for their values to be applied here.
     */
    public void requestLocationWeather() {

        String savedCity = WeatherConfig.getSavedLocation();

        // 直接在 rootView 上设置

        rootView.setOnClickListener(this);

        // 设置布局属性
        rootLayout.setGravity(gravity);

        rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // 根据是否有缓存城市决定行为
        if (TextUtils.isEmpty(savedCity)) {
            // 请求当前位置
            LocationHelper.requestLocation(activity, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(double longitude, double latitude) {
                    Log.i(logTag, "getLocationXY: " + longitude + "," + latitude);
                    String lonStr = String.valueOf(longitude);
                    String latStr = String.valueOf(latitude);
                    // Each coordinate is cut to its first 6 characters, not rounded. For example,
                    // 116.397128 becomes "116.39" and 39.916527 becomes "39.916", giving
                    // "116.39,39.916". The Math.min keeps a value of 6 characters or fewer whole.
                    String fixedLon = lonStr.substring(0, Math.min(6, lonStr.length()));
                    String fixedLat = latStr.substring(0, Math.min(6, latStr.length()));
                    String xy = fixedLon + "," + fixedLat;

                    searchCity(xy);
                }

                @Override
                public void onError(String errorMessage) {
                    // A location failure is only logged, so no weather is loaded in that case.
                    Log.i(logTag, "getLocationError: " + errorMessage);
                }
            });
        } else {
            // 直接加载已有的城市
            searchCity(savedCity);
        }
    }




    /**
     * Follows the same slot-width and padding rule as addWindIcon, with a fixed humidity image
     * that loadWeather never changes.
     */
    public void addHumidityIcon(LinearLayout parent, int iconSizeDp, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (humidityIcon != null) return;

        int padL = DensityUtil2.dipToPx(activity, paddingLeft);
        int padT = DensityUtil2.dipToPx(activity, paddingTop);
        int padR = DensityUtil2.dipToPx(activity, paddingRight);
        int padB = DensityUtil2.dipToPx(activity, paddingBottom);
        int size = DensityUtil2.dipToPx(activity, iconSizeDp);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size + padL + padR, LinearLayout.LayoutParams.MATCH_PARENT);

        humidityIcon = createImageView(activity, humidityIconRes, "https://apip.weatherdt.com/20200701/app/hum.png");
        RelativeLayout container = wrapCenteredWrapContent(activity, humidityIcon);
        container.setPadding(padL, padT, padR, padB);

        parent.addView(container, params);
    }

    /**
     * Shorthand for the full version with 3 dp of padding on every side.
     */
    public void addWeatherIcon(LinearLayout parent, int iconSizeDp) {
        addWeatherIcon(parent, iconSizeDp, 3, 3, 3, 3);
    }

    /**
     * Applies raw pixel padding directly to the given row, with no dp conversion.
     */
    public void setLayoutPadding(LinearLayout parent, int padLeft, int padTop, int padRight, int padBottom) {
        parent.setPadding(padLeft, padTop, padRight, padBottom);
    }

    /**
     * Creates the weather icon once. Until data arrives, it shows the fixed image for icon code
     * "100" with the current day or night suffix, chosen by the same hour rule as loadWeather.
     */
    public void addWeatherIcon(LinearLayout parent, int iconSizeDp, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

        paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
        paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
        paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
        paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);
        // The padding is converted before this check, so a repeated call does the conversion and
        // then returns.
        if (weatherIcon != null) return;

        int padL = paddingLeft;
        int padT = paddingTop;
        int padR = paddingRight;
        int padB = paddingBottom;
        int size = DensityUtil2.dipToPx(activity, iconSizeDp);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size + padL + padR, LinearLayout.LayoutParams.MATCH_PARENT);

        long hour = TimeUtil.getCurrentHour();
        String suffix = (hour >= 6 && hour <= 18) ? "d" : "n"; // 根据时间
        weatherIcon = createImageView(activity, weatherIconRes, "https://apip.weatherdt.com/20200701/icon/c/100" + suffix + ".png");
        RelativeLayout container = wrapCenteredWrapContent(activity, weatherIcon);
        container.setPadding(padL, padT, padR, padB);

        parent.addView(container, params);
    }

    public void addAlarmIcon(LinearLayout parent, int iconSizeDp) {
        addAlarmIcon(parent, iconSizeDp, 1, 3, 1, 3);
    }

    /**
     * Creates the alarm icon and its container once. The container is kept in alarmIconContainer
     * so loadWeather can show or hide the whole slot. It starts visible with a fixed default alarm
     * image until loadWeather either hides it or loads the image for the current alarm.
     */
    public void addAlarmIcon(LinearLayout parent, int iconSizeDp, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
        paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
        paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
        paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);
        if (alarmIcon != null) return;

        int padL = paddingLeft;
        int padT = paddingTop;
        int padR = paddingRight;
        int padB = paddingBottom;
        int size = DensityUtil2.dipToPx(activity, iconSizeDp);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size + padL + padR, LinearLayout.LayoutParams.MATCH_PARENT);

        alarmIcon = createImageView(activity, alarmIconRes, "https://apip.weatherdt.com/20200701/icon/a/blue.png");
        alarmIconContainer = wrapCenteredWrapContent(activity, alarmIcon);
        alarmIconContainer.setPadding(padL, padT, padR, padB);

        parent.addView(alarmIconContainer, params);
    }

    /**
     * Shorthand for the full version with 3 dp of padding on every side.
     */
    public void addAqiValueText(LinearLayout lay, int size) {
        addAqiValueText(lay, size, 3, 3, 3, 3);
    }

    public void addWindLevelText(LinearLayout lay, int size,int colorInt )
// 精简版方法
    { addWindLevelText(lay, size, colorInt,3, 3, 3, 3); }

    public void addAlarmText(LinearLayout lay, int size) {

        addAlarmText(lay, size, 3, 3, 3, 3);
    }

    /**
     * Created once, colored with the textColor field; loadWeather later sets its text and recolors
     * it by category.
     */
    public void addAqiValueText(LinearLayout lay, int size, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

        if (aqiValueText == null) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
            paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
            paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
            paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);

            aqiValueText = createTextView(activity, aqiTextRes, "", textColor);

            aqiValueText.setTextSize(size);
            aqiValueText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            lay.addView(wrapCenteredWrapContent(activity, aqiValueText), params);
        }
    }

    /**
     * Starts with the text "2级" in the given color until loadWeather replaces it with the reported
     * level.
     */
    public void addWindLevelText(LinearLayout lay, int size, int colorInt, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

        if (windLevelText == null) {

            paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
            paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
            paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
            paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);


            windLevelText = createTextView(activity, windLevelRes, "2级", colorInt);

            windLevelText.setTextSize(size);
            windLevelText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            lay.addView(wrapCenteredWrapContent(activity, windLevelText), params);
        }
    }

    /**
     * Works like the temperature text, except that the centering container is kept in
     * alarmTextContainer. That lets loadWeather hide the whole slot when there is no alarm.
     */
    public void addAlarmText(LinearLayout parent, int textSizeSp, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {


        // 将DP转换为像素，让padding随设备密度变化
        paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
        paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
        paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
        paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);
        if (alarmText != null) return; // 防止重复添加

        // 宽度自适应、高度填满的布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // 创建预警文字控件
        alarmText = createTextView(activity, alarmTextRes, "", textColor);
        // 设置文本样式
        alarmText.setTextSize(textSizeSp);
        alarmText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        alarmTextContainer = wrapCenteredWrapContent(activity, alarmText);

        // 将居中布局添加到用户传入的原始父布局（横向）
        parent.addView(alarmTextContainer, layoutParams);
    }

    private void addRainText(LinearLayout lay, int size, int colorInt) {

        addRainText(lay, size, colorInt, 3, 3, 3, 3);
    }

    private void addRainText(LinearLayout lay, int size, int colorInt, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

        if (rainText == null) {

            paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
            paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
            paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
            paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            rainText = createTextView(activity, rainTextRes, "最近两小时无降水", colorInt);

            rainText.setTextSize(size);
            rainText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            lay.addView(wrapCenteredWrapContent(activity, rainText), params);
        }
    }

    /**
     * Shorthand for the full version with 3 dp of padding on every side.
     */
    public void addWindText(LinearLayout lay, int size, int colorInt)
// 精简版方法
    {
        addWindText(lay, size, colorInt, 3, 3, 3, 3);
    }

    /**
     * Created once with empty text; loadWeather fills it with the weather description from the
     * response.
     */
    public void addWindText(LinearLayout lay, int size, int colorInt, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

        if (windText == null) {

            paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
            paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
            paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
            paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            windText = createTextView(activity, windTextRes, "", colorInt);

            windText.setTextSize(size);
            windText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            lay.addView(wrapCenteredWrapContent(activity, windText), params);
        }
    }

    public void addCityNameText(LinearLayout lay, int size, int colorInt) {
        addCityNameText(lay, size, colorInt, 3, 3, 3, 3);
    }

    /**
     * Starts with the current cityName, and loadWeather sets it again after each search.
     */
    public void addCityNameText(LinearLayout lay, int size, int colorInt, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

        if (cityNameText == null) {
            paddingLeft = DensityUtil2.dipToPx(activity, paddingLeft);
            paddingTop = DensityUtil2.dipToPx(activity, paddingTop);
            paddingRight = DensityUtil2.dipToPx(activity, paddingRight);
            paddingBottom = DensityUtil2.dipToPx(activity, paddingBottom);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            cityNameText = createTextView(activity, cityNameRes, cityName, colorInt);

            cityNameText.setTextSize(size);
            cityNameText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            lay.addView(wrapCenteredWrapContent(activity, cityNameText), params);
        }
    }


    /**
     * Asks the search service, with lang "zh", group "cn" and a limit of 3 results, for matches of
     * a name or "lon,lat" string. The first match supplies the display name: its location, else
     * its parent city, else its admin area. It also supplies a city id with "CN" removed, so
     * "CN101010100" becomes "101010100", which is passed to loadWeather. No match falls back to
     * the name 北京 and the fixed id 101010100, while a request error is only logged and loads
     * nothing.
     */
    private void searchCity(String cityName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", cityName);
        params.put("lang", "zh");
        params.put("group", "cn");
        params.put("number", "3");
        params.put("key", WeatherConfig.getSearchKey());

        WeatherClient.getInstance().requestData("https://search.heweather.net/sdk/find", params, Search.class, new DataCallback<Search>() {
            @Override
            public void onSuccess(List<Search> dataList) {
                // A null basic list and an empty one both lead to the fallback branch.
                List<SearchBasic> locationList = dataList.isEmpty() ? null : dataList.get(0).getBasicList();
                if (locationList != null && locationList.size() > 0) {
                    SearchBasic location = locationList.get(0);
                    if (!TextUtils.isEmpty(location.getLocation())){
                        LeftLargeView.this.cityName = location.getLocation();
                    }else if (!TextUtils.isEmpty(location.getParentCity())){
                        LeftLargeView.this.cityName = location.getParentCity();
                    }else {
                        LeftLargeView.this.cityName = location.getAdminArea();
                    }
                    String xy = location.getCityId().replace("CN", "");
                    loadWeather(xy);
                    // Set right after loadWeather has only started its request, so this address is
                    // stored even if that weather request later fails.
                    WidgetState.lastLocation = "https://apip.weatherdt.com/sdk/weather.html?location=" + xy;
                    Log.i("searchResult", "getSearchSuccess :" + xy);
                } else {
                    LeftLargeView.this.cityName = "北京";
                    loadWeather("101010100");
                    WidgetState.lastLocation = "https://apip.weatherdt.com/sdk/weather.html?location=101010100";
                    Log.i("searchResult", "error: 请传入正确城市");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("pluginDemo", "getSearchError: ", e);
            }
        });
    }

}
