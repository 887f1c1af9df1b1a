/*
 * Holds one TextView per message inside a ViewFlipper, which moves to the next child every 3000
 * ms. startWithList replaces everything: it stops flipping, drops the old views and texts, copies
 * each item's text and builds a TextView for each. Text size, bold and single-line are kept in
 * fields so that views built later pick them up. Size and bold also reach views already shown, but
 * setNewsListMode only affects views built afterwards, so call it before startWithList.
 */
package cn.com.elrotor.mobile.base.widget.marqueeview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical marquee: shows its items' texts one at a time, flipping to the next every few seconds; a tap on the
 * showing text reports its position.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private static final int INTERVAL_MS = 3000;

    private final List<CharSequence> messages = new ArrayList<>();
    /**
     * -1 means no size was set; createTextView applies only a positive size, so otherwise the
     * TextView default stays.
     */
    private float textSizePx = -1f;
    private boolean bold;
    private boolean singleLine;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
    }

    /** News-list form: one line per message, ending with an ellipsis. */
    public void setNewsListMode() {
        singleLine = true;
    }

    public void setToBold() {
        bold = true;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(null, Typeface.BOLD);
        }
    }

    public void updateTextSize(float px) {
        textSizePx = px;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public List<CharSequence> getMessages() {
        // This is the same list that startWithList clears and refills, not a copy.
        return messages;
    }

    /** Shows the given items' texts; with more than one the view starts flipping. */
    public void startWithList(List<? extends IMarqueeItem> items) {
        stopFlipping();
        removeAllViews();
        messages.clear();
        // A null list leaves the view empty and not flipping.
        if (items == null) {
            return;
        }
        for (IMarqueeItem item : items) {
            messages.add(item.marqueeMessage());
        }
        for (int i = 0; i < messages.size(); i++) {
            addView(createTextView(messages.get(i), i));
        }
        // A single message stays still; flipping starts only with two or more.
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text, int position) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(text);
        if (singleLine) {
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (bold) {
            textView.setTypeface(null, Typeface.BOLD);
        }
        if (textSizePx > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        // position is fixed when the view is built and matches its index in messages. The listener
        // is read at click time, so setting it after startWithList still works.
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, (TextView) v);
            }
        });
        return textView;
    }
}
