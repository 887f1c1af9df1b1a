/*
 * Hosts a screen where the user writes a comment, attaches up to nine images in a grid and can
 * pick a location, then submits it. initView wires the views and seeds the picture list with an
 * empty entry that the grid click handler treats as the add button, so grid taps either open the
 * image picker or remove an image. Submitting first uploads the picture list, and only the upload
 * success callback posts the text, stored coordinates, stored location and uploaded image URLs,
 * closing the screen when the server reports state 1. The back key and the cancel button both go
 * through confirmExit, and every call to finish logs a tracking event first.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.qiniuupload.MultiFileUploadWithPopupView
import cn.com.elrotor.composebase.qiniuupload.UploadCallback
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.base.widget.MyGridView
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.ILocationService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.GlideEngine
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.commonview.comment.adapter.GridAdapter
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WZCommentPublishActivity : BaseSlideBackActivity(), View.OnClickListener {
    var publishOkView: TextView? = null
    var publishCancelView: ImageView? = null
    var positionLayout: LinearLayout? = null
    var contentEditText: EditText? = null
    var locationNameView: TextView? = null
    var locationAddressView: TextView? = null
    var locationFlipper: ViewFlipper? = null
    /**
     * Trimmed text captured by submitComment; the upload callback reads it later, so it must be
     * set before the upload starts.
     */
    var content = ""
    var gridView: MyGridView? = null
    /**
     * Image paths backing the grid; the click handler treats an empty string in the last slot as
     * the add button rather than an image.
     */
    var pictures: ArrayList<String>? = null
    var gridAdapter: GridAdapter? = null
    /**
     * Id from the "wz_id" extra, sent as the "id" parameter; a null value is sent as an empty
     * string.
     */
    var wzId: String? = null
    var hint: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.publish_layout_activity)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(
            R.id.activity_publish_ll)
        )
        wzId = intent.getStringExtra("wz_id")
        hint = intent.getStringExtra("hint")
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun submitComment() {
        // The trim removes every character up to and including space, so text made only of spaces
        // or control characters counts as empty even though the text watcher enabled the button.
        content = contentEditText!!.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(content)) {
            MyToast.show(mContext, "请填写投诉内容！")
            return
        }
        // Uploads the whole picture list, including any empty add-button entry; the comment is
        // posted only from onSuccess, so a failed upload posts nothing and just shows the error
        // message.
        MultiFileUploadWithPopupView.uploadFiles(this@WZCommentPublishActivity,
            pictures!!.toMutableList(),
            null,
            null,
            "wenzheng_comment",
            object : UploadCallback {
                override fun onSuccess(uploadedImageUrlList: List<String>,
                                       uploadedVideoUrlList: List<String>,
                                       uploadedAudioUrlList: List<String>) {
                    // Starts from the common request parameters; the cast requires getCommonParams
                    // to return a HashMap, otherwise it throws.
                    val params = ApixhncloudApi.getCommonParams() as HashMap<String, String>
                    params.put("id", wzId ?: "")
                    params["content"] = content
                    // Coordinates and location come from stored preferences, not from the place
                    // picked on this screen; index 0 goes to yindex, index 1 to xindex, and index
                    // 3 of the location info is sent as location.
                    val xy = SharedPreferencesTools.getCoordinates()
                    params["yindex"] = xy[0]
                    params["xindex"] = xy[1]
                    val location = SharedPreferencesTools.getLocationInfo()[3]
                    params["location"] = location
                    params["pics_json"] = GsonUtils.toJson(uploadedImageUrlList)
                    // The request runs on the IO dispatcher; a null response is dropped without
                    // feedback, while any other response shows its message as a toast on the main
                    // thread.
                    GlobalScope.launch(Dispatchers.IO) {
                        val response = ZhengWuApi.postComment(params)
                        if (response != null) {
                            GlobalScope.launch(Dispatchers.Main) {
                                Toast.makeText(
                                    ComposeBaseApplication.instance,
                                    response.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            // Either state code equal to 1 counts as success and closes the
                            // screen; any other code leaves the draft in place so the user can
                            // retry.
                            if (response.stateCode == 1 || response.oldStateCode == 1) {
                                finish()
                            }
                        }

                    }
                }

                override fun onFailure(errorMsg: String?) {
                    MyToast.show(errorMsg)
                }
            })


    }

    /**
     * Logs the tracking event on every finish, including the one after a successful submit.
     */
    override fun finish() {
        SPIInstance.monitor.trackEvent("personal_center_disclose_back", null)
        super.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here so that a draft with content needs confirmation before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    //退出当前页面确认
    private fun confirmExit() {
        val typedText = contentEditText!!.text.toString().trim { it <= ' ' }
        // A size of at most 1 means only the add-button entry, or nothing, is present. Example:
        // empty text with pictures [""] finishes at once, while ["a", ""] shows the confirm
        // dialog.
        if (TextUtils.isEmpty(typedText) && (pictures == null || pictures!!.size <= 1)) {
            finish()
        } else {
            CommonDialog.showConfirmDialog(mContext,
                "所编辑的内容将丢失，\n确定取消吗？",
                "取消",
                "确定",
                { finish() })
        }
    }

    //打开相册
    private fun openImagePicker() {
        // Counts real images and skips the empty add-button entry; with ["a", "b", ""] hasImgCount
        // is 2, so maxCount becomes 7.
        var hasImgCount = 0
        if (!pictures!!.isEmpty()) {
            for (path in pictures!!) {
                if (!TextUtils.isEmpty(path)) ++hasImgCount
            }
        }
        val maxCount = MAX_IMAGE_COUNT - hasImgCount
        if (maxCount <= 0) {
            MyToast.show(mContext, "最多选9张照片")
            return
        }
        // The gallery is opened from the callback's onCancel; selected images are delivered to the
        // object passed to forResult, not to onActivityResult.
        DeclarationPermissionManager.requestPermissions("WZCommentPublishActivity_File_Pick",
            DeclarationPermissionManager.STORAGE_PERMISSIONS,
            object : DeclarationPermissionManager.PermissionClickCallBack() {
                override fun onCancel() {
                    PictureSelector.create(this@WZCommentPublishActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(maxCount)
                        .isDisplayCamera(false)
                        .forResult(WZCommentPublishActivityOpenImagePickerConfirmClosure1x1(this@WZCommentPublishActivity))
                }
            },
            false)
    }



    private fun updateTextColor(`object`: TextView) {
        // Red when the view is enabled, gray when disabled.
        `object`.setTextColor(resources.getColor(if (`object`.isEnabled) R.color.red else R.color.gray))
    }

    private fun showContentHint() {
        positionLayout!!.visibility = View.VISIBLE
        // Keeps the layout's default hint unless the caller passed a non-empty hint extra.
        if (null != hint && hint!!.isNotEmpty()) {
            contentEditText!!.hint = hint
        }
    }

    private fun initView() {
        publishCancelView = findViewById(R.id.publish_cancel)
        publishOkView = findViewById(R.id.publish_ok)
        locationFlipper = findViewById(R.id.location_vf)
        locationNameView = findViewById(R.id.location_name)
        locationAddressView = findViewById(R.id.location_address)
        publishCancelView!!.setOnClickListener(this)
        publishOkView!!.setOnClickListener(this)
        locationFlipper!!.setOnClickListener(this)
        positionLayout = findViewById(R.id.publish_position_layout)
        gridView = findViewById(R.id.publish_gridview) //9宫格图片选择ui
        contentEditText = findViewById(R.id.publish_content_et) //投稿、反馈、提问内容
        contentEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                // Uses the untrimmed length, so whitespace alone enables the button; submitComment
                // repeats the check on trimmed text.
                publishOkView!!.isEnabled = s.length > 0
                updateTextColor(publishOkView!!)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        showContentHint()
        pictures = ArrayList<String>() //图片view数据集合
        gridAdapter = GridAdapter(this, pictures)
        // The list starts as [""], a single add-button cell.
        pictures!!.add("") //第一个添加按钮
        val screenWidth = Tools.getScreenWidth(this) - Tools.dpToPx(this, 40f)
        val itemWidth = Tools.dpToPx(this, 70f)
        val columns = screenWidth / itemWidth
        // Example: if dpToPx multiplies by a density of 3, a 1080 px screen leaves 960 px and
        // items are 210 px, giving 4 columns; the 120 px left over is split across 3 gaps, so the
        // spacing is 40 px in both directions.
        val space = (screenWidth - itemWidth * columns) / (columns - 1)
        //根据屏幕宽度和itemWidth计算gridview水平间距和垂直间距
        gridView!!.horizontalSpacing = space
        gridView!!.verticalSpacing = space
        gridView!!.adapter = gridAdapter
        gridView!!.onItemClickListener = itemClickListener
        // Sets the initial button state, because the watcher fires only on later edits.
        publishOkView!!.isEnabled = contentEditText!!.text.length > 0
        updateTextColor(publishOkView!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // Handles only the location result started from onClick. A non-empty address shows both
        // name and address, otherwise only the name; in both cases the flipper switches to child 1
        // to show the chosen place.
        if (requestCode == REQUEST_LOCATION) {
            if (!TextUtils.isEmpty(data!!.getStringExtra("address"))) {
                locationAddressView!!.visibility = View.VISIBLE
                locationNameView!!.text = data.getStringExtra("name")
                locationAddressView!!.text = data.getStringExtra("address")
                locationFlipper!!.displayedChild = 1
            } else {
                locationNameView!!.text = data.getStringExtra("name")
                locationAddressView!!.visibility = View.GONE
                locationFlipper!!.displayedChild = 1
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The location service is started from the permission callback's onCancel with
            // REQUEST_LOCATION, so its result comes back through onActivityResult.
            R.id.location_vf -> DeclarationPermissionManager.requestPermissions("choice_location",
               DeclarationPermissionManager.toPermissionList(Manifest.permission.ACCESS_FINE_LOCATION),
               object : DeclarationPermissionManager.PermissionClickCallBack() {
                   override fun onCancel() {
                       val locationService =
                           VocServiceLoader.load(ILocationService::class.java)
                       locationService.startLocationForResult(this@WZCommentPublishActivity,
                           REQUEST_LOCATION)
                   }
               })
            R.id.publish_cancel -> confirmExit()
            // Tapping this view does nothing.
            R.id.publish_type -> {}
            R.id.publish_ok -> submitComment()
        }
    }

    /**
     * Tapping the trailing empty entry opens the picker; tapping any other cell removes that image
     * and refreshes the adapter.
     */
    private val itemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        if (pictures!!.size - 1 == position && TextUtils.isEmpty(
                pictures!![position])
        ) {
            openImagePicker()
        } else {
            // With nine real images there is no add-button entry, so one is appended before the
            // removal. Example: nine images, tap position 2: the list grows to 10, and the removal
            // leaves eight images followed by "".
            if (pictures!!.size == MAX_IMAGE_COUNT && !TextUtils.isEmpty(
                    pictures!![LAST_IMAGE_INDEX])) {
                pictures!!.add("")
            }
            pictures!!.removeAt(position)
            gridAdapter!!.setImageUrls(pictures)
        }
    }

    companion object {
        /**
         * Request code shared by the location start call and the check in onActivityResult.
         */
        const val REQUEST_LOCATION = 10099
        const val REQUEST_CODE_PICK_FILE = 10089
        const val EMPTY_STRING = ""
        /**
         * MAX_IMAGE_COUNT caps the images per comment; LAST_IMAGE_INDEX is the ninth slot that the
         * grid click handler checks for a real image.
         */
        const val MAX_IMAGE_COUNT = 9
        const val LAST_IMAGE_INDEX = 8
        const val REQUEST_CODE_PERMISSION = 10086
    }
}
