// Stand-in for the customcardview library's CardView (com.bigman.wmzx.customcardview.library.CardView, not served by any
// registry): a FrameLayout that holds the card's content; its shadow and corner attributes are not drawn.
package com.bigman.wmzx.customcardview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) { super(context); }

    public CardView(Context context, AttributeSet attrs) { super(context, attrs); }
}
