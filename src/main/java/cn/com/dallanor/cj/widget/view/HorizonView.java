/*
 * Shows current weather as one horizontal row of text and icon items inside a bordered, rounded
 * box. The constructor builds a root RelativeLayout holding a horizontal LinearLayout, and each
 * add method appends one item to that row, so call order sets left-to-right order. loadWeather
 * applies gravity and padding, turns on clicks, then resolves a place through searchCity, which
 * sets cityName and calls fetchWeather; that parses the JSON reply with Gson and fills only the
 * items that were added. Items must be added before the reply arrives to be filled, and the static
 * SdkState fields carry the chosen city between calls.
 */
package cn.com.dallanor.cj.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import cn.com.dallanor.cj.widget.net.SdkState;
import cn.com.dallanor.cj.widget.net.StringCallback2;
import cn.com.dallanor.cj.widget.net.TimeUtil;
import cn.com.dallanor.cj.widget.net.WeatherClient;
import cn.com.dallanor.cj.widget.bean.weather.Data;
import cn.com.dallanor.cj.widget.bean.weather.Search;
import cn.com.dallanor.cj.widget.bean.weather.SearchBasic;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class HorizonView extends MyRelativeLayout implements View.OnClickListener, ChangeBackInterface {
    /**
     * Refreshed from the view's real size after every layout pass by the listener set in the
     * constructor.
     */
    private float viewWidth = 0, viewHeight = 0;
    private Activity activity;
    /**
     * Applied to rootLayout in the constructor and again in loadWeather, so a value set through
     * setViewGravity only takes effect at loadWeather.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Same object as this; it is used inside the anonymous layout listener, where this would mean
     * the listener.
     */
    private HorizonView self;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private TextView cityNameText;
    private RelativeLayout alarmContainer;
    private RelativeLayout alarmIconContainer;
    private TextView temperatureText;
    private TextView airQualityText;
    private TextView aqiLabelText;
    private TextView aqiValueText;
    private TextView windLevelText;
    private TextView windDirText;
    private TextView extraText;
    private TextView rainText;
    private TextView alarmText;
    private MyImageView weatherIcon;
    private MyImageView alarmIcon;
    private MyImageView windIcon;
    private MyImageView humidityIcon;
    /**
     * The four padding fields are raw pixels from setContentPadding and reach rootLayout only in
     * loadWeather.
     */
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    /**
     * Color for the items whose add methods take no color (AQI value, air quality, alarm text). It
     * is read when each item is created, so a change affects only items added later.
     */
    private int textColor = Color.WHITE;
    private int paddingSpare = 0;
    private String orientation = "horizontal";
    private MyImageView backgroundImage;
    /**
     * Fixed ids passed to createTextView or createImageView when each item view is built.
     */
    private final int weatherIconRes = 2131532177;
    private final String logTag = "pluginDemo";
    private final int temperatureTextRes = 2131532178;
    private final int cityTextRes = 2131532048;
    private final int extraTextRes = 2131532049;
    private final int windDirTextRes = 2131532050;
    private final int aqiValueRes = 2131532179;
    private final int airQualityRes = 2131532179;
    private final int windLevelRes = 2131532182;
    private final int spareRes = 2131532183;
    private final int alarmTextRes = 2131532184;
    private final int alarmIconRes = 2131532185;
    private final int windIconRes = com.evnedor.wxhn.activity.R.layout.activity_xiangwen_list;
    private final int humidityIconRes = cn.com.elrotor.loginutil.R.layout.item_share_pop_layout;
    private String iconPrefix = "b-";
    /**
     * Starting text for the city item; searchCity overwrites it, and fetchWeather copies it into
     * cityNameText.
     */
    private String cityName = "北京";
    private final int rainTextRes = 2131532051;
    /**
     * Read by fetchWeather on each reply: true loads a background image for the current condition,
     * false leaves that image transparent.
     */
    private boolean defaultBackground=true;

    public HorizonView(Context context) {
        this(context, null);
    }

    public HorizonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RtlHardcoded")
    public HorizonView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
        self = this;
        // The listener stays registered, so both size fields follow every later layout change.
        self.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWidth = self.getWidth();
                viewHeight = self.getHeight();
            }
        });
        // Wrap-content width lets the content row be only as wide as its items, so the root
        // layout's gravity can place it left, centre or right.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(layoutParams);
        // Must come after activity is set, because the corner radius is converted with dip2px
        // using it. It gives a transparent fill, a white border of width 1 passed straight to
        // setStroke (pixels) and a radius of 5 dp.
        setCornerBackground(5, Color.TRANSPARENT, 1, Color.WHITE);
        backgroundImage = new MyImageView(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setId(2131529728);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(contentLayout, layoutParams1);
        // At this point gravity can only be its CENTER default, since no setter can have run yet.
        rootLayout.setGravity(gravity);
        self.addView(rootLayout);
    }

    /**
     * Replaces any bitmap set on the root layout by setBitmap.
     */
    public void setBackColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    /**
     * Passes the bitmap and 10 to toRoundedBitmap and uses the result as the root layout's
     * background. It then sits inside the border drawn on this view and under the content row.
     */
    @Override
    public void setBitmap(Bitmap b) {
        b = toRoundedBitmap(b, 10);
        Drawable drawable = new BitmapDrawable(activity.getResources(), b);
        rootLayout.setBackground(drawable);
    }

    /**
     * Stored only; the next weather reply reads it.
     */
    public void setDefaultBack(boolean d){
        this.defaultBackground=d;
    }

    /**
     * Any string other than the three handled falls back to CENTER, and a null argument throws
     * NullPointerException from the string switch. The value is stored only and is applied at
     * loadWeather.
     */
    @SuppressLint("RtlHardcoded")
    public void setViewGravity(String gravity) {
        switch (gravity) {
            case "center":
                this.gravity = Gravity.CENTER;
                break;
            case "left":
                this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case "right":
                this.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                this.gravity = Gravity.CENTER;
        }
    }

    /**
     * Does not recolor items already added.
     */
    public void setViewTextColor(int color) {
        this.textColor = color;
    }

    /**
     * location is either a place name or a "longitude,latitude" string built in loadWeather.
     * Errors are only logged, so the display keeps whatever it showed before.
     */
    private void searchCity(String location) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("location", location);
        values.put("lang", "zh");
        values.put("group", "cn");
        values.put("number", "3");
        values.put("key", WeatherConfig.getSearchKey());
        WeatherClient.getInstance().requestData("https://search.heweather.net/sdk/find",
                values, Search.class, new DataCallback<Search>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.i(logTag, "getSearchError: ", e);
                    }

                    @Override
                    public void onSuccess(List<Search> result) {
                        // An empty list counts as no match. Only the first result and its first
                        // match are used, even though "number" asks for up to three.
                        List<SearchBasic> basic = result.isEmpty() ? null : result.get(0).getBasic();
                        if (basic != null && basic.size() > 0) {
                            SearchBasic curBasic = basic.get(0);
                            // Picks the name by preference: preferred name, then secondary, then
                            // fallback, each only when non-empty except the last.
                            if (!TextUtils.isEmpty(curBasic.getPreferredName())) {
                                cityName = curBasic.getPreferredName();
                            } else if (!TextUtils.isEmpty(curBasic.getSecondaryName())) {
                                cityName = curBasic.getSecondaryName();
                            } else {
                                cityName = curBasic.getFallbackName();
                            }
                            // Removes every "CN" from the id, not just a leading one, so an id
                            // such as "CN123" becomes "123" before it is sent to fetchWeather.
                            String cityId = curBasic.getCityId().replace("CN", "");
                            fetchWeather(cityId);
                            // Records a page address for this city id in the shared SdkState, next
                            // to the locationMode that fetchWeather stores.
                            SdkState.lastLocation = "https://apip.weatherdt.com/sdk/weather.html?location=" + cityId;
                            Log.i(logTag, "getSearchSuccess :" + cityId);
                        } else {
                            // With no match, the view falls back to the default city name and a
                            // fixed city id so it still shows data, and the error is logged.
                            cityName="北京";
                            fetchWeather("101010100");
                            SdkState.lastLocation = "https://apip.weatherdt.com/sdk/weather.html?location=" + "101010100";
                            Log.i(logTag, "error: " + "请传入正确城市");
                        }

                    }
                });
    }

    /**
     * Values are pixels, unlike the item paddings, which go through dip2px. They are stored only
     * and are applied in loadWeather.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    /**
     * radius is in dp and converted; borderSize is pixels. The result replaces this view's whole
     * background.
     */
    public void setCornerBackground(int radius, int color, int borderSize, int borderColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(borderSize, borderColor);
        gradientDrawable.setCornerRadius(DensityUtil2.dip2px(activity, radius));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        self.setBackground(gradientDrawable);
    }

    /**
     * Storing cityId in SdkState.locationMode lets requestWeather with an empty location fetch the
     * same city again. The reply arrives as raw text and is parsed here rather than by the client.
     */
    public void fetchWeather(String cityId) {
        SdkState.locationMode = cityId;
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("location", cityId);
        values.put("key", WeatherConfig.getApiKey());
        WeatherClient.getInstance().requestText("https://apip.weatherdt.com/v2/plugin/data/sdk",
                values, new StringCallback2() {
                    @Override
                    public void onError(Throwable e) {
                        Log.i(logTag, "onError: " + e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i(logTag, "onSuccess: " + response);
                        Data data = new Gson().fromJson(response, Data.class);
                        // Comparison ignores case, and a null status also fails it; any other
                        // status skips every update silently.
                        if ("ok".equalsIgnoreCase(data.getStatus())) {
                            Data.AirNowCityBean airBean = data.getAirNowCity();
                            Data.NowBean nowBean = data.getNow();
                            List<Data.AlarmBean> alarmBeans = data.getAlarm();
                            // When the air block is missing, aqi and quality are null, and the two
                            // air items keep their previous text because of the isEmpty checks
                            // below.
                            String aqi = airBean != null ? airBean.getAqi() : null;
                            String quality = airBean != null ? airBean.getQuality() : null;
                            String icon = nowBean.getIcon();
                            String windDir = nowBean.getWindDir();
                            String windSpeed = nowBean.getWindSpeed();
                            String temperature = nowBean.getTemperature();
                            String dirDegree = nowBean.getDirDegree();
                            String windLevel = nowBean.getWindLevel();
                            Data.RainBean rainBean = data.getRain();
                            // Defaults to empty, so a reply without a rain block clears the rain
                            // item rather than keeping the old text.
                            String rain_text="";
                            if(rainBean!=null){
                                 rain_text= rainBean.getRainText();
                            }
                            // Only the first alarm is shown. The containers are shown on this
                            // branch and hidden on the other.
                            if (alarmBeans != null && alarmBeans.size() > 0) {
                                Data.AlarmBean alarmBean = alarmBeans.get(0);
                                String alarm = alarmBean.getLevel();
                                String txt = alarmBean.getText();
                                // alarmContainer is assigned in the same call that creates
                                // alarmText, so a non-null alarmText means the container exists.
                                // The same holds for alarmIcon and alarmIconContainer.
                                if (alarmText != null) {
                                    alarmContainer.setVisibility(VISIBLE);
                                    alarmText.setVisibility(VISIBLE);
                                    // Shows the level followed by the word for warning; color and
                                    // icon name both derive from the same level string.
                                    alarmText.setText(alarm + "预警");
                                    alarmText.setTextColor(getAlarmColor(alarm));
                                }
                                if (alarmIcon != null) {
                                    alarmIconContainer.setVisibility(VISIBLE);
                                    alarmIcon.setVisibility(VISIBLE);
                                    alarmIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/a/" + getAlarmIconName(alarm) + ".png");
                                }
                            } else {
                                if (alarmText != null) {
                                    alarmContainer.setVisibility(GONE);
                                    alarmText.setVisibility(GONE);
                                }
                                if (alarmIcon != null) {
                                    alarmIconContainer.setVisibility(GONE);
                                    alarmIcon.setVisibility(GONE);
                                }
                            }
                            if (windIcon != null) {
                                // Two text values, rotating wind and no steady direction, get
                                // their own fixed icons. Any other value is turned into an angle
                                // by getWindAngle and used to rotate a single arrow icon.
                                switch (dirDegree) {
                                    case "旋转风":
                                        windIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/w/rotate.png");
                                        break;
                                    case "无持续风向":
                                        windIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/w/no-direction.png");
                                        break;
                                    default:
                                        windIcon.setRotatedImageURL("https://apip.weatherdt.com/20200701/icon/w/wind.png",
                                                getWindAngle(dirDegree));
                                }
                            }
                            if (rainText != null) {
                                rainText.setText(rain_text);
                            }
                            // Hours 6 through 18 inclusive count as day, so hour 18 gives "d" and
                            // hour 19 or hour 5 gives "n".
                            long curHour = TimeUtil.getCurrentHour();
                            String dayOrNight = "n";
                            if (curHour >= 6 && curHour <= 18) {
                                dayOrNight = "d";
                            }

                            if (weatherIcon != null) {
                                // The file name is the condition code plus d or n, so code "101"
                                // at hour 20 gives "101n.png", either fetched over the network or
                                // read from the app's assets.
                                if (WeatherConfig.useNetworkIcons) {
                                    weatherIcon.setImageURL("https://apip.weatherdt.com/20200701/icon/c/" + icon + dayOrNight + ".png");
                                } else {
                                    weatherIcon.setImageBitmap(loadAssetBitmap(activity, icon + dayOrNight + ".png"));
                                }
                            }
                            if (backgroundImage != null) {
                                if(defaultBackground) {
                                    // Registers this view with ChangeBackUtil before starting the
                                    // background load.
                                    ChangeBackUtil.setFirstListener(HorizonView.this);
                                    backgroundImage.loadBitmapURL("https://apip.weatherdt.com/20200701/bg/app/" + icon + dayOrNight + ".png");
                                }else{
                                    backgroundImage.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }
                            if (temperatureText != null) {
                                temperatureText.setText(temperature + "℃");
                            }
                            if (airQualityText != null && !TextUtils.isEmpty(quality)) {
                                airQualityText.setText(quality);
                                airQualityText.setTextColor(getQualityColor(quality));
                            }
                            if (aqiValueText != null && !TextUtils.isEmpty(aqi)) {
                                aqiValueText.setText(aqi);
                                // Colored by the quality text, not by the numeric AQI, so the
                                // value and the quality label always share a color.
                                aqiValueText.setTextColor(getQualityColor(quality));
                            }
                            if (windLevelText != null) {
                                windLevelText.setText(windLevel + "级");
                            }
                            if (windDirText != null) {
                                windDirText.setText(windDir);
                            }
                            // cityName was set by searchCity before it called fetchWeather. When
                            // fetchWeather runs from requestWeather with an empty location, it
                            // keeps the name from the earlier search.
                            if (cityNameText != null) {
                                cityNameText.setText(cityName);
                            }
                        }
                    }
                });
        // Runs right after the request is handed to the client, not when the reply arrives, so
        // location updates stop as soon as a fetch starts.
        LocationHelper.stopLocation();
    }

    /**
     * Default padding of 3 dp on every side.
     */
    private void addRainText(int textSize, int textColor) {
        this.addRainText(textSize, textColor, 3, 3, 3, 3);
    }

    /**
     * Paddings are converted to pixels before the duplicate check. A second call returns without
     * changing anything, so size, color and padding come from the first call only.
     */
    private void addRainText(int textSize, int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (rainText != null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        // The placeholder text says there is no precipitation in the next two hours; fetchWeather
        // replaces it.
        rainText = createTextView(activity, rainTextRes, "最近两小时无降水", textColor);
        rainText.setTextSize(textSize);
        rainText.setPadding(left, top, right, bottom);
        View view = wrapCenteredWrapContent(activity, rainText);
        contentLayout.addView(view, params);
    }

    public void addCityName(int textSize, int textColor) {
        this.addCityName(textSize, textColor, 3, 3, 3, 3);
    }

    public void addCityName(int textSize, int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (cityNameText != null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        // Starts with the current cityName, which is the default name unless a search has already
        // finished.
        cityNameText = createTextView(activity, cityTextRes, cityName, textColor);
        cityNameText.setTextSize(textSize);
        cityNameText.setPadding(left, top, right, bottom);
        View view = wrapCenteredWrapContent(activity, cityNameText);
        contentLayout.addView(view, params);
    }

    public void addAlarmText(int textSize) {
        this.addAlarmText(textSize, 3, 3, 3, 3);
    }


    /**
     * 设置每项距离父布局左上右下的距离
     */
    public void addAqiValue(int textSize, int left, int top, int right, int bottom) {
        // Uses the textColor field as it is at call time.
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (aqiValueText != null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        aqiValueText = createTextView(activity, aqiValueRes, "", textColor);
        aqiValueText.setTextSize(textSize);
        aqiValueText.setPadding(left, top, right, bottom);
        View view = wrapCenteredWrapContent(activity, aqiValueText);
        contentLayout.addView(view, params);
    }

    public void addAqiValue(int textSize) {
        this.addAqiValue(textSize, 3, 3, 3, 3);
    }

    public void addTemperature(int textSize, int textColor) {
        this.addTemperature(textSize, textColor, 3, 3, 3, 3);
    }

    /**
     * 设置每项距离父布局左上右下的距离
     */
    public void addTemperature(int textSize, int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (temperatureText != null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        temperatureText = createTextView(activity, temperatureTextRes, "", textColor);
        temperatureText.setTextSize(textSize);
        temperatureText.setPadding(left, top, right, bottom);
        View view = wrapCenteredWrapContent(activity, temperatureText);
        contentLayout.addView(view, params);
    }

    /**
     * 设置每项距离父布局左上右下的距离
     */
    public void addAirQuality(int textSize, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (airQualityText != null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        airQualityText = createTextView(activity, airQualityRes, "", textColor);
        airQualityText.setTextSize(textSize);
        airQualityText.setPadding(left, top, right, bottom);
        View view = wrapCenteredWrapContent(activity, airQualityText);
        contentLayout.addView(view, params);
    }

    /**
     * A non-empty location starts a fresh search. Null or empty refetches the city id last stored
     * in SdkState.locationMode, so no new name lookup happens.
     */
    public void requestWeather(String location) {
        if (!TextUtils.isEmpty(location)) {
            searchCity(location);
        } else {
            fetchWeather(SdkState.locationMode);
        }
    }

    public void addAirQuality(int textSize) {
        this.addAirQuality(textSize, 3, 3, 3, 3);
    }

    public void addWindLevel(int textSize, int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (windLevelText != null) {
            return;
        }
        // Placeholder wind level until the first reply.
        windLevelText = createTextView(activity, windLevelRes, "2级", textColor);
        windLevelText.setTextSize(textSize);
        windLevelText.setPadding(left, top, right, bottom);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        View view = wrapCenteredWrapContent(activity, windLevelText);
        contentLayout.addView(view, params);
    }

    public void addWindLevel(int textSize, int textColor) {
        this.addWindLevel(textSize, textColor, 3, 3, 3, 3);
    }

    public void addHumidityIcon(int width, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        width = DensityUtil2.dip2px(activity, width);
        if (humidityIcon != null) {
            return;
        }
        // The slot width includes the side paddings because the padding goes on the wrapper inside
        // that fixed width. With width 20 and sides 1, the slot is dip2px(20) plus two times
        // dip2px(1), leaving the icon dip2px(20).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width + left + right, MATCH_PARENT);
        humidityIcon = createImageView(activity, humidityIconRes, "https://apip.weatherdt.com/20200701/app/hum.png");
        View view = wrapCenteredWrapContent(activity, humidityIcon);
        view.setPadding(left, top, right, bottom);
        contentLayout.addView(view, params);
    }

    public void addAlarmIcon(int width, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        width = DensityUtil2.dip2px(activity, width);
        if (alarmIcon != null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width + left + right, MATCH_PARENT);
        alarmIcon = createImageView(activity, alarmIconRes, "https://apip.weatherdt.com/20200701/icon/a/blue.png");
        // The wrapper is kept in a field so fetchWeather can show or hide the whole slot, not just
        // the icon.
        alarmIconContainer = wrapCenteredWrapContent(activity, alarmIcon);
        alarmIconContainer.setPadding(left, top, right, bottom);
        contentLayout.addView(alarmIconContainer, layoutParams);
    }

    public void addHumidityIcon(int width) {
        this.addHumidityIcon(width, 1, 3, 1, 3);
    }

    public void addWeatherIcon(int width, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (weatherIcon != null) {
            return;
        }
        // Width is converted after the duplicate check, unlike the paddings; a repeat call returns
        // either way.
        width = DensityUtil2.dip2px(activity, width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width + left + right, MATCH_PARENT);
        long curHour = TimeUtil.getCurrentHour();
        String dayOrNight = "n";
        if (curHour >= 6 && curHour <= 18) {
            dayOrNight = "d";
        }
        // Shows the icon for code 100, day or night by the current hour, until the first reply
        // replaces it.
        weatherIcon = createImageView(activity, weatherIconRes, "https://apip.weatherdt.com/20200701/icon/c/100" + dayOrNight + ".png");
        View view = wrapCenteredWrapContent(activity, weatherIcon);
        view.setPadding(left, top, right, bottom);
        contentLayout.addView(view, params);
    }

    public void addWeatherIcon(int width) {
        this.addWeatherIcon(width, 3, 3, 3, 3);
    }

    public void addWindIcon(int width, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (windIcon != null) {
            return;
        }
        width = DensityUtil2.dip2px(activity, width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width + left + right, MATCH_PARENT);
        windIcon = createImageView(activity, windIconRes, "https://apip.weatherdt.com/20200701/icon/w/wind.png");
        View view = wrapCenteredWrapContent(activity, windIcon);
        view.setPadding(left, top, right, bottom);
        contentLayout.addView(view, params);
    }

    public void addWindIcon(int width) {
        this.addWindIcon(width, 1, 3, 1, 3);
    }

    /**
     * 设置每项距离父布局左上右下的距离
     */
    public void addAlarmText(int textSize, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (alarmText != null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);

        alarmText = createTextView(activity, alarmTextRes, "", textColor);
        alarmText.setTextSize(textSize);
        alarmText.setPadding(left, top, right, bottom);
        // Kept so fetchWeather can hide the whole slot, padding included, when there is no alarm.
        alarmContainer = wrapCenteredWrapContent(activity, alarmText);
        contentLayout.addView(alarmContainer, params);
    }

    public void addAlarmIcon(int width) {
        this.addAlarmIcon(width, 1, 3, 1, 3);
    }

    /**
     * Entry point to call after the add methods and setters, since it applies gravity and padding
     * and starts the first fetch. A saved location is searched directly; otherwise the device
     * position is requested, and a location error is only logged, so nothing is fetched.
     */
    public void loadWeather() {
        String location = WeatherConfig.getSavedLocation();
        // Clicks have no effect until this runs, because the listener is set only here.
        self.setOnClickListener(this);
        rootLayout.setGravity(gravity);
        rootLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        if (TextUtils.isEmpty(location)) {
            LocationHelper.requestLocation(activity, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(double longitude, double latitude) {
                    Log.i(logTag, "getLocationXY: " + longitude + "," + latitude);
                    // Keeps the first six characters of each decimal string, so precision depends
                    // on the integer part: 116.40739 becomes "116.40" but 39.90421 becomes
                    // "39.904". A value whose text is shorter than six characters, such as 0.0,
                    // is kept whole.
                    String xS = String.valueOf(longitude);
                    String yS = String.valueOf(latitude);
                    xS = xS.substring(0, Math.min(6, xS.length()));
                    yS = yS.substring(0, Math.min(6, yS.length()));
                    searchCity(xS + "," + yS);
                }

                @Override
                public void onError(String error) {
                    Log.i(logTag, "getLocationError: " + error);
                }
            });
        } else {
            searchCity(location);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the first click while SdkState.useGps is false opens SdkWebViewActivity. Setting
        // the flag makes later clicks do nothing, for every view that reads the same shared state.
        if (!SdkState.useGps) {
            activity.startActivity(new Intent(activity, SdkWebViewActivity.class));
            SdkState.useGps = true;
        }
        view.getId();
    }

    public void addWindDirection(int textSize, int textColor) {
        this.addWindDirection(textSize, textColor, 3, 3, 3, 3);
    }

    /**
     * Starts empty; fetchWeather fills in the direction text.
     */
    public void addWindDirection(int textSize, int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (windDirText != null) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        windDirText = createTextView(activity, windDirTextRes, "", textColor);
        windDirText.setTextSize(textSize);
        windDirText.setPadding(left, top, right, bottom);
        View view = wrapCenteredWrapContent(activity, windDirText);
        contentLayout.addView(view, params);
    }

    public void addAqiLabel(int textSize, int textColor) {
        this.addAqiLabel(textSize, textColor, 3, 3, 3, 3);
    }

    /**
     * Fixed "AQI" label; fetchWeather never changes its text.
     */
    public void addAqiLabel(int textSize, int textColor, int left, int top, int right, int bottom) {
        left = DensityUtil2.dip2px(activity, left);
        top = DensityUtil2.dip2px(activity, top);
        right = DensityUtil2.dip2px(activity, right);
        bottom = DensityUtil2.dip2px(activity, bottom);
        if (aqiLabelText != null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        aqiLabelText = createTextView(activity, aqiValueRes, "AQI", textColor);
        aqiLabelText.setTextSize(textSize);
        aqiLabelText.setPadding(left, top, right, bottom);
        View view = wrapCenteredWrapContent(activity, aqiLabelText);
        contentLayout.addView(view, params);
    }


}
