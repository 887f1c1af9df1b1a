/*
 * Shows a centred upload-progress dialog that a touch outside does not close. onCreate inflates
 * the data-binding layout, sizes the window, wires the cancel button and resets progress to 0. The
 * setters then write into that binding. Before onCreate runs, the binding is null, so setter calls
 * change no views.
 */
package cn.com.elrotor.composebase.qiniuupload

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.databinding.MultipleFilesUploadLoadingBinding

class UploadProgressDialog(context: Context, private val cancelCallback: () -> Unit) :
    Dialog(context, R.style.TransparentDialog) {
    var binding: MultipleFilesUploadLoadingBinding? = null

    @SuppressLint("SetTextI18n")
    fun showUploadCount(current: Int, total: Int) {
        // A total of 1 or less shows the generic message; for example, current 2 with total 3
        // shows the counter form with 2/3.
        binding?.messageView?.text = if (total > 1) "正在上传第 $current/$total 个文件" else "正在上传文件..."
    }

    fun setMessage(message: CharSequence?) {
        binding?.messageView?.text = message
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(progress: Int) {
        // Clamped so that 130 shows 100% and -5 shows 0%.
        this.progress = progress.coerceIn(0, 100)
        binding?.let {
            it.loadProgressBar.progress = this.progress
            it.percentView.text = "${this.progress}%"
        }
    }

    private var progress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<MultipleFilesUploadLoadingBinding>(
            layoutInflater, R.layout.multiple_files_upload_loading, null, false
        )
        setContentView(binding!!.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            val dm: DisplayMetrics = context.resources.displayMetrics
            setGravity(Gravity.CENTER)
            // Width is 85% of the screen, so 1080 px gives 918 px; height wraps the content.
            setLayout((dm.widthPixels * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setCanceledOnTouchOutside(false)
        }
        binding!!.cancelView.setOnClickListener {
            // The caller's cancel callback runs first and the dialog then dismisses itself, so the
            // caller does not need to dismiss it.
            cancelCallback()
            dismiss()
        }

        setProgress(0)
    }

    override fun setTitle(title: CharSequence?) {
        binding?.titleView?.text = title
    }
}
