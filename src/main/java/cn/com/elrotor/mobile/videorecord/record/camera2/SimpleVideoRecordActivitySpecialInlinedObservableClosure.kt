/*
 * Observable Int property holding a flash mode: after each assignment it updates the activity's
 * flash button icon. The initial value does not call afterChange, so the icon is not set until the
 * first assignment.
 */
package cn.com.elrotor.mobile.videorecord.record.camera2

import androidx.camera.core.ImageCapture
import cn.com.elrotor.mobile.video.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SimpleVideoRecordActivitySpecialInlinedObservableClosure(initialValue: Int, private val activity: SimpleVideoRecordActivity) :
    ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        activity.binding.btnFlash.setImageResource(
            if (newValue == ImageCapture.FLASH_MODE_ON) {
                R.drawable.ic_flash_on
            } else {
                R.drawable.ic_flash_off
            }
        )
    }
}
