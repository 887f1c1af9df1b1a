/*
 * Builds share posters as bitmaps. Views are laid out when needed and drawn onto white ARGB_8888
 * canvases, pieces are stacked with concatVertical, and the result is written as a PNG or JPEG
 * file. The methods chain by passing bitmaps and views along. saveBitmap returns a path, or an
 * empty string on failure. No state is kept between calls.
 */
package cn.com.elrotor.mobile.common.webview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Long-picture helpers: draws views into bitmaps, stacks bitmaps, and saves them under the app's pictures folder. */
public final class LongPicUtil {
    private LongPicUtil() {
    }

    /** The view as drawn now, at its laid-out size (measured first when it has none). */
    public static Bitmap captureViewBitmap(View view) {
        // A view that was never laid out has zero size, so it is measured unconstrained and laid
        // out at its natural size; a laid-out view keeps its current size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects zero dimensions, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so transparent areas of the view come out white, not clear.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** A web view's whole content (contentHeight in CSS pixels, scaled by the view's scale) as one bitmap. */
    public static Bitmap captureWebView(View webView, int contentWidth, int contentHeight) {
        float scale = webView.getResources().getDisplayMetrics().density;
        int width = Math.max(1, Math.max(webView.getWidth(), contentWidth));
        // contentHeight is multiplied by screen density, so 1000 at density 3 gives 3000 pixels.
        // contentWidth is used unscaled, and neither side drops below the view's own size.
        int height = Math.max(1, Math.max(webView.getHeight(), (int) (contentHeight * scale)));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        return bitmap;
    }

    /** The poster's card (分享自@app客户端), laid out at the screen's width so that it can be drawn to a bitmap. */
    public static View getLongPicView(Context context) {
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.BLACK);
        // Padding is in raw pixels, not dp.
        view.setPadding(24, 24, 24, 24);
        view.setText("分享自@" + context.getApplicationInfo().loadLabel(context.getPackageManager()) + "客户端");
        return layoutAtScreenWidth(context, view);
    }

    /** Measures and lays the view out at the screen's width and its own height, so that it can be drawn to a bitmap. */
    private static View layoutAtScreenWidth(Context context, View view) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Width is fixed to the screen's and height is unconstrained, so text wraps at the screen
        // width and the view grows to fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** top above bottom, bottom scaled to top's width. */
    public static Bitmap concatVertical(Bitmap top, Bitmap bottom) {
        // A null on either side returns the other bitmap unchanged; both null gives null.
        if (bottom == null) return top;
        if (top == null) return bottom;
        int width = top.getWidth();
        // Keeps bottom's aspect ratio at top's width: top 1080 wide and bottom 540x200 gives a
        // height of 400.
        int bottomHeight = (int) ((float) bottom.getHeight() * width / bottom.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bottom, width, Math.max(1, bottomHeight), true);
        Bitmap out = Bitmap.createBitmap(width, top.getHeight() + scaled.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        // top is drawn unscaled at the origin, and the scaled bottom starts right below its last
        // row.
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(scaled, 0, top.getHeight(), null);
        return out;
    }

    /** Saves as PNG; returns the file's path ("" when it can't be written). */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.PNG);
    }

    public static String saveBitmapAsJpeg(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG);
    }

    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return "";
        // Falls back to an internal Pictures folder when external storage is unavailable.
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) dir = new File(context.getFilesDir(), "Pictures");
        if (!dir.exists() && !dir.mkdirs()) return "";
        String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png";
        // Named from the current millisecond time, such as longpic_<millis>.png.
        File file = new File(dir, "longpic_" + System.currentTimeMillis() + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 only affects JPEG; PNG compression ignores it.
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            // Any write failure gives an empty string, so callers must check the result before
            // using the path.
            return "";
        }
        return file.getAbsolutePath();
    }

    /** The share poster card (avatar, name, area, description, QR code), laid out at the screen's width; the caller fills it. */
    public static View createPosterView(Context context) {
        // Inflated with a null parent, so the layout's root has no parent layout params while
        // measuring.
        return layoutAtScreenWidth(context, LayoutInflater.from(context).inflate(R.layout.long_pic_poster_layout, null));
    }
}
