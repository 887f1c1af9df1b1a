/*
 * Shows a small floating weather badge in its own window and lets the user drag it around the
 * screen. locate either uses a configured location or gets a GPS fix and resolves it to a city id
 * through searchCity, and both paths end in requestWeather. requestWeather fetches current
 * conditions and the first alarm level, then passes them to showWeather. showWeather rebuilds the
 * badge's view tree inside container and calls show, which attaches container to the
 * WindowManager. The touch listener installed by showWeather shares rawX, rawY and the touch
 * offsets with updatePosition to move the window, and treats a near-still release as a tap.
 */
package cn.com.dallanor.cj.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallanor.cj.widget.bean.weather.AllData;
import cn.com.dallanor.cj.widget.bean.weather.Now;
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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class SuspendView extends RelativeLayout {

    /**
     * Kept from the constructor so the network callbacks can build views and start activities
     * later.
     */
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    /**
     * Touch point inside the badge at ACTION_DOWN, so dragging keeps the finger at the same spot
     * on the badge instead of snapping the corner to it.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Latest screen-relative touch position, refreshed on every touch event before updatePosition
     * reads it.
     */
    private float rawX;
    private float rawY;
    /**
     * The view actually added to the window; SuspendView itself is never attached, and showWeather
     * and dismiss operate on this field.
     */
    private RelativeLayout container;
    private int statusBarHeight;
    private String apiKey;
    private String stylePrefix = "b-";//a-为黑色 b-为白色

    private int textColor = Color.WHITE;

    /**
     * Any value other than "black", including null, selects the "b-" style with white text. Call
     * it before the weather arrives, because showWeather reads both fields while building the
     * views.
     */
    public void setViewStyle(String stylePrefix) {
        if ("black".equals(stylePrefix)) {
            this.stylePrefix = "a-";
            textColor = Color.BLACK;
        } else {
            this.stylePrefix = "b-";
            textColor = Color.WHITE;
        }
    }

    public SuspendView(Context context) {
        this(context, null);
    }

    /**
     * Turns the screen position into window coordinates. For example, a finger at rawY 500 that
     * touched 40 px into the badge, with a 72 px status bar, gives y = 500 - 40 - 72 = 388.
     */
    private void updatePosition() {
        windowParams.x = (int) (rawX - touchOffsetX);
        windowParams.y = (int) (rawY - touchOffsetY - statusBarHeight);
        windowManager.updateViewLayout(container, windowParams);
    }

    /**
     * Screen position at ACTION_DOWN, compared with the release position to tell a tap from a
     * drag.
     */
    float downRawX = 0;
    float downRawY = 0;

    public SuspendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SuspendView self = this;

    /**
     * Stops any pending location lookup so a late fix cannot start a second search once a location
     * has been chosen.
     */
    private void requestWeather(String location) {
        WidgetState.locationMode = location;
        LocationHelper.stopLocation();
        HashMap<String, String> params = new HashMap<>();
        params.put("key", apiKey);
        params.put("location", location);
        // Saves the page address for this location in WidgetState, where other code can read it.
        WidgetState.lastLocation = "https://apis.forecast.example/sdk/weather.html?location=" + location;
        WeatherClient.getInstance().requestText("https://apis.forecast.example/v2/plugin/data/sdk", params, new StringCallback2() {
            @Override
            public void onSuccess(String response) {
                Log.i("freeSky", "onSuccess: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when "now" is missing, so a reply without it
                    // logs a stack trace and shows nothing.
                    Now entity = new Gson().fromJson(jsonObject.getString("now"), Now.class);
                    AllData allData = new Gson().fromJson(response, AllData.class);
                    List<AllData.AlarmBean> alarm = null;
                    // Alarms are read only when the raw text mentions "alarm"; otherwise
                    // alarmColor stays null and the badge shows no warning icon.
                    if (response.contains("alarm")) {
                        alarm = allData.getAlarm();
                    }
                    String icon = entity.getIcon();
                    String tmp = entity.getTemperature();
                    String alarmColor = null;
                    if (alarm != null && !alarm.isEmpty()) {
                        // Only the first alarm's level is used, and it becomes the colour of the
                        // warning icon.
                        alarmColor = alarm.get(0).getLevel();
                    }
                    showWeather(context, icon, tmp, alarmColor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("freeSky", "onError: ", e);
            }
        });
    }

    /**
     * Maps a Chinese colour name to the English name used in the icon file name; any unknown name
     * falls back to "white". showWeather calls it only with a non-empty value.
     */
    private String toColorName(String color) {
        String name = null;
        switch (color) {
            case "黄色":
                name = "yellow";
                break;
            case "蓝色":
                name = "blue";
                break;
            case "橙色":
                name = "orange";
                break;
            case "红色":
                name = "red";
                break;
            case "白色":
                name = "white";
                break;
            default:
                break;
        }
        if (name == null) {
            name = "white";
        }
        return name;
    }

    public SuspendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        apiKey = WeatherConfig.getKey();
        // Gives SuspendView a 64 dp square size, although the window size itself is set later by
        // show.
        self.setLayoutParams(new LayoutParams(DensityUtil2.dp2px(context, 64), DensityUtil2.dp2px(context, 64)));
        statusBarHeight = 0;
        // Looks up the system status bar height by resource name and keeps 0 when the platform has
        // none, so updatePosition then subtracts nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void showWeather(final Context context, String icon, String tmp, String alarmColor) {


        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Window params are created once and reused, so every refresh writes into the same object.
        if (this.windowParams == null) {
            this.windowParams = new WindowManager.LayoutParams();
        }

        // When 96 dp is 288 px, unit is 9, which gives a 54 px warning icon, a 108 px weather icon
        // and a 216 px window.
        int sizeNormal = DensityUtil2.dp2px(context, 96);
        // 整数除法
        float unit = sizeNormal / 32;
        LayoutParams fullSize = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The container and window params are reused when present; an existing container is
        // cleared first so each showWeather call rebuilds its layers, and show attaches it again.
        if (this.container == null) {
            this.container = new RelativeLayout(context);
        } else {
            this.container.removeAllViews();
        }
        this.container.setLayoutParams(fullSize);

        CircleImageView layout;
        if ("a-".equals(this.stylePrefix)) {//背景样式  a- 白色   b- 蓝色
            //给根布局添加一个白色背景
            layout = new CircleImageView(context, Color.WHITE);
        } else {
            //给根布局添加一个蓝色背景
            layout = new CircleImageView(context, Color.parseColor("#064FAB"));
        }
        this.container.addView(layout, fullSize);
        this.container.setId(2131532160);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        this.container.setLayoutParams(fullSize);

        // Hours 6 through 18 inclusive pick the day icon suffix "d", so 18 gives "d" and 19 gives
        // "n".
        long currentHour = TimeUtil.getCurrentHour();
        String ext = "n";
        if (currentHour >= 6 && currentHour <= 18) {
            ext = "d";
        }

        RelativeLayout contentLayout = new RelativeLayout(context);
        contentLayout.setLayoutParams(fullSize);


        LinearLayout leftContent = new LinearLayout(context);
        leftContent.setOrientation(LinearLayout.VERTICAL);
        leftContent.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams warningParams = new LinearLayout.LayoutParams((int) (6 * unit), (int) (6 * unit));
        if (!TextUtils.isEmpty(alarmColor)) {
            final ImageView ivWarning = createIconView(context, 2131532184, "https://apis.forecast.example/20200701/icon/a/" + toColorName(alarmColor) + ".png");
            leftContent.addView(ivWarning, warningParams);
        }

        LinearLayout.LayoutParams leftTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The text is made smaller when an alarm is present, leaving room for the warning icon
        // stacked above it in the vertical column.
        final TextView leftText = createTextView(context, 2131532178, tmp + "℃");
        if (!TextUtils.isEmpty(alarmColor)) {
            leftText.setTextSize(10);
        } else {
            leftText.setTextSize(12);
        }
        leftContent.addView(wrapInLayout(context, leftText), leftTextParams);

        body.addView(leftContent);


        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (12 * unit), (int) (12 * unit));
        // The icon file name joins the condition code from the reply with the day or night suffix.
        body.addView(createIconView(context, 2131532049, "https://apis.forecast.example/20200701/icon/c/" + icon +
                ext + ".png"), imageParams);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        contentLayout.addView(body, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        this.container.addView(contentLayout);


        // Returning true consumes every event, so the drag gets the whole gesture stream.
        this.container.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SuspendView.this.rawX = event.getRawX();
                SuspendView.this.rawY = event.getRawY();

                switch (event.getAction()) {

                    // Remembers both where the press started on screen and where it landed inside
                    // the badge.
                    case MotionEvent.ACTION_DOWN: {
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        touchOffsetX = event.getX();
                        touchOffsetY = event.getY();
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        updatePosition();
                    }
                    break;

                    // A release that moved less than 5 px on both axes counts as a tap. A tap
                    // opens the web activity only while WidgetState.useGps is false, then sets the
                    // flag so later taps skip the launch while it stays true.
                    case MotionEvent.ACTION_UP: {
                        // 移动不足5像素视为点击
                        if (Math.abs(event.getRawX() - downRawX) < 5 && Math.abs(event.getRawY() - downRawY) < 5) {
                            if (!WidgetState.useGps) {
                                context.startActivity(new Intent(context, SdkWebViewActivity.class));
                                WidgetState.useGps = true;
                            }
                        }
                        // The final position is applied before the offsets are reset, so the badge
                        // stays where it was dropped.
                        updatePosition();
                        touchOffsetX = touchOffsetY = 0;
                    }
                    default:


                }
                return true;

            }
        });

        if (this.container != null) {
            // The window is a square three quarters of sizeNormal, for example 216 px when
            // sizeNormal is 288 px.
            int ww = sizeNormal * 3 / 4;
            this.show(ww, ww);
        }
    }

    public void locate() {
        final String location = WeatherConfig.getLocation();
        if (TextUtils.isEmpty(location)) {
            LocationHelper.requestLocation(context, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(double lat, double lon) {
                    String latText = String.valueOf(lat);
                    String lonText = String.valueOf(lon);
                    // Both coordinates are cut to their first six characters, so "31.230416"
                    // becomes "31.230" and "121.473701" becomes "121.47".
                    String substring1 = latText.substring(0, Math.min(6, latText.length()));
                    String substring2 = lonText.substring(0, Math.min(6, lonText.length()));
                    searchCity(substring1 + "," + substring2);
                }

                @Override
                public void onError(String error) {

                }
            });
        } else {
            requestWeather(location);
        }
    }

    private void searchCity(String location) {
        HashMap<String, String> searchParams = new HashMap<>();
        searchParams.put("location", location);
        searchParams.put("lang", "zh");
        searchParams.put("group", "cn");
        searchParams.put("number", "3");
        searchParams.put("key", WeatherConfig.getSearchKey());
        // Asks for up to three matching Chinese cities but uses only the first entry's first basic
        // record.
        WeatherClient.getInstance().requestData("https://search.heweather.net/sdk/find", searchParams, Search.class, new DataCallback<Search>() {
            @Override
            public void onError(Throwable e) {
                Log.i("freeSky", "getSearchError: ", e);
            }

            @Override
            public void onSuccess(List<Search> result) {
                Log.i("freeSky", "getSearchSuccess");
                List<SearchBasic> bsc = result.isEmpty() ? null : result.get(0).getBasic();
                if (bsc != null && bsc.size() > 0) {
                    String name = bsc.get(0).getCid();
                    // Removes the "CN" prefix from the city id before using it as the weather
                    // location.
                    String replace = name.replace("CN", "");
                    requestWeather(replace);
                }
            }
        });
    }

    public void dismiss() {
        // Removes the window only while container is attached, so calling this before any show, or
        // twice in a row, does nothing.
        if (container != null && windowManager != null && container.getParent() != null) {
            windowManager.removeViewImmediate(container);
        }
    }

    private TextView createTextView(Context context, int id, String value) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.CENTER);
        tv.setText(value);
        tv.setTextColor(textColor);
        return tv;
    }

    @SuppressLint("RtlHardcoded")
    public void show(int w, int h) {

        if (this.self != null) {

            this.windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            this.windowParams.format = 1;
            this.windowParams.flags = 8;
            this.windowParams.alpha = 1.0F;
            this.windowParams.gravity = Gravity.LEFT | Gravity.TOP;
            this.windowParams.x = 0;
            this.windowParams.y = 0;
            this.windowParams.width = w;
            this.windowParams.height = h;

            try {
                // Detaches first, because adding a view that is already attached would fail. If
                // adding throws anyway, the second dismiss makes sure no half-attached window
                // remains.
                dismiss();
                this.windowManager.addView(this.container, this.windowParams);
            } catch (Exception e) {
                dismiss();
            }
        }

    }

    /**
     * Centres the view inside a wrapper that fills its parent's height.
     */
    private RelativeLayout wrapInLayout(Context context, View view) {
        LayoutParams fullWrap = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        RelativeLayout wrapLayout = new RelativeLayout(context);
        wrapLayout.setGravity(Gravity.CENTER);
        wrapLayout.addView(view, fullWrap);
        return wrapLayout;
    }

    /**
     * The padding is 3 raw pixels, not dp, so it looks smaller on dense screens.
     */
    private ImageView createIconView(Context context, int id, String url) {
        MyImageView iv = new MyImageView(context);
        iv.setId(id);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setImageURL(url);
        iv.setPadding(3, 3, 3, 3);
        return iv;
    }


}
