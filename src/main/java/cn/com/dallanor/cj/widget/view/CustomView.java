/*
 * Shows a weather panel inside this RelativeLayout. requestWeather turns either a configured city
 * code or device coordinates into a search; searchCity resolves a city ID; loadWeatherData fetches
 * current conditions, air quality and alerts as JSON. The parsed values go to showWeatherLayout,
 * which picks one of four builders by layoutType, and that builder appends its view tree to this
 * view. The style, gravity, padding, color and type setters only store fields, so they affect only
 * layouts built after they run. Most icon sizes scale from the width and height captured after the
 * first layout pass, and some builders overwrite those two fields.
 */
package cn.com.dallanor.cj.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallanor.cj.widget.net.SdkState;
import cn.com.dallanor.cj.widget.net.LocationHelper;
import cn.com.dallanor.cj.widget.net.DensityUtil2;
import cn.com.dallanor.cj.widget.net.DataCallback;
import cn.com.dallanor.cj.widget.net.WeatherClient;
import cn.com.dallanor.cj.widget.net.StringCallback2;
import cn.com.dallanor.cj.widget.net.TimeUtil;
import cn.com.dallanor.cj.widget.bean.weather.AllData;
import cn.com.dallanor.cj.widget.bean.weather.Aqi;
import cn.com.dallanor.cj.widget.bean.weather.Now;
import cn.com.dallanor.cj.widget.bean.weather.Search;
import cn.com.dallanor.cj.widget.bean.weather.SearchBasic;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件入口
 */
public class CustomView extends RelativeLayout implements View.OnClickListener {

    /**
     * Ids given to the built children. tempViewId is also a case label in onClick, which requires
     * it to stay a compile-time constant.
     */
    private final int iconViewId = 2131532177;
    private final int tempViewId = 2131532178;
    private final int cityViewId = 2131532048;
    private final int airViewId = 2131532049;
    private final int weatherTextViewId = 2131532050;
    private final int weatherIconViewId = 2131532184;
    /**
     * Cast from the constructor's context. It is used to request location, to build every child
     * view and to launch the web view activity.
     */
    private Activity activity;
    /**
     * Stays 0 until the global layout listener records the measured size. Builders derive a scale
     * unit from these values, and the vertical, square and detailed builders write new sizes back
     * into them.
     */
    private float viewWidth = 0;
    private float viewHeight = 0;
    private CustomView selfView;
    /**
     * Applied to this view by every builder. Set through setViewGravity, where the default is
     * centered.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Nothing here sets this field. When it is nonzero, builders pad all four sides by it instead
     * of using the separate values from setContentPadding.
     */
    private int padding = 0;
    private int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
    /**
     * Chooses the builder in showWeatherLayout. It starts as the detailed horizontal layout.
     */
    private String layoutType = "horizontal";
    /**
     * Prefix inserted into weather icon addresses. The value "a-" also selects the black wind and
     * humidity icons; setViewStyle switches between the two prefixes.
     */
    private String iconStyle = "b-";
    /**
     * Read by createTextView at build time. It stays 0, which is fully transparent, unless
     * setViewStyle or setViewTextColor runs before the data arrives.
     */
    private int textColor;
    /**
     * Filled by searchCity. Only the horizon_loc layout shows it, and it stays null if
     * loadWeatherData is called directly.
     */
    private String cityName;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RtlHardcoded")
    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        selfView = this;
        // Records the size once after the first layout pass, then removes itself, so later resizes
        // do not update viewWidth or viewHeight.
        final ViewTreeObserver observer = selfView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWidth = selfView.getWidth();
                viewHeight = selfView.getHeight();
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 调用此方法来获取数据
     */
    public void requestWeather() {
        // An empty configured code means the city is found from device coordinates. Otherwise the
        // code is searched with a "CN" prefix, e.g. "CN" + code.
        final String code = WeatherConfig.getCityCode();
        // Makes the whole panel clickable. The first tap opens the web view activity through
        // onClick.
        selfView.setOnClickListener(selfView);
        if (TextUtils.isEmpty(code)) {
            LocationHelper.requestLocation(activity,
                    new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(double longitude, double latitude) {
                            Log.i("tqwSdk", "getLocationXY: " + longitude + latitude);
                            // String.valueOf of a double always contains a decimal point, and at
                            // most the first six characters are kept. For example, 116.40739 gives
                            // "116.40", and -33.8688 gives "-33.86" (a sign costs one digit).
                            String lonText = String.valueOf(longitude);
                            String latText = String.valueOf(latitude);
                            String lon = lonText.substring(0, Math.min(6, lonText.length()));
                            String lat = latText.substring(0, Math.min(6, latText.length()));
                            // Longitude comes first, e.g. 116.40739 and 39.90421 give
                            // "116.40,39.904".
                            String location = lon + "," + lat;
                            searchCity(location);
                        }
                        @Override
                        public void onError(String error) {
                            // On a location error nothing more is requested, so no layout is ever
                            // built.
                            Log.i("tqwSdk", "getLocationError: " + error);
                        }
                    });
        } else {
            searchCity("CN" + code);
        }
    }

    /**
     * Only stores the values. Builders apply them while the padding field is 0.
     */
    public void setContentPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * 设置插件的位置
     */
    @SuppressLint("RtlHardcoded")
    public void setViewGravity(String gravity) {
        // A null argument throws NullPointerException from the string switch. Any unrecognized
        // value falls back to centered.
        switch (gravity) {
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
        }
    }

    /**
     * Any value other than "black" selects the blue background with white text. This overwrites
     * textColor, so call setViewTextColor after this method for a custom color to stick.
     */
    public void setViewStyle(String style) {
        if ("black".equals(style)) {
            this.iconStyle = "a-";
            selfView.setBackgroundColor(Color.WHITE);
            textColor = Color.BLACK;
        } else {
            this.iconStyle = "b-";
            selfView.setBackgroundColor(Color.parseColor("#064FAB"));
            textColor = Color.WHITE;
        }
    }

    /**
     * Takes effect only for text views built after this call.
     */
    public void setViewTextColor(int color) {
        this.textColor = color;
    }

    /**
     * 布局类型：horizontal、vertical、square、horizon_loc
     */
    public void setViewType(String viewType) {
        // Empty or null input keeps the current type. An unrecognized type makes showWeatherLayout
        // build nothing.
        if (!TextUtils.isEmpty(viewType)) {
            this.layoutType = viewType;
        }
    }

    private void searchCity(String location) {
        // Sends the location with fixed language, group and count parameters plus the configured
        // search key.
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("lang", "zh");
        params.put("group", "cn");
        params.put("number", "3");
        params.put("key", WeatherConfig.getSearchKey());
        WeatherClient.getInstance()
                .requestData("https://search.heweather.net/sdk/find", params, Search.class, new DataCallback<Search>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.i("widgetLog", "getSearchError: ", e);
                    }

                    @Override
                    public void onSuccess(List<Search> list) {
                        Log.i("widgetLog", "getSearchSuccess");
                        // Only the first basic entry of the first result is used. An empty
                        // response list, or a first result with no basic entries, takes the
                        // fallback branch.
                        List<SearchBasic> basicList = list.isEmpty() ? null : list.get(0).getBasicList();
                        if (basicList != null && basicList.size() > 0) {
                            SearchBasic basic = basicList.get(0);
                            cityName = basic.getCityName();
                            // replace removes every "CN" in the ID, e.g. "CN123" becomes "123",
                            // which is the form loadWeatherData is given.
                            String cityId = basic.getCityId().replace("CN", "");
                            loadWeatherData(cityId);
                        } else {
                            // A fixed fallback name and ID keep the panel showing data when the
                            // search matches nothing. Search errors, by contrast, are only logged.
                            cityName = "北京";
                            loadWeatherData("101010100");
                            Log.i("searchResult", "error: 请传入正确城市");
                        }
                    }
                });
    }

    /**
     * Public, so a caller may pass an ID directly and skip the search. Before any request it
     * records the ID in the shared SdkState.
     */
    public void loadWeatherData(final String location) {
        SdkState.locationMode = location;
        //加载H5
        Map<String, String> params = new HashMap<String, String>();
        params.put("location", location);
        // The response text is stored in SdkState.lastLocation; failures are ignored. This request
        // does not affect what the panel shows.
        WeatherClient.getInstance().requestText("https://static.widget.example/sdk/weather.html?location=h5/url", params, new StringCallback2() {
            @Override
            public void onSuccess(String s) {
                SdkState.lastLocation = s;
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Location updates are no longer needed once a city ID is known.
        LocationHelper.stopLocation();
        //加载气象数据
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("key", WeatherConfig.getApiKey());
        params2.put("location", location);

        // This request supplies every value the layouts show. It sends the API key and the city
        // ID.
        WeatherClient.getInstance().requestText("https://api.widget.example/plugin/data", params2, new StringCallback2() {
            @Override
            public void onSuccess(String data) {
                Log.i("widgetLog", "onSuccess: "+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    AllData allData = new Gson().fromJson(data, AllData.class);
                    // The nested "now" and "aqi" objects are read back as strings and parsed
                    // separately. A missing key throws JSONException, which the catch below
                    // prints, and nothing is drawn.
                    Now now = new Gson().fromJson(jsonObject.getString("now"), Now.class);
                    // This is a substring test on the raw text, so any occurrence of "alarm"
                    // anywhere in the response enables reading the alarm list.
                    List<AllData.AlarmBean> alarm = data.contains("alarm") ? allData.getAlarms() : null;
                    Aqi aqi = new Gson().fromJson(jsonObject.getString("aqi"), Aqi.class);
                    String temp = now.getTemperature();
                    String windDirection = now.getWindDirection();
                    String weatherText = now.getWeatherText();
                    // Only the first alarm's title is passed on, and it is null when there are no
                    // alarms.
                    String typicalImpact = alarm != null && !alarm.isEmpty() ? alarm.get(0).getTitle() : null;
                    // Strips "污染" before parsing, e.g. "75" parses to 75, which maps to "良". Only
                    // JSONException is caught here, so a non-numeric value lets parseInt's
                    // NumberFormatException escape this callback.
                    String aqiStr = aqi.getAqi().replaceAll("污染","");
                    int aqiInt = Integer.parseInt(aqiStr);
                    String aqiQuality = getAqiLevel(aqiInt);
                    String windLevel = now.getWindLevel();
                    String humidity = now.getHumidity();
                    // Argument order matters. In the builders the temp value ends up inside the
                    // weather icon address, and weatherText is the text shown with the degree
                    // sign.
                    showWeatherLayout(temp, weatherText, typicalImpact, aqiQuality, windLevel, humidity, windDirection, aqiStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("widgetLog", "onError: ", e);
            }
        });
    }

    private void showWeatherLayout(String temp, String weatherText, String alarm, String aqiQuality, String windLevel, String humidity,String windDirection,String aqi) {
        // An empty type falls back to the detailed layout. Every call appends a new tree to this
        // view without removing earlier ones, so repeated loads stack panels.
        if (TextUtils.isEmpty(layoutType)) {
            buildDetailedLayout(activity, gravity, temp, weatherText, alarm, aqiQuality, windLevel, humidity);
        } else {
            switch (layoutType) {
                // 详细版
                case "horizontal":
                    buildDetailedLayout(activity, gravity, temp, weatherText, alarm, aqiQuality, windLevel, humidity);
                    break;
                case "vertical":
                    // The vertical and square builders receive the alarm title in their aqiQuality
                    // parameter. It decides whether an alert icon appears and which color it uses.
                    buildVerticalLayout(activity,gravity,temp,weatherText,alarm);
                    break;
                case "square":
                    buildSquareLayout(activity,gravity,temp,weatherText,alarm);
                    break;
                case "horizon_loc":
                    buildTodayLayout(activity,gravity,weatherText,windDirection,aqiQuality,aqi);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a square block: a row holding the temperature text and an optional alert icon, placed
     * above a large weather icon. The scale unit is viewHeight/48; a measured height of 96 gives
     * 2, a 72×72 block, a 48px weather icon and a 20px alert icon. The new size replaces viewWidth
     * and viewHeight, so a second call starts from 72.
     */
    private void buildVerticalLayout(Context context, int gravity, String temp, String weatherText, String aqiQuality) {
        RelativeLayout.LayoutParams layoutBackgroundParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        float base = (float) viewHeight / 48;
        // Before the first layout pass viewHeight is 0. The block then keeps MATCH_PARENT, but
        // base is 0 and every base-scaled icon gets zero size.
        if (viewHeight != 0) {
            viewWidth = base * 36;
            viewHeight = base * 36;
            layoutBackgroundParam = new RelativeLayout.LayoutParams((int) viewWidth, (int) viewHeight);
        }

        long currentHour = TimeUtil.getCurrentHour();
        // Hours 6 through 18 inclusive pick the day suffix, e.g. hour 18 gives "d" and hour 19
        // gives "n".
        String day_night = "n";
        if (currentHour >= 6 && currentHour <= 18) {
            day_night = "d";
        }

        RelativeLayout layoutBackground = new RelativeLayout(context);
        layoutBackground.setLayoutParams(layoutBackgroundParam);
        selfView.setGravity(gravity);
        if (this.padding == 0) {
            layoutBackground.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            layoutBackground.setPadding(padding, padding, padding, padding);
        }
        //垂直布局大区域
        RelativeLayout.LayoutParams layoutAllParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layoutAll = new LinearLayout(context);
        layoutAll.setLayoutParams(layoutAllParam);
        layoutAll.setOrientation(LinearLayout.VERTICAL);
        //垂直布局第一个模块
        LinearLayout layoutTemp = new LinearLayout(context);
        layoutTemp.setOrientation(LinearLayout.HORIZONTAL);
        //第一个模块左边
        LinearLayout.LayoutParams layoutAirParams;
        // Without an alert title the temperature cell takes the full row width and uses 12sp text
        // instead of 10sp.
        if (!TextUtils.isEmpty(aqiQuality)) {
            layoutAirParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutAirParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        //气温
        TextView tempView = createTextView(context, tempViewId, weatherText + "℃");
        if (!TextUtils.isEmpty(aqiQuality)) {
            tempView.setTextSize(10);
        } else {
            tempView.setTextSize(12);
        }
        RelativeLayout tempLayout = wrapCentered(context, tempView);

        layoutTemp.addView(tempLayout, layoutAirParams);
        //预警icon
        LinearLayout.LayoutParams airIconParams =
                new LinearLayout.LayoutParams((int) (base * 10), (int) (base * 10));
        if (!TextUtils.isEmpty(aqiQuality)) {
            // The alert title's color name chooses the icon file through colorNameToIconCode.
            ImageView airIconView = createIconView(context, weatherIconViewId,
                    "https://static.widget.example/20200701/icon/a/" + colorNameToIconCode(aqiQuality) + ".png");
            layoutTemp.addView(airIconView, airIconParams);
        }
        layoutAll.addView(layoutTemp);
        //天气icon
        LinearLayout.LayoutParams weatherIconParams = new LinearLayout.LayoutParams((int) (base * 24),
                (int) (base * 24));

        // The icon address is built from the style prefix, the first string argument and the day
        // or night suffix.
        ImageView weatherIconView = createIconView(context, iconViewId,
                "https://static.widget.example/20200701/icon/c/" + iconStyle + temp + day_night + ".png");
        layoutAll.addView(weatherIconView, weatherIconParams);

        layoutBackground.setGravity(Gravity.CENTER);

        //添加大区域
        layoutBackground.addView(layoutAll);
        selfView.addView(layoutBackground);
    }

    /**
     * Wraps a view at its wrap-content size inside a centering RelativeLayout. This keeps text and
     * icons centered inside cells that are fixed-size or match the parent.
     */
    private RelativeLayout wrapCentered(Context context, View view) {
        RelativeLayout.LayoutParams textIconParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout linearLayoutTemp = new RelativeLayout(context);
        linearLayoutTemp.setGravity(Gravity.CENTER);
        linearLayoutTemp.addView(view, textIconParams);
        return linearLayoutTemp;
    }

    /**
     * Builds a wide block: a column holding an optional alert icon over clickable temperature
     * text, beside a weather icon. A measured height of 96 gives base 2 and a block 48 tall, which
     * is 100 wide when the shown text has at most two characters and 140 otherwise. Like the
     * vertical builder, it writes the new size back into viewWidth and viewHeight.
     */
    private void buildSquareLayout(Context context, int gravity, String temp, String weatherText, String aqiQuality) {
        RelativeLayout.LayoutParams layoutBackgroundParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        float base = (float) viewHeight / 48;
        if (viewHeight != 0) {
            if (weatherText.length() <= 2) {
                viewWidth = base * 50;
            } else {
                viewWidth = base * 70;
            }
            viewHeight = base * 24;
            layoutBackgroundParam = new RelativeLayout.LayoutParams((int) viewWidth, (int) viewHeight);
        }

        long currentHour = TimeUtil.getCurrentHour();
        String day_night = "n";
        if (currentHour >= 6 && currentHour <= 18) {
            day_night = "d";
        }

        RelativeLayout layoutBackground = new RelativeLayout(context);
        layoutBackground.setLayoutParams(layoutBackgroundParam);
        selfView.setGravity(gravity);
        if (this.padding == 0) {
            layoutBackground.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            layoutBackground.setPadding(padding, padding, padding, padding);
        }
        RelativeLayout.LayoutParams layoutAllParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layoutAll = new LinearLayout(context);
        layoutAll.setOrientation(LinearLayout.HORIZONTAL);
        layoutAll.setLayoutParams(layoutAllParam);
        //垂直布局第一个模块
        LinearLayout layoutTemp = new LinearLayout(context);
        layoutTemp.setOrientation(LinearLayout.VERTICAL);
        //预警icon
        LinearLayout.LayoutParams airIconParams = new LinearLayout.LayoutParams((int) (base * 12), (int) (base * 12));
        if (!TextUtils.isEmpty(aqiQuality)) {
            ImageView airIconView = createIconView(context, weatherIconViewId,
                    "https://static.widget.example/20200701/icon/a/" + colorNameToIconCode(aqiQuality) + ".png");
            layoutTemp.addView(airIconView, airIconParams);
        }
        //气温
        LinearLayout.LayoutParams layoutAirParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tempView = createTextView(context, tempViewId, weatherText + "℃");
        if (!TextUtils.isEmpty(aqiQuality)) {
            tempView.setTextSize(10);
        } else {
            tempView.setTextSize(12);
        }
        // wrapClickable also routes taps on the temperature text to onClick.
        RelativeLayout tempLayout = wrapClickable(context, tempView);
        layoutTemp.addView(tempLayout, layoutAirParams);
        layoutAll.addView(layoutTemp);
        //天气icon
        LinearLayout.LayoutParams weatherIconParams = new LinearLayout.LayoutParams((int) (base * 24),
                ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView weatherIconView = createIconView(context, iconViewId,
                "https://static.widget.example/20200701/icon/c/" + iconStyle + temp + day_night + ".png");
        layoutAll.addView(weatherIconView, weatherIconParams);


        layoutBackground.setGravity(Gravity.CENTER);
        layoutBackground.addView(layoutAll);

        selfView.addView(layoutBackground);
    }

    /**
     * Creates single-line, centered text in the current textColor. The id lets onClick tell which
     * view was tapped.
     */
    private TextView createTextView(Context context, int tempViewId, String temp) {
        TextView tempView = new TextView(context);
        tempView.setId(tempViewId);
        tempView.setMaxLines(1);
        tempView.setGravity(Gravity.CENTER);
        tempView.setText(temp);
        tempView.setTextColor(textColor);
        return tempView;
    }

    /**
     * Builds one horizontal row: weather icon, temperature, an optional alert icon, an AQI color
     * bar above its label, then wind and humidity icons with their values. The height is
     * recomputed from the measured width at a 366:48 ratio, e.g. a width of 732 gives 96. The
     * alarm string only chooses the alert icon; aqiQuality drives the bar.
     */
    @SuppressLint("ResourceType")
    private void buildDetailedLayout(Context context, int gravity, String temperature, String weatherText, String alarm, String aqiQuality, String windLevel, String humidity) {
        RelativeLayout.LayoutParams layoutBackgroundParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Taken before viewHeight is reassigned below, so icon sizes follow the measured height,
        // e.g. 120 gives 2.5 and a 60px weather icon.
        float base = viewHeight / 48;
        if (viewWidth != 0) {
            viewHeight = viewWidth * 48 / 366;
            layoutBackgroundParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, (int) viewHeight);
        }
        RelativeLayout layoutBackground = new RelativeLayout(context);
        layoutBackground.setLayoutParams(layoutBackgroundParam);
        selfView.setGravity(gravity);
        if (this.padding == 0) {
            layoutBackground.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            layoutBackground.setPadding(padding, padding, padding, padding);
        }

        long currentHour = TimeUtil.getCurrentHour();
        String day_night = "n";
        if (currentHour >= 6 && currentHour <= 18) {
            day_night = "d";
        }
        LinearLayout.LayoutParams weatherIconParams =
                new LinearLayout.LayoutParams((int) (base * 24),
                        ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout linearLayoutWeatherIcon = wrapCentered(context, createIconView(context, iconViewId, "https://static.widget.example/20200701/icon/c/" + iconStyle + temperature + day_night + ".png"));

        LinearLayout.LayoutParams layoutAirParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout tempLayout = wrapCentered(context, createTextView(context, tempViewId, weatherText + "℃"));

        LinearLayout.LayoutParams airIconParams =
                new LinearLayout.LayoutParams((int) (base * 16),
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // This placeholder is added to the row only when an alert title exists. In that case it is
        // replaced by the loaded icon.
        ImageView airIconView = new ImageView(context);
        if (!TextUtils.isEmpty(alarm)) {
            airIconView = createIconView(context, weatherIconViewId, "https://static.widget.example/20200701/icon/a/" + colorNameToIconCode(alarm) + ".png");
        }

        ImageView aqiColorView = new ImageView(context);
        aqiColorView.setId(2131532185);
        // getAqiLevelColor switches on the label, so aqiQuality must not be null; the labels from
        // getAqiLevel never are.
        aqiColorView.setBackgroundColor(getAqiLevelColor(aqiQuality));
        LinearLayout.LayoutParams aqiTextParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (base * 14));
        LinearLayout.LayoutParams aqiStatueParams;
        // One-character levels such as 优 or 良 get a bar 8 base units wide instead of 17, and every
        // bar is 1 unit tall. With base 2 that is 16×2 versus 34×2 pixels.
        if (aqiQuality.length() == 1) {
            aqiStatueParams = new LinearLayout.LayoutParams((int) (base * 8), (int) (base * 1));
        } else {
            aqiStatueParams = new LinearLayout.LayoutParams((int) (base * 17), (int) (base * 1));
        }
        aqiColorView.setPadding(5, 0, 5, 0);

        RelativeLayout aqiTextViewLayout = wrapCentered(context, createTextView(context, 2131532179, aqiQuality));
        aqiTextViewLayout.setPadding(3, 0, 3, 0);

        LinearLayout aqiLayout = new LinearLayout(context);
        aqiLayout.setOrientation(LinearLayout.VERTICAL);
        aqiLayout.addView(aqiColorView, aqiStatueParams);
        aqiLayout.addView(aqiTextViewLayout, aqiTextParams);
        aqiLayout.setPadding(5, 0, 5, 5);

        LinearLayout.LayoutParams aqiParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout aqiLayouts = new RelativeLayout(context);
        aqiLayouts.setGravity(Gravity.CENTER);
        aqiLayouts.addView(aqiLayout);

        // The icon width reuses the AQI label height of 14 base units, so the wind and humidity
        // icons match it.
        LinearLayout.LayoutParams windIconParams = new LinearLayout.LayoutParams(aqiTextParams.height, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageWind = createIconView(context, 2131532181, "https://api.widget.example/sdk/static/images/wind.png");
        // The black style uses the dark icon variants so they stay visible on the white
        // background.
        if ("a-".equals(iconStyle)) {
            imageWind = createIconView(context, 2131532181, "https://api.widget.example/sdk/static/images/wind-black.png");
        }
        RelativeLayout windLevelLayout = wrapCentered(context, createTextView(context, 2131532182, windLevel + "级"));
        LinearLayout.LayoutParams windLevelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams humidityIconParams = new LinearLayout.LayoutParams(aqiTextParams.height, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageWater = createIconView(context, 2131532180, "https://api.widget.example/sdk/static/images/water.png");
        if ("a-".equals(iconStyle)) {
            imageWater = createIconView(context, 2131532180, "https://api.widget.example/sdk/static/images/water-black.png");
        }
        RelativeLayout humidityLayout = wrapCentered(context, createTextView(context, 2131532183, humidity + "%"));
        LinearLayout.LayoutParams humidityParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // The order in which children are added is their left-to-right order on screen.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(linearLayoutWeatherIcon, weatherIconParams);
        layout.addView(tempLayout, layoutAirParams);
        if (!TextUtils.isEmpty(alarm)) {
            layout.addView(airIconView, airIconParams);
        }
        layout.addView(aqiLayouts, aqiParams);
        layout.addView(imageWind, windIconParams);
        layout.addView(windLevelLayout, windLevelParams);
        layout.addView(imageWater, humidityIconParams);
        layout.addView(humidityLayout, humidityParams);

        layout.setPadding(3, 5, 5, 5);
        layout.setLayoutParams(layoutBackgroundParam);

        layoutBackground.addView(layout, humidityParams);

        selfView.addView(layoutBackground);
    }

    @SuppressLint("ResourceType")
    private void buildTodayLayout(Context context, int gravity, String weatherText, String windDirection, String aqiQuality, String aqi) {
        RelativeLayout.LayoutParams layoutBackgroundParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout layoutBackground = new RelativeLayout(context);
        layoutBackground.setLayoutParams(layoutBackgroundParam);
        layoutBackground.setGravity(RelativeLayout.CENTER_VERTICAL);
        selfView.setGravity(gravity);
        if (this.padding == 0) {
            layoutBackground.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            layoutBackground.setPadding(padding, padding, padding, padding);
        }

        LinearLayout ll_today_weather = new LinearLayout(context);
        ll_today_weather.setOrientation(LinearLayout.HORIZONTAL);

        //实时温度
        LinearLayout.LayoutParams params_temp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView curTemp = createTextView(context, tempViewId, weatherText + "°");
        curTemp.setTextSize(DensityUtil2.scaleTextSize(context, 60));
        curTemp.setPadding(16, 0, 0, 0);
        curTemp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ll_today_weather.addView(wrapCentered(context, curTemp), params_temp);

        //右边 位置 天气 空气质量
        LinearLayout.LayoutParams params_right = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The right column is fixed at 60px tall. Both rows use height 0 with weight 1, so each
        // gets 30px.
        LinearLayout.LayoutParams params_right_con = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60);
        //右边内部布局
        LinearLayout ll_right_inner = new LinearLayout(context);
        ll_right_inner.setOrientation(LinearLayout.VERTICAL);
        ll_right_inner.setLayoutParams(params_right_con);

        //位置 气象描述
        LinearLayout ll_des = new LinearLayout(context);
        LinearLayout.LayoutParams params_des = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, (float) 1);
        ll_des.setOrientation(LinearLayout.HORIZONTAL);
        // Shows cityName, which searchCity sets. When loadWeatherData was called directly the
        // field is still null.
        TextView localCity = createTextView(context, cityViewId, cityName);
        localCity.setPadding(20, 0, 0, 0);
        TextView wea = createTextView(context, weatherTextViewId, windDirection);
        wea.setPadding(20, 0, 0, 0);
        ll_des.addView(localCity, params_right);
        ll_des.addView(wea, params_right);

        //空气质量 级别
        LinearLayout ll_aqi = new LinearLayout(context);
        ll_aqi.setOrientation(LinearLayout.HORIZONTAL);
        TextView aqi_lev = createTextView(context, airViewId, aqi);
        TextView aqi_des = createTextView(context, 2131532179, aqiQuality);
        aqi_des.setPadding(20, 0, 0, 0);
        aqi_lev.setPadding(20, 0, 0, 0);

        aqi_lev.setTextColor(getAqiLevelColor(aqiQuality));

        // Two-character levels add the pollution suffix, e.g. 轻度 becomes "空气轻度污染" while 良 stays
        // "空气良".
        aqi_des.setText("空气" + aqiQuality);
        if (aqiQuality.length() > 1) {
            aqi_des.setText("空气" + aqiQuality + "污染");
        }
        aqi_des.setTextSize(DensityUtil2.scaleTextSize(context, 24));
        aqi_lev.setTextSize(DensityUtil2.scaleTextSize(context, 24));
        wea.setTextSize(DensityUtil2.scaleTextSize(context, 24));
        localCity.setTextSize(DensityUtil2.scaleTextSize(context, 24));

        ll_aqi.addView(aqi_des, params_right);
        ll_aqi.addView(aqi_lev, params_right);
        ll_right_inner.addView(ll_des, params_des);
        ll_right_inner.addView(ll_aqi, params_des);

        RelativeLayout rl_ll_aqi = new RelativeLayout(context);
        rl_ll_aqi.setLayoutParams(params_right);
        rl_ll_aqi.setGravity(Gravity.CENTER_VERTICAL);
        rl_ll_aqi.addView(ll_right_inner);
        ll_today_weather.addView(rl_ll_aqi);

        ll_today_weather.setPadding(3, 5, 5, 5);
        ll_today_weather.setLayoutParams(layoutBackgroundParam);

        layoutBackground.addView(ll_today_weather, params_temp);

        selfView.addView(layoutBackground);
    }

    /**
     * Works like wrapCentered but fills the parent's height and registers this view as the wrapped
     * view's click listener.
     */
    private RelativeLayout wrapClickable(Context context, View view) {
        RelativeLayout.LayoutParams textIconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout linearLayoutTemp = new RelativeLayout(context);
        linearLayoutTemp.setGravity(Gravity.CENTER);
        linearLayoutTemp.addView(view, textIconParams);

        view.setOnClickListener(this);
        return linearLayoutTemp;
    }

    /**
     * setImageURL belongs to MyImageView, so the view is created as one and cast back for that
     * call. The 3px padding keeps the image off the cell edges.
     */
    private ImageView createIconView(Context context, int iconViewId, String address) {
        ImageView weatherIconView = new MyImageView(context);
        weatherIconView.setId(iconViewId);
        weatherIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ((MyImageView) weatherIconView).setImageURL(address);
        weatherIconView.setPadding(3,3,3,3);
        return weatherIconView;
    }

    public void setTemperatureSize(int size) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView = createTextView(activity, tempViewId, "°");
        textView.setTextSize(size);
        wrapCentered(activity, textView);
    }

    /**
     * Only a click made while SdkState.useGps is false opens SdkWebViewActivity. Because the flag
     * lives in shared state, later clicks from any panel open nothing here.
     */
    @Override
    public void onClick(View view) {
        if (!SdkState.useGps) {
            activity.startActivity(new Intent(activity, SdkWebViewActivity.class));
            SdkState.useGps = true;
        }
        switch (view.getId()) {
            case tempViewId:
                break;
        }
    }

    /**
     * Upper bounds are inclusive: 50 is "优", 51 to 100 is "良", and anything above 250, e.g. 300,
     * is "严重". Values below 0 also count as "优".
     */
    private String getAqiLevel(int aqiInt) {
        return aqiInt <= 50 ? "优" : aqiInt <= 100 ? "良" : aqiInt <= 150 ? "轻度" : aqiInt <= 200 ? "中度" : aqiInt <= 250 ? "重度" : "严重";
    }

    /**
     * Any text other than the five color names, including a whole alert title, gives "white". A
     * null argument would throw NullPointerException; callers check isEmpty first.
     */
    private String colorNameToIconCode(String color) {
        String code = "";
        switch (color) {
            case "蓝色":
                code = "blue";
                break;
            case "橙色":
                code = "orange";
                break;
            case "黄色":
                code = "yellow";
                break;
            case "白色":
                code = "white";
                break;
            case "红色":
                code = "red";
                break;
            default:
                code = "white";
                break;
        }
        return code;
    }

    /**
     * Unrecognized labels get the same green as "优". A null label throws NullPointerException from
     * the switch.
     */
    private static int getAqiLevelColor(String currentAqiLabel) {
        switch (currentAqiLabel) {
            case "优":
                return Color.parseColor("#59c90e");
            case "良":
                return Color.parseColor("#FDCA26");
            case "轻度":
                return Color.parseColor("#FA6D1D");
            case "中度":
                return Color.parseColor("#E2302A");
            case "重度":
                return Color.parseColor("#F81417");
            case "严重":
                return Color.parseColor("#560614");
        }
        return Color.parseColor("#59c90e");
    }
}
