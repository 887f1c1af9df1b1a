/*
 * Builds one bottom navigation tab as a vertical stack: a frame holding the icon and a red badge,
 * then a single-line title. Builder collects sizes and colours, and create() passes it to the
 * private constructor, which resolves the icons and draws the first state. Selection lives in one
 * flag set by setStatus, and refreshTab reapplies the icon and title colour for that flag. Icons
 * and colours can be swapped later from resources, Drawables or URLs, but only the URL path
 * redraws by itself.
 */
package cn.com.elrotor.mobile.base.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 底部导航栏的一个Tab：图标在上、标题在下，图标右上角是消息角标。
 * 由 {@link Builder} 创建，选中状态由 {@link BottomBarLayout} 设置。
 */
public class BottomBarItem extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    /**
     * Badge view layered over the icon in the same frame and hidden until setMsg.
     */
    private final TextView msgView;

    /**
     * Each state has an icon and a title colour, and refreshTab picks one of each from the
     * selected flag; a null icon leaves the image view empty.
     */
    private Drawable normalIcon;
    private Drawable selectedIcon;
    private int titleNormalColor;
    private int titleSelectedColor;
    /**
     * Starts false, so a new tab draws in its normal state until setStatus(true).
     */
    private boolean selected;

    private BottomBarItem(Builder builder) {
        super(builder.context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Icons are resolved before any child view exists, which works because getIconDrawable
        // needs only the context set up by super().
        normalIcon = getIconDrawable(builder.normalIcon);
        selectedIcon = getIconDrawable(builder.selectedIcon);
        titleNormalColor = builder.titleNormalColor;
        titleSelectedColor = builder.titleSelectedColor;

        FrameLayout iconFrame = new FrameLayout(getContext());
        // The frame spans the tab's width, so horizontal centring inside it puts the icon over the
        // title.
        addView(iconFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(builder.iconWidth, builder.iconHeight,
                Gravity.CENTER_HORIZONTAL));

        // 角标水平居中后右移半个图标宽，挂在图标右上角
        msgView = new TextView(getContext());
        msgView.setTextColor(Color.WHITE);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.msgTextSize);
        msgView.setGravity(Gravity.CENTER);
        msgView.setSingleLine(true);
        // Side padding is a third of the badge text size, rounded; e.g. 30 px text gives 10 px on
        // each side.
        int padding = Math.round(builder.msgTextSize / 3f);
        msgView.setPadding(padding, 0, padding, 0);
        GradientDrawable msgBackground = new GradientDrawable();
        msgBackground.setColor(Color.RED);
        // A corner radius equal to the text size rounds the badge's ends.
        msgBackground.setCornerRadius(builder.msgTextSize);
        msgView.setBackground(msgBackground);
        // When the icon width is WRAP_CONTENT, which is negative, the shift falls back to the
        // badge text size in pixels.
        msgView.setTranslationX(builder.iconWidth > 0 ? builder.iconWidth / 2f : builder.msgTextSize);
        msgView.setVisibility(GONE);
        iconFrame.addView(msgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));

        titleView = new TextView(getContext());
        titleView.setText(builder.title);
        // Sizes are applied as raw pixels, which is what the builder holds after its sp
        // conversion.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.titleTextSize);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = builder.marginTop;
        addView(titleView, titleParams);

        // Applies the first icon and colour; without this the image view would stay empty until
        // setStatus is called.
        refreshTab();
    }

    /**
     * -1 表示没有图标。
     */
    private Drawable getIconDrawable(int res) {
        // Id -1 gives null, shown as no image; any other id is looked up as a drawable resource
        // and must exist.
        return res == -1 ? null : ContextCompat.getDrawable(getContext(), res);
    }

    /**
     * Stores the flag and redraws at once; package-private, so only code in this package can
     * change selection.
     */
    void setStatus(boolean selected) {
        this.selected = selected;
        refreshTab();
    }

    /**
     * 按当前选中状态重新设置图标和标题颜色。
     */
    public void refreshTab() {
        iconView.setImageDrawable(selected ? selectedIcon : normalIcon);
        titleView.setTextColor(selected ? titleSelectedColor : titleNormalColor);
    }

    public void setNormalIcon(Drawable normalIcon) {
        // Only stores the Drawable, so the old icon stays on screen until refreshTab or setStatus
        // runs.
        this.normalIcon = normalIcon;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        // As with setNormalIcon(Drawable), call refreshTab to show the new icon.
        this.selectedIcon = selectedIcon;
    }

    public void setNormalIcon(String url) {
        loadIcon(url, false);
    }

    public void setSelectIcon(String url) {
        loadIcon(url, true);
    }

    /**
     * 网络图标由Glide加载，加载完成后按当前状态刷新。
     */
    private void loadIcon(String url, boolean selectedState) {
        // The target writes the field for the state that was asked for, not the current one, then
        // redraws, so the icon appears as soon as the load ends.
        Glide.with(getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (selectedState) {
                    selectedIcon = resource;
                } else {
                    normalIcon = resource;
                }
                refreshTab();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 颜色为 "#rrggbb" 形式的字符串。
     */
    public void setTitleNormalColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, and the new
        // colour shows only after refreshTab.
        this.titleNormalColor = Color.parseColor(color);
    }

    public void setTitleSelectedColor(String color) {
        this.titleSelectedColor = Color.parseColor(color);
    }

    public void setMsg(String msg) {
        // Any text, even an empty string, shows the badge; only hideMsg hides it again.
        msgView.setText(msg);
        msgView.setVisibility(VISIBLE);
    }

    public void hideMsg() {
        msgView.setVisibility(GONE);
    }

    public static class Builder {
        private final Context context;
        /**
         * Default -1 means no icon, the same marker getIconDrawable checks.
         */
        private int normalIcon = -1;
        private int selectedIcon = -1;
        private String title;
        private int titleTextSize;
        /**
         * Titles default to gray when normal and black when selected, held as ARGB ints.
         */
        private int titleNormalColor = Color.GRAY;
        private int titleSelectedColor = Color.BLACK;
        /**
         * WRAP_CONTENT is also the 'no width set' marker that decides how far the badge shifts.
         */
        private int iconWidth = LayoutParams.WRAP_CONTENT;
        private int iconHeight = LayoutParams.WRAP_CONTENT;
        private int marginTop;
        private int msgTextSize;

        public Builder(Context context) {
            this.context = context;
            // Default sizes are turned into pixels with this context's metrics; e.g. at a scaled
            // density of 3.0, 12 sp gives 36 px for the title and 10 sp gives 30 px for the badge.
            titleTextSize = sp2px(context, 12);
            msgTextSize = sp2px(context, 10);
        }

        private static int sp2px(Context context, float sp) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    context.getResources().getDisplayMetrics()));
        }

        /**
         * 标题字号，单位px。
         */
        public Builder titleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder iconWidth(int iconWidth) {
            this.iconWidth = iconWidth;
            return this;
        }

        public Builder iconHeight(int iconHeight) {
            this.iconHeight = iconHeight;
            return this;
        }

        /**
         * 标题与图标的间距，单位px。
         */
        public Builder marginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder msgTextSize(int msgTextSize) {
            this.msgTextSize = msgTextSize;
            return this;
        }

        /**
         * 颜色资源id。
         */
        public Builder titleNormalColor(int titleNormalColor) {
            // Takes a colour resource id and resolves it at once; an ARGB value passed here would
            // fail the resource lookup.
            this.titleNormalColor = ContextCompat.getColor(context, titleNormalColor);
            return this;
        }

        /**
         * "#rrggbb" 形式的颜色。
         */
        public Builder titleNormalColor(String titleNormalColor) {
            // Parses the string directly and throws on a malformed colour.
            this.titleNormalColor = Color.parseColor(titleNormalColor);
            return this;
        }

        public Builder titleSelectedColor(int titleSelectedColor) {
            this.titleSelectedColor = ContextCompat.getColor(context, titleSelectedColor);
            return this;
        }

        public Builder titleSelectedColor(String titleSelectedColor) {
            this.titleSelectedColor = Color.parseColor(titleSelectedColor);
            return this;
        }

        /**
         * 图标为drawable资源id，-1 表示没有图标。
         */
        public BottomBarItem create(int normalIcon, int selectedIcon, String title) {
            // Writes the icons and title into this builder before building, so one builder can
            // create several tabs that share its sizes and colours.
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.title = title;
            return new BottomBarItem(this);
        }
    }
}
