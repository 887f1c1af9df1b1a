// Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar, not served by any registry): called members only.
// The rating shows as five stars in text, filled up to the rating rounded to the nearest whole star.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SimpleRatingBar extends TextView {
    private float rating;

    public SimpleRatingBar(Context context) { super(context); }

    public SimpleRatingBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setRating(float rating) {
        this.rating = rating;
        int filled = Math.max(0, Math.min(5, Math.round(rating)));
        setText("★★★★★".substring(0, filled) + "☆☆☆☆☆".substring(filled));
    }

    public float getRating() { return rating; }
}
