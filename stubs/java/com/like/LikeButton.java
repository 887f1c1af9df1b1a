// Stand-in for com.like.LikeButton (LikeButton by jd-alexander, served by no registry): called members only. A FrameLayout
// holding one icon; a tap on an enabled button toggles the liked state and tells the listener (liked / unLiked). Setting
// the state from code tells no one, as in the library. Custom liked / not-liked icons show for each state. The library's
// star/heart animation is not drawn.
package com.like;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LikeButton extends FrameLayout {
    private final ImageView icon;
    private boolean liked;
    private Drawable likeDrawable;
    private Drawable unlikeDrawable;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        setOnClickListener(v -> {
            if (!isEnabled()) {
                return;
            }
            liked = !liked;
            showState();
            if (likeListener != null) {
                if (liked) {
                    likeListener.liked(this);
                } else {
                    likeListener.unLiked(this);
                }
            }
        });
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(Boolean status) {
        liked = Boolean.TRUE.equals(status);
        showState();
    }

    /** The icon of the liked state. */
    public void setLikeDrawable(Drawable drawable) {
        likeDrawable = drawable;
        showState();
    }

    /** The icon of the not-liked state. */
    public void setUnlikeDrawable(Drawable drawable) {
        unlikeDrawable = drawable;
        showState();
    }

    private void showState() {
        icon.setSelected(liked);
        Drawable d = liked ? likeDrawable : unlikeDrawable;
        if (d != null) {
            icon.setImageDrawable(d);
        }
    }

    public boolean isLiked() {
        return liked;
    }
}
