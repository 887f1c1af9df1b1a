/*
 * Groups helper routines for the widget: factory methods that wrap or build child views, lookups
 * that turn color names, wind directions and air-quality values into display values, asset bitmap
 * loading, and rounded-corner bitmap rendering. Only toRoundedBitmap reads instance state (the
 * stored context), so the other methods depend on their arguments alone. The air-quality lookups
 * chain: aqiToLevel turns a numeric index into a level label, and levelToColor maps that label to
 * a color.
 */
package cn.com.dallanor.cj.widget.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallanor.cj.widget.net.DensityUtil2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helper view holding factory and lookup methods. The one- and three-argument constructors store
 * the context, so toRoundedBitmap needs an instance built one of those ways.
 */
public class MyRelativeLayout extends RelativeLayout {
    /**
     * Held apart from getContext(); the factory methods below ignore it and use the context passed
     * to each call instead.
     */
    private Context context;

    /**
     * Keeps the context for later dp conversion in toRoundedBitmap.
     */
    public MyRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The child takes its own width but the container's full height, so the centering gravity only
     * has a visible effect horizontally.
     */
    public RelativeLayout wrapCenteredMatchHeight(Context context, View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(view, layoutParams);
        return relativeLayout;
    }

    /**
     * Same as wrapCenteredMatchHeight, but the child keeps its own size both ways, so it is
     * centered horizontally and vertically.
     */
    public RelativeLayout wrapCenteredWrapContent(Context context, View view) {
        RelativeLayout.LayoutParams layoutParamsSeek = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(view, layoutParamsSeek);
        return relativeLayout;
    }


    /**
     * The orange label has no Color constant, so it is parsed from hex. Unknown labels return -1,
     * which as an ARGB int is 0xFFFFFFFF, the same value as Color.WHITE. A null label throws
     * NullPointerException from the string switch.
     */
    public int colorNameToInt(String colorName) {
        int result = -1;
        switch (colorName) {
            case "黄色":
                result = Color.YELLOW;
                break;
            case "蓝色":
                result = Color.BLUE;
                break;
            case "白色":
                result = Color.WHITE;
                break;
            case "红色":
                result = Color.RED;
                break;
            case "橙色":
                result = Color.parseColor("#ffa500");
                break;
        }
        return result;
    }

    /**
     * Returns a heading clockwise from north in 45-degree steps; each direction accepts either its
     * label or its compass abbreviation, so "SE" falls through to 135. Unmatched input returns 0,
     * the same as north.
     */
    public int windDirectionToDegrees(String windDirection) {
        int result = 0;
        switch (windDirection) {
            case "北风":
            case "N":
                result = 0;
                break;
            case "东北风":
            case "NE":
                result = 45;
                break;
            case "东风":
            case "E":
                result = 90;
                break;
            case "东南风":
            case "SE":
                result = 135;
                break;
            case "南风":
            case "S":
                result = 180;
                break;
            case "西南风":
            case "SW":
                result = 225;
                break;
            case "西风":
            case "W":
                result = 270;
                break;
            case "西北风":
            case "NW":
                result = 315;
                break;
        }
        return result;
    }

    /**
     * Keeps the context for later dp conversion.
     */
    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * CENTER_INSIDE scales the image down to fit when needed but never enlarges it; srcName is
     * handed to MyImageView.setImageURL as is.
     */
    public MyImageView createImageView(Context context, int id, String srcName) {
        MyImageView imageView = new MyImageView(context);
        imageView.setId(id);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageURL(srcName);
        return imageView;
    }

    /**
     * Parallel to colorNameToInt but yields lowercase English names; unknown labels default to
     * "white" instead of a sentinel.
     */
    public String chineseColorToEnglish(String colorName) {
        String result = "white";
        switch (colorName) {
            case "黄色":
                result = "yellow";
                break;
            case "蓝色":
                result = "blue";
                break;
            case "白色":
                result = "white";
                break;
            case "红色":
                result = "red";
                break;
            case "橙色":
                result = "orange";
                break;
        }
        return result;
    }

    /**
     * Capped at one line; the color is an ARGB int such as one returned by colorNameToInt or
     * levelToColor.
     */
    public TextView createTextView(Context context, int id, String text, int color) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setMaxLines(1);
        textView.setText(text);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the input with rounded corners, drawing from the
     * input without changing it. The radius argument is treated as dp and converted through
     * DensityUtil2.dpToPx with the stored context.
     */
    public Bitmap toRoundedBitmap(Bitmap bitmap, int pixels) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        float roundPx = DensityUtil2.dpToPx(context, pixels);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The paint is still in its default mode, so this fills an opaque rounded shape on the
        // fully transparent output, which acts as the mask for the next draw.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // Without that mask drawn first, SRC_IN onto the transparent output would leave it empty.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//将原图像的形状和backgroud图叠加。
        // A null source rect draws the whole input; since rect matches the input size, pixels map
        // one to one.
        canvas.drawBitmap(bitmap, null, rect, paint);//使用paint将原图像绘制于canvas上；
        return output;
    }

    /**
     * Maps a label produced by aqiToLevel to its color; unknown labels fall back to the first
     * level's color.
     */
    public int levelToColor(String aqiLevel) {
        int result = Color.parseColor("#59c90e");
        switch (aqiLevel) {
            case "优":
                result = Color.parseColor("#59c90e");
                break;
            case "良":
                result = Color.parseColor("#FDCA26");
                break;
            case "轻度":
                result = Color.parseColor("#FA6D1D");
                break;
            case "中度":
                result = Color.parseColor("#E2302A");
                break;
            case "重度":
                result = Color.parseColor("#F81417");
                break;
            case "严重":
                result = Color.parseColor("#560614");
                break;
        }
        return result;
    }

    /**
     * Returns null when the asset cannot be opened, and decodeStream also yields null when the
     * data is not a decodable image.
     */
    public Bitmap loadAssetBitmap(Context context, String imgName) {
        AssetManager am = context.getResources().getAssets();
        InputStream is;
        Bitmap bitmap = null;
        try {
            is = am.open(imgName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Upper bounds 50, 100, 150, 200 and 250 are inclusive: 100 gives the second label and 101 the
     * third. Zero and negative values land in the first band, anything above 250 in the last.
     */
    public String aqiToLevel(int aqi) {
        String aqiLevel = "优";
        if (aqi <= 50) {
            aqiLevel = "优";
        } else if (aqi <= 100) {
            aqiLevel = "良";
        } else if (aqi <= 150) {
            aqiLevel = "轻度";
        } else if (aqi <= 200) {
            aqiLevel = "中度";
        } else if (aqi <= 250) {
            aqiLevel = "重度";
        } else {
            aqiLevel = "严重";
        }
        return aqiLevel;
    }
}
