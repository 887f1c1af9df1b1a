/*
 * Tells single taps from double taps and, on each double tap, adds a heart image at the touch
 * point that pops, floats up and fades before it is removed. onTouchEvent counts presses and
 * compares their times against a 200 ms window. A release with at most one counted press schedules
 * a delayed check, which reports a single tap only if no second press arrived. Children are not
 * clipped, so the growing, rising hearts can draw past the layout's edges.
 */
package cn.com.elrotor.mobile.common.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.com.elrotor.mobile.base.R
import java.util.Random

class WitnessLikeLayout : FrameLayout{

    constructor(context: Context):super(context){
        this.clipChildren = false
        heartDrawable = ContextCompat.getDrawable(getContext(),R.mipmap.ic_heart)!!
    }

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs){
        this.clipChildren = false
        heartDrawable = ContextCompat.getDrawable(getContext(),R.mipmap.ic_heart)!!
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ):super(context,attrs,defStyleAttr){
        this.clipChildren = false
        heartDrawable = ContextCompat.getDrawable(getContext(),R.mipmap.ic_heart)!!
    }

    /**
     * Not reset after a double tap, so later quick presses count 3, 4 and onward until a press
     * outside the window sets it back to 1.
     */
    private var clickCount = 0
    private var firstClickTime: Long = 0 //第一次点击的时间

    private var lastClickTime: Long = 0 //最后一次点击的时间
    // 单击事件回调
    private var likeClickListener: LikeClickListener? = null
    // 设置双击间隔时间
    private val DOUBLE_CLICK_INTERVAL = 200L

    private var heartDrawable: Drawable

    private fun scheduleSingleClick() {
        // Runs 200 ms after the release; a second press in that time raises clickCount to 2 or
        // more, which suppresses the single-tap callback.
        Handler().postDelayed({
            if (clickCount < 2) {
                clickCount = 0
                likeClickListener?.onSingleClick()
            }
        }, DOUBLE_CLICK_INTERVAL)
    }

    private fun getRandomRotate(): Float {
        // nextInt(20) gives 0 to 19, so the heart tilt lies between -10 and 9 degrees.
        return Random().nextInt(20) - 10f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        event.run {
            // Example: a press at 0 ms counts 1, and its release schedules a check. A press at 150
            // ms counts 2 and, since 150 is under 200, adds a heart and reports a double tap. The
            // check at 200 ms then finds a count of 2 and stays silent. A press at 400 ms comes
            // 250 ms after the last, so the count drops to 1 and a single tap can follow.
            if (event.action == MotionEvent.ACTION_DOWN) {
                clickCount ++
                when(clickCount){
                    1 -> {
                        firstClickTime = System.currentTimeMillis();
                    }
                    in 2..Int.MAX_VALUE ->{
                        lastClickTime = System.currentTimeMillis();
                        if (lastClickTime - firstClickTime < DOUBLE_CLICK_INTERVAL) {
                            addHeartView(event.x, event.y)
                            likeClickListener?.onDoubleClick()
                            // Moving the start to this press lets a further quick press also count
                            // as a double tap.
                            firstClickTime = lastClickTime
                            return true
                        } else {
                            clickCount = 1
                            firstClickTime = lastClickTime
                        }
                    }
                }
            } else if (MotionEvent.ACTION_UP == event.action){
                if (clickCount <= 1){
                    scheduleSingleClick()
                }
            }
        }
        // Returning true for every event keeps the whole gesture in this view, so ACTION_UP is
        // delivered after ACTION_DOWN.
        return true
    }

    // 设置单击事件监听
    fun setLikeClickListener(listener: LikeClickListener) {
        likeClickListener = listener
    }

    /**
     * A short 100 ms pop from 1.2 times size down to normal.
     */
    private fun createScaleAnimator(view: ImageView): AnimatorSet {
        val scaleX =
            ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        val scaleY =
            ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 100
        }
    }

    /**
     * Over 500 ms the heart fades to 10% opacity, doubles in size and rises 150 px; it plays only
     * after the pop ends.
     */
    private fun createFadeAnimator(view: ImageView): AnimatorSet {
        val alpha =  ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f)
        val scaleX =
            ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 2.0f)
        val scaleY =
            ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 2.0f)
        val translationY =
            ObjectAnimator.ofFloat(view, "translationY", 0f, -150f)
        return AnimatorSet().apply {
            playTogether(alpha,scaleX,scaleY,translationY)
            duration = 500
        }
    }

    private fun addHeartView(x: Float, y: Float) {
        val layoutParams = LayoutParams(
            heartDrawable.intrinsicWidth,
            heartDrawable.intrinsicHeight
        )
        // Centers the heart on x and puts its bottom edge at y; with a 100 px wide heart and x =
        // 300, the left margin is 250.
        layoutParams.leftMargin = (x - heartDrawable.intrinsicWidth / 2).toInt()
        layoutParams.topMargin = (y - heartDrawable.intrinsicHeight).toInt()
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.MATRIX
        val matrix = Matrix()
        matrix.postRotate(getRandomRotate())
        imageView.imageMatrix = matrix
        imageView.setImageDrawable(heartDrawable)
        imageView.layoutParams = layoutParams
        addView(imageView)
        val scaleAnimator = createScaleAnimator(imageView)
        val fadeAnimator = createFadeAnimator(imageView)
        // The fade starts when the pop ends, and the view is removed when the fade ends, so each
        // heart stays on screen for about 600 ms.
        scaleAnimator.start()
        scaleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fadeAnimator.start()
            }
        })
        fadeAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(imageView)
            }
        })
    }

    interface LikeClickListener{
        // 单击
        fun onSingleClick()
        // 双击
        fun onDoubleClick()

    }
}
