/*
 * Draws a bar whose filled width is recorded time divided by total time. Running time is measured
 * from the last START on the monotonic clock, scaled by speed, and added to recordedTime on the
 * next PAUSE. While running, the bar redraws every frame until it is full.
 */
package cn.com.elrotor.mobile.videorecord.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * The recording progress line: while [State.START] it grows with the elapsed time (times the
 * proceeding speed) towards the total time, [State.PAUSE] holds it, [reset] empties it.
 */
class SectionProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class State { START, PAUSE }

    private val paint = Paint().apply { color = Color.parseColor("#F76149") }
    private var state = State.PAUSE
    private var speed = 1.0
    private var firstPointTime = 0L
    private var totalTime = 0L
    private var recordedTime = 0L
    private var startedAt = 0L

    fun setProceedingSpeed(speed: Double) {
        this.speed = speed
    }

    fun setFirstPointTime(time: Long) {
        firstPointTime = time
    }

    fun setTotalTime(context: Context, totalTime: Long) {
        this.totalTime = totalTime
        invalidate()
    }

    fun setCurrentState(state: State) {
        // Only a change from START to PAUSE banks time; a START while already running resets
        // startedAt without banking.
        if (state == State.PAUSE && this.state == State.START) {
            recordedTime += elapsed()
        }
        if (state == State.START) startedAt = SystemClock.elapsedRealtime()
        this.state = state
        invalidate()
    }

    fun reset() {
        state = State.PAUSE
        recordedTime = 0
        invalidate()
    }

    private fun elapsed(): Long = ((SystemClock.elapsedRealtime() - startedAt) * speed).toLong()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (totalTime <= 0) return
        val time = recordedTime + if (state == State.START) elapsed() else 0
        // Example: total 15000, recorded 3000 and 6000 ms since START at speed 1 give 9000/15000,
        // which fills 0.6 of the width; at speed 2 the same 6000 ms count as 12000.
        val fraction = (time.toFloat() / totalTime).coerceIn(0f, 1f)
        canvas.drawRect(0f, 0f, width * fraction, height.toFloat(), paint)
        // The frame loop ends once the bar is paused or full.
        if (state == State.START && fraction < 1f) postInvalidateOnAnimation()
    }
}
