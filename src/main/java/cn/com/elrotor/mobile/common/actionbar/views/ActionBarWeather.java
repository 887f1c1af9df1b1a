/*
 * A weather widget for the action bar that inflates the weather layout and styles the embedded
 * weatherView. It gives it a transparent colour background, centred text and a sized location
 * icon. The text colour is chosen by the isDeepBackground resource. It then applies that style and
 * only then adds the layout to itself. All the work sits in one try block, so if any step throws,
 * the stack trace is printed and the widget stays empty.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ActionBarWeatherBinding;

public class ActionBarWeather extends LinearLayout {
    ActionBarWeatherBinding binding;

    public ActionBarWeather(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ActionBarWeather(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarWeather(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.action_bar_weather, this, false);
            setVisibility(VISIBLE);
            /** 是否展示天气背景的默认图标 **/
            binding.weatherView.setDefaultBack(false);
            //天气页面内的文字，居中对齐：center、居左对齐：left、居右对齐：right
            binding.weatherView.setViewGravity("center");

            /**
             * 参数1：（int）背景处理方式，0表示color颜色处理
             * 参数2：（int）颜色值
             * 参数3：（int）文字水平布局方向：0居左、1居中、2居右
             * 参数4：（int）文字布局方向:0从上到下、1居中、2从下到上
             */
            binding.weatherView.setBackgroundStyle(0, Color.parseColor("#00313a44"), 1, 0);

            // The three sub-layouts are fetched once and passed back into the style setters below,
            // which take the target layout as their first argument.
            LinearLayout leftLayoutText = binding.weatherView.getLeftLayout();//定位部分布局
            LinearLayout weatherText = binding.weatherView.getRightTopLayout();//天气部分布局

            LinearLayout temperatureText =  binding.weatherView.getRightBottomLayout();//温度部分布局

            //定位部分左边小地图
            /** 参数1:view对象;参数2:size图标尺寸大小 **/
            binding.weatherView.setLocationIconSize(leftLayoutText, Tools.px2dip(getContext(), (int) getResources().getDimension(R.dimen.x25)));//对应对象设置图片尺寸大小

            // Both dimensions are read in pixels and cast to int, dropping any fraction, before
            // Tools converts them. The location icon uses x25, and the weather and temperature
            // text share this x12 size.
            int size = Tools.px2sp(getContext(), (int) getResources().getDimension(R.dimen.x12));
            //天气、温度部分文字
            //参数1:view对象;参数2:字体尺寸大小;参数3:字体颜色
            if (getResources().getBoolean(R.bool.isDeepBackground)) {
                // A deep background gets white for the general view text, the weather text and the
                // temperature text. Otherwise all three use dark gray.
                binding.weatherView.setViewTextColor(Color.WHITE);
                binding.weatherView.setWeatherTextStyle(weatherText, size, Color.WHITE);
                binding.weatherView.setTemperatureTextStyle(temperatureText, size, Color.WHITE);
            } else {
                binding.weatherView.setViewTextColor(Color.DKGRAY);
                binding.weatherView.setWeatherTextStyle(weatherText, size, Color.DKGRAY);
                binding.weatherView.setTemperatureTextStyle(temperatureText, size, Color.DKGRAY);
            }

            // Called after every setter above, so the style is applied once with all settings in
            // place.
            binding.weatherView.applyStyle();

            // The last step in the try block: if any earlier call throws, this is skipped and the
            // widget has no child.
            addView(binding.getRoot());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
