/*
 * Records a short video with CameraX into MediaStore, copies it into the cache directory, runs
 * VideoProcessor on it on a background thread, and opens PlaybackActivity with the result. If
 * processing throws, it opens the raw copy instead. onCreate reads the duration limit and upload
 * scene, sets window insets and click listeners, and binds preview plus VideoCapture once camera
 * and microphone permissions are granted. The record button switches between startRecording and
 * stopRecording, and a Chronometer tick enforces maxDurationMs. Closing the Recording produces a
 * Finalize event that starts processing. isRecording, lensFacing, torchEnabled and loadingPopup
 * are shared by all of these paths, and the popup shown on stop is dismissed only by the finalize
 * or processing path.
 */
package cn.com.elrotor.mobile.videorecord.record.camera2

import android.Manifest
import android.animation.ObjectAnimator
import android.content.ContentValues
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat

import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.GlideEngine
import cn.com.elrotor.mobile.video.databinding.SimpleVideoActivityV2Binding
import cn.com.elrotor.mobile.videorecord.common.Config
import cn.com.elrotor.mobile.videorecord.record.camera2.utils.SharedPrefsManager
import cn.com.elrotor.mobile.videorecord.record.camera2.utils.applyLandscapeBottomInset
import cn.com.elrotor.mobile.videorecord.record.camera2.utils.applyPortraitBottomInset
import cn.com.elrotor.mobile.videorecord.record.camera2.utils.applyTopInset
import cn.com.elrotor.mobile.videorecord.record.camera2.utils.rotateAndSwapIcon
import cn.com.elrotor.mobile.videorecord.record.camera2.utils.setEdgeToEdge
import cn.com.elrotor.mobile.videorecord.record.camera2.utils.setInsetsListener
import cn.com.elrotor.mobile.videorecord.upload.PlaybackActivity
import cn.com.elrotor.mobile.videorecord.view.SectionProgressBar

import com.hw.videoprocessor.VideoProcessor
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.impl.LoadingPopupView

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SimpleVideoRecordActivity : BaseSlideBackActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * lookup in this class goes through this same instance.
     */
    internal val binding by lazy {
        SimpleVideoActivityV2Binding.inflate(layoutInflater)
    }

    /**
     * Created on first use in initView; in this class it only stores the grid toggle under
     * GRID_PREF_KEY.
     */
    private val prefs by lazy {
        SharedPrefsManager.getInstance(mContext)
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult so that results for other requests are ignored.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
        /**
         * hasPermissions requires every entry here to be granted; RECORD_AUDIO is checked again on
         * its own before audio is enabled for a recording.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        /**
         * Used for the MediaStore display name; the millisecond field keeps two recordings started
         * within the same second from sharing a name.
         */
        private const val TIME_PATTERN = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val TAG = "SimpleVideoRecord"
        private const val GRID_PREF_KEY = "sPrefGridVideo"
    }

    /**
     * Pulses the record button's alpha between 1 and 0.5 forever, reversing each cycle;
     * startRecording starts it and the Finalize event cancels it. Lazy so that binding already
     * exists when it is built.
     */
    private val animateRecord by lazy {
        ObjectAnimator.ofFloat(binding.btnRecordVideo, View.ALPHA, 1f, 0.5f).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            addListener(
                SimpleVideoRecordActivityAnimateRecordDelegateLambdaLambdaInlinedDoOnCancelClosure4x3x1(
                    this@SimpleVideoRecordActivity
                )
            )
        }
    }

    /**
     * Replaced on every bindCameraUseCases call; null until the camera provider is ready, so
     * startRecording returns early before that.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * The active session; closing it ends the recording and leads to a Finalize event in the
     * listener set in startRecording.
     */
    private var recording: Recording? = null
    /**
     * Assigned in onCreate before any other use and shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set true in startRecording and reset to false only on Finalize, so between stopRecording and
     * finalize it still blocks camera and torch changes.
     */
    private var isRecording = false
    /**
     * In milliseconds; set by readIntentExtras before initView hands it to the progress bar.
     */
    private var maxDurationMs: Long = 0
    private var gridEnabled = false
    /**
     * Compared with FLASH_MODE_ON in toggleFlash to give the icon animation its current state.
     */
    private var flashMode by SimpleVideoRecordActivitySpecialInlinedObservableClosure(ImageCapture.FLASH_MODE_OFF, this)
    /**
     * Re-applied through cameraControl after every rebind, so a lens switch keeps the torch
     * setting.
     */
    private var torchEnabled = false
    private var loadingPopup: LoadingPopupView? = null
    /**
     * Passed unchanged to PlaybackActivity; it stays empty when the extra is missing or null.
     */
    private var uploadScene: String = ""
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /* ---------- 生命周期 ---------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Created before any camera work so that onDestroy can always shut it down.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Must run before initView, because the progress bar's total time is taken from
        // maxDurationMs.
        readIntentExtras()
        setupWindowInsets()
        initView()
        bindRxBus()

        // When permissions are already granted, binding starts at once; otherwise
        // onRequestPermissionsResult continues the flow.
        if (hasPermissions()) initCameraProvider()
        else ActivityCompat.requestPermissions(
            this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Re-checks the real permission state instead of reading grantResults; if either
            // permission is missing, the screen shows a toast and closes.
            if (hasPermissions()) initCameraProvider()
            else {
                Toast.makeText(this, "需要相机和麦克风权限", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /* ---------- 初始化 ---------- */
    private fun readIntentExtras() {
        if (intent.hasExtra("upload_scene")) {
            uploadScene = intent.getStringExtra("upload_scene") ?: ""
        }
        // The intent value is used unchanged as milliseconds, while the config value below is
        // multiplied by 1000; for example, a config value of 15 gives 15000 ms.
        if (intent.hasExtra("record_config_max_duration")) {
            maxDurationMs = intent.getIntExtra(
                "record_config_max_duration",
                Config.DEFAULT_MAX_DURATION.toInt()
            ).toLong()
        } else {
            val cfg = AppConfigInstance.appConfigData
            maxDurationMs = if (cfg?.shortVideo?.recordMaxDuration != null) {
                // A missing shortVideo section or recordMaxDuration falls back to the default.
                cfg!!.shortVideo!!.recordMaxDuration!! * 1000L
            } else Config.DEFAULT_MAX_DURATION
        }
    }

    private fun initCameraProvider() {
        // The listener runs on the main executor, so the provider is stored and the use cases are
        // bound on the UI thread.
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener(
            { cameraProvider = future.get(); bindCameraUseCases() },
            ContextCompat.getMainExecutor(this)
        )
    }

    private fun initView() {
        binding.progressBar.setProceedingSpeed(1.0)
        binding.progressBar.setFirstPointTime(0)
        // The bar's full length matches the recording limit read earlier.
        binding.progressBar.setTotalTime(this, maxDurationMs)

        // Restores the last grid choice so that the icon and overlay agree with the stored value.
        gridEnabled = prefs.getBoolean(GRID_PREF_KEY, false)
        binding.btnGrid.setImageResource(
            if (gridEnabled) cn.com.elrotor.mobile.video.R.drawable.ic_grid_on else cn.com.elrotor.mobile.video.R.drawable.ic_grid_off
        )
        binding.viewGrid.visibility = if (gridEnabled) View.VISIBLE else View.GONE

        binding.btnRecordVideo.setOnClickListener {
            // While recording, the same button stops the recording; otherwise it starts one.
            if (isRecording) stopRecording() else startRecording()
            CommonTools.disableViewFor(it, 1000)
        }
        binding.btnGallery.setOnClickListener { toggleGallery() }
        binding.btnSwitchCamera.setOnClickListener { switchCamera() }
        binding.btnGrid.setOnClickListener { toggleGrid() }
        binding.btnFlash.setOnClickListener { toggleFlash() }
    }

    private fun setupWindowInsets(): Unit {
        window?.let { setEdgeToEdge(it) }
        binding.btnRecordVideo.let {
            // In portrait the record button takes the bottom system-bar inset; in landscape it
            // takes the right inset instead.
            setInsetsListener(it) { v, ins ->
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    v.applyPortraitBottomInset(
                        ins.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    )
                } else {
                    v.applyLandscapeBottomInset(
                        ins.getInsets(WindowInsetsCompat.Type.systemBars()).right
                    )
                }
            }
        }
        binding.btnFlash.let {
            // Keeps the flash button below the status bar area by applying the top system-bar
            // inset.
            setInsetsListener(it) { v, ins ->
                v.applyTopInset(ins.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            }
        }
    }

    /* ---------- 权限 ---------- */
    private fun hasPermissions() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            baseContext, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /* ---------- CameraX ---------- */
    private fun bindCameraUseCases() {
        // Returns before the provider is ready; a lens change made earlier is still picked up
        // later because lensFacing is read on each bind.
        val provider = cameraProvider ?: return
        val previewView =
            findViewById<PreviewView>(cn.com.elrotor.mobile.video.R.id.previewView)
        val preview = Preview.Builder().build().apply {
            setSurfaceProvider(previewView.surfaceProvider)
        }

        // Requests HD; if the device lacks it, the fallback takes the nearest lower quality, or a
        // higher one if nothing lower exists.
        val recorder = Recorder.Builder()
            .setQualitySelector(
                QualitySelector.from(
                    Quality.HD,
                    FallbackStrategy.lowerQualityOrHigherThan(Quality.HD)
                )
            )
            .build()
        // A fresh VideoCapture is created on each bind, because unbindAll below detaches the
        // previous one.
        videoCapture = VideoCapture.withOutput(recorder)

        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        try {
            // Unbinding first lets the new lens and use cases replace the old set; bindToLifecycle
            // then ties the camera to this activity's lifecycle, and the torch can only be set on
            // the CameraControl that this bind returns.
            provider.unbindAll()
            provider.bindToLifecycle(this, selector, preview, videoCapture).cameraControl
                .enableTorch(torchEnabled)
        } catch (e: Exception) {
            /* ignore */
        }
    }

    /* ---------- 录制 ---------- */
    private fun startRecording() {
        // Without a bound camera nothing happens, and isRecording stays false.
        val vc = videoCapture ?: return
        isRecording = true
        animateRecord.start()

        val name = SimpleDateFormat(TIME_PATTERN, Locale.CHINA)
            .format(System.currentTimeMillis())

        // Creates a new entry in the external video collection; the file is written there first
        // and removed after it is copied.
        val options = MediaStoreOutputOptions.Builder(
            contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        ).setContentValues(ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, name)
            put(
                MediaStore.Video.Media.MIME_TYPE, "video/mp4"
            )
        }).build()

        // Audio is added only if the microphone is granted at this moment; otherwise the recording
        // has video only.
        val pending = vc.output.prepareRecording(this, options)
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) pending.withAudioEnabled()

        // Events arrive on the main executor, so the listener can update views directly.
        recording = pending.start(ContextCompat.getMainExecutor(this)) { ev ->
            if (ev is VideoRecordEvent.Start) {
                /* ignore */

            } else if (ev is VideoRecordEvent.Finalize) {
                // On error the popup shown by stopRecording is dismissed here, because no
                // processing follows.
                if (ev.hasError()) {
                    recording?.close(); recording = null
                    loadingPopup?.dismiss()
                    Toast.makeText(
                        this, "录制失败", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val uri = ev.outputResults.outputUri
                    uri.toString()
                    // On success the content URI goes to background processing, and the popup
                    // stays visible until that thread posts back.
                    startProcessingThread(uri)
                }
                // Both outcomes reset the recording state and the animation, which lets the camera
                // and torch be changed again.
                isRecording = false
                animateRecord.cancel()
                binding.chronometer.stop()
            }
        }
        /* UI 计时 */
        binding.chronometer.visibility = View.VISIBLE
        // Elapsed time is measured from here instead of from the chronometer's base, and the text
        // is overwritten on each tick.
        val startTime = SystemClock.elapsedRealtime()
        binding.chronometer.setOnChronometerTickListener {
            // At each tick the limit is checked; with a 15000 ms limit, a tick at 15002 ms stops
            // the recording. Otherwise 75300 ms gives sec 75 and shows "01:15".
            if (SystemClock.elapsedRealtime() - startTime >= maxDurationMs) stopRecording()
            else {
                val sec =
                    (SystemClock.elapsedRealtime() - startTime) / 1000
                binding.chronometer.text = "${"%02d".format(sec / 60)}:${"%02d".format(sec % 60)}"
            }
        }
        binding.chronometer.start()
        binding.progressBar.setCurrentState(SectionProgressBar.State.START)
    }

    private fun stopRecording() {
        // Closing triggers Finalize asynchronously; setting the field to null stops a second call
        // from closing it again.
        recording?.close(); recording = null
        binding.progressBar.setCurrentState(SectionProgressBar.State.PAUSE)
        binding.progressBar.reset()

        binding.chronometer.stop()
        binding.chronometer.text = "00:00"
        // The popup is created once and reused by later stops and by showProcessingAndOpen; it
        // stays visible until the finalize or processing path dismisses it.
        if (loadingPopup == null) loadingPopup =
            CommonDialog.createLoadingView(mContext, "录制完成,请稍后...", false)
        loadingPopup?.show()
    }

    private fun switchCamera() {
        binding.btnSwitchCamera.rotateAndSwapIcon(
            lensFacing == CameraSelector.LENS_FACING_BACK, 180f,
            cn.com.elrotor.mobile.video.R.drawable.ic_outline_camera_rear,
            cn.com.elrotor.mobile.video.R.drawable.ic_outline_camera_front
        ) { isBack ->
            if (!isRecording) {
                lensFacing =
                    if (isBack) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
                bindCameraUseCases()
            }
        }
    }

    private fun toggleFlash() {
        binding.btnFlash.rotateAndSwapIcon(
            flashMode == ImageCapture.FLASH_MODE_ON, 360f, cn.com.elrotor.mobile.video.R.drawable.ic_flash_off,
            cn.com.elrotor.mobile.video.R.drawable.ic_flash_on
        ) { isOn ->
            if (!isRecording) {
                // Rebinding re-applies torchEnabled, because the torch is set only in
                // bindCameraUseCases.
                torchEnabled = isOn
                flashMode = if (isOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
                bindCameraUseCases()
            }
        }
    }

    /* ---------- RxBus ---------- */
    @Subscribe
    fun onShortVideoCallback(event: ShortVideoCallbackEvent?) {
        // Any ShortVideoCallbackEvent closes this screen, including a null one.
        finish()
    }

    /* ---------- 视频处理 ---------- */
    private fun startProcessingThread(mediaUri: android.net.Uri) {
        // Runs on a new plain thread rather than cameraExecutor, so the copy and processing stay
        // off the main thread.
        Thread {
            try {
                /* 拷贝来源视频到 cacheDir */
                val srcFile = File.createTempFile(
                    "xhn_recorded_", ".mp4", cacheDir
                )
                // If openInputStream returns null, nothing is copied and processing runs on the
                // empty temp file.
                contentResolver.openInputStream(mediaUri)?.use { inp ->
                    FileOutputStream(srcFile).use { out -> inp.copyTo(out) }
                }
                val destFile = File.createTempFile(
                    "xhn_process_", ".mp4", cacheDir
                )
                var processOk = true
                try {
                    // If processing throws, processOk becomes false and playback uses the
                    // unprocessed copy.
                    VideoProcessor.processor(mContext)
                        .input(srcFile.absolutePath)
                        .output(destFile.absolutePath)
                        .process()
                } catch (e: Exception) {
                    processOk = false
                    e.printStackTrace()
                }
                // Dismissing the popup and starting the next activity are posted to the main
                // looper, because this code runs on the worker thread.
                Handler(Looper.getMainLooper()).post {
                    loadingPopup?.dismiss()
                    if (processOk) PlaybackActivity.start(this, destFile.absolutePath, uploadScene)
                    else {
                        Toast.makeText(this, "压缩失败,直接上传原文件", Toast.LENGTH_SHORT).show()
                        PlaybackActivity.start(this, srcFile.absolutePath, uploadScene)
                    }
                }
                // The MediaStore entry is deleted after playback is scheduled; playback uses only
                // the cache copies, so the recorded file is not kept in the shared video
                // collection.
                contentResolver.delete(
                    mediaUri, null, null
                )
            } catch (e: Exception) {
                // Reached when the copy or temp-file creation fails; the popup is dismissed and no
                // playback starts.
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    loadingPopup?.dismiss()
                    Toast.makeText(this, "视频处理失败", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    private fun toggleGallery() {
        // The gallery cannot be opened while a recording is active.
        if (isRecording) return
        DeclarationPermissionManager.requestPermissions(
            "SimpleVideoRecordActivity_File_Pick", DeclarationPermissionManager.STORAGE_PERMISSIONS,
            object :
                DeclarationPermissionManager.PermissionClickCallBack() {
                override fun onCancel() {
                    // Only onCancel is overridden; it opens a picker for a single video, with no
                    // camera entry in the grid.
                    val selector = PictureSelector.create(this@SimpleVideoRecordActivity)
                    val model = PictureSelectionModel(selector, SelectMimeType.TYPE_VIDEO)
                    model.setImageEngine(GlideEngine.createGlideEngine())
                    model.setMaxSelectNum(1)
                    model.isDisplayCamera(false)
                    model.forResult(SimpleVideoRecordActivityToggleGalleryConfirmClosure1x1(this@SimpleVideoRecordActivity))
                }
            }, false
        )
    }

    private fun toggleGrid() {
        // The new state is persisted at once, so it is restored on the next initView.
        binding.btnGrid.rotateAndSwapIcon(
            gridEnabled, 180f, cn.com.elrotor.mobile.video.R.drawable.ic_grid_off,
            cn.com.elrotor.mobile.video.R.drawable.ic_grid_on
        ) { isOn ->
            gridEnabled = isOn
            prefs.putBoolean(GRID_PREF_KEY, isOn)
            binding.viewGrid.visibility =
                if (isOn) View.VISIBLE else View.GONE
        }
    }

    internal fun showProcessingAndOpen(path: String) {
        if (loadingPopup == null) loadingPopup =
            CommonDialog.createLoadingView(
                mContext, "处理中,请稍后...", false
            )
        loadingPopup?.show()
        // Posting delays the dismiss and the playback start until the next main-loop turn, so the
        // popup appears briefly; the path is opened as given, with no processing.
        Handler(Looper.getMainLooper()).post {
            loadingPopup?.dismiss()
            PlaybackActivity.start(this, path, uploadScene)
        }
    }
}
