/*
 * Composes and submits a photo post with a title, description, category, contact name and phone,
 * location and up to MAX_PHOTO_COUNT photos. photoPaths is the shared photo state: it holds the
 * chosen photo paths plus one trailing empty string that the grid shows as an "add" cell, and that
 * placeholder is dropped once nine real paths are present. The gallery callback, the camera result
 * and the delete dialog all keep that rule. Categories load through typeModel and are picked in a
 * popup, and the location comes back from a routed picker through onActivityResult. Submitting
 * checks the fields and then runs UploadTask, which compresses and uploads each photo in turn and
 * then posts the form with the returned image paths.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.photo.GlideImageLoader;
import cn.com.elrotor.mobile.base.widget.photo.GlidePauseOnScrollListener;
import cn.com.elrotor.mobile.common.commonview.comment.adapter.GridAdapter;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingUploadImageBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingTypeMode;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 湘影发布界面(可多选图片，最多为9张)
 */
@Route(path = "/xiangying/submit")
public class XiangYingSubmitActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final int MAX_PHOTO_COUNT = 9;
    public static final int REQUEST_CODE_ALBUM = 10066;
    public static final int REQUEST_CODE_CAMERA = 10067;
    /**
     * Request code for the routed location picker; its result is read in onActivityResult.
     */
    public static final int REQUEST_CODE_LOCATION = 10099;
    public static final String EMPTY_STRING = "";
    private static final String PHOTO_DIR = "/xhn/takephoto";
    private String location = EMPTY_STRING;//地址
    private String typeName = EMPTY_STRING;//栏目
    /**
     * Index into typeList of the chosen category; -1 means no category has been chosen yet.
     */
    private int typeIndex = -1;
    private String title = EMPTY_STRING;//文章标题
    private String content = EMPTY_STRING;//文章内容
    /**
     * Stays empty until a category is chosen, and submitPost refuses to upload while it is empty.
     */
    private String typeId = EMPTY_STRING;//栏目id
    private String sourceName = EMPTY_STRING;//用户姓名
    private String mobile = EMPTY_STRING;//用户电话
    private String presetTitle;//预设文章标题
    /**
     * Taken from the launching intent, with a fixed default when the extra is absent; it is sent
     * to fetchTypes and posted as "cid".
     */
    private int columnId;//文章所属栏目id
    /**
     * Set to a new timestamped file path just before the camera opens; the camera branch of
     * onActivityResult reads it back.
     */
    private String takenPhotoPath;
    private ImageButton backButton;//返回按钮
    private EditText titleEdit;//文章标题编辑
    private EditText contentEdit;//文章内容编辑
    private MyGridView photoGrid;//图片展示
    private TextView submitButton;//发表按钮
    private TextView channelText;//栏目分类
    private EditText nameEdit;//用户姓名编辑
    private EditText telEdit;//用户电话编辑
    private ViewFlipper locationFlipper;//定位view
    private TextView locationNameText;//地址名称view
    private TextView locationAddressText;//地址详细地址view
    private LayoutInflater inflater;//布局填充器
    /**
     * Each entry is a local path; when fewer than nine photos are chosen, the last entry is the
     * empty placeholder for the add cell.
     */
    private ArrayList<String> photoPaths;//图片地址列表
    private GridAdapter photoAdapter;//图片展示列表adapter
    private XYSpinnerAdapter typeAdapter;//栏目分类adapter
    private ListView typeListView;//栏目view
    private ViewFlipper typeFlipper;//类型view
    private Button reloadTypeButton;//重新加载类型按钮
    private PopupWindow typePopup;//类型弹出框
    private UploadTask uploadTask;//上传异步任务
    private List<XiangYingTypeBean.XYTypeDataBean> typeList;
    private List<PhotoInfo> selectedPhotos;
    ThemeConfig themeConfig = null;
    FunctionConfig functionConfig = null;
    /**
     * Request codes passed to GalleryFinal; those results come back through galleryResultCallback,
     * not onActivityResult.
     */
    private final int REQUEST_CODE_TAKE_PHOTO = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    //栏目类型model
    private XiangYingTypeMode typeModel = new XiangYingTypeMode();

    /**
     * 底部选择框选择事件监听器
     */
    private OnSelectListener bottomMenuListener = (index, text) -> {
        // The index follows the order of the bottom menu built in onItemClick: 0 is "选择照片" (pick
        // photos) and 1 is "拍照" (take a photo).
        switch (index) {
            case 0:
                openGallery();
                break;
            case 1:
                takePhoto();
                break;
        }
    };

    /**
     * gallery关闭事件回调
     */
    private GalleryFinal.OnHanlderResultCallback galleryResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Paths are copied out first, and empty ones are then removed through the iterator so
            // the list can shrink while it is traversed; the flag remembers that at least one
            // picked photo had no usable path.
            if (resultList != null) {
                final ArrayList<String> temList = new ArrayList<String>();
                for (PhotoInfo info : resultList) {
                    temList.add(info.getPhotoPath());
                }
                boolean isContainFileNotFound = false;
                for (Iterator<String> iterator = temList.iterator(); iterator.hasNext(); ) {
                    if (TextUtils.isEmpty(iterator.next())) {
                        iterator.remove();
                        isContainFileNotFound = true;
                    }
                }
                if (temList.size() > 0) {
                    // One is subtracted for the placeholder. Example: photoPaths ["a","b",""] has
                    // size 3, and picking 7 gives 3-1+7=9, which is accepted, while picking 8
                    // gives 10 and is rejected as a whole.
                    if (photoPaths.size() - 1 + temList.size() > MAX_PHOTO_COUNT) {
                        MyToast.show(XiangYingSubmitActivity.this, "最多选9张照片，请重新选择");
                    } else {
                        // The placeholder is removed before the new paths are appended so that it
                        // stays last, and it is re-added only if there is still room for another
                        // photo.
                        photoPaths.remove(photoPaths.size() - 1);
                        photoPaths.addAll(temList);
                        if (photoPaths.size() < MAX_PHOTO_COUNT)
                            photoPaths.add(EMPTY_STRING);
                        photoAdapter.setImageUrls(photoPaths);
                        if (isContainFileNotFound)
                            MyToast.show(XiangYingSubmitActivity.this, "您选择的部分照片无法获取");
                    }
                } else {
                    if (isContainFileNotFound)
                        MyToast.show(XiangYingSubmitActivity.this, "您选择的照片无法获取");
                }
            }
        }

        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            // Shows the library's error text to the user.
            Toast.makeText(XiangYingSubmitActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves photos and location as they were; note that data is
        // used below without a null check.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // Swaps the trailing placeholder for the photo just taken, then re-adds the
                // placeholder while the count is under the limit.
                photoPaths.remove(photoPaths.size() - 1);
                photoPaths.add(this.takenPhotoPath);
                if (photoPaths.size() < MAX_PHOTO_COUNT)
                    photoPaths.add(EMPTY_STRING);
                photoAdapter.setImageUrls(photoPaths);
                break;
            case REQUEST_CODE_LOCATION:
                // With an address, both lines are shown and location becomes "name，address";
                // without one, only the name is kept and the address view is hidden.
                if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                    locationAddressText.setVisibility(View.VISIBLE);
                    locationNameText.setText(data.getStringExtra("name"));
                    locationAddressText.setText(data.getStringExtra("address"));
                    location = data.getStringExtra("name") + "，" + data.getStringExtra("address");
                } else {
                    locationNameText.setText(data.getStringExtra("name"));
                    locationAddressText.setVisibility(View.GONE);
                    location = data.getStringExtra("name");
                }
                // Child 1 of the flipper is the view that shows the picked place instead of the
                // empty prompt.
                locationFlipper.setDisplayedChild(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.xiangying_submit_back) {
            confirmExit();
            // title holds the value stored by the last submit check, so it is empty here if the
            // user has not tried to submit.
            Map<String, String> parmas = new HashMap<>();
            parmas.put("xiangying_title", title);
            Monitor.instance().onEvent("xiangying_publish_back",
                            parmas);
        } else if (viewId == R.id.xiangying_submit_ok) {
            hideKeyboard();
            submitPost();
            Map<String, String> parmas = new HashMap<>();
            parmas.put("xiangying_title", title);
            Monitor.instance().onEvent("xiangying_publish_affirm",
                            parmas);
        } else if (viewId == R.id.location_vf) {
            hideKeyboard();
            // The map picker opens only after coarse location permission is granted; it returns to
            // onActivityResult under REQUEST_CODE_LOCATION.
            DexterExt.checkMethodPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, new DexterExt.CheckPermissionCallback() {
                @Override
                public void checkSuccess() {
                    ARouter.getInstance().build("/map//choicelocation").navigation(XiangYingSubmitActivity.this, REQUEST_CODE_LOCATION);
                }
            });
        } else if (viewId == R.id.xiangying_submit_channel_tv) {
            hideKeyboard();
            showTypePopup(view);
        } else if (viewId == R.id.btn_reload_type) {
            hideKeyboard();
            loadTypes();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Users who are not logged in are sent to the login route and this screen is finished.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show(this, "您还未登录,请先登录");
            ARouter.getInstance().build("/user/login").navigation();
            finish();
        }
        setContentView(R.layout.activity_xiangying_submit);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_xiangying_submit_ll));
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Releases the category model when the activity goes away.
        typeModel.destroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only the last cell, and only when it is the empty placeholder, opens the add menu; any
        // other cell, including a full ninth photo, offers deletion.
        if (photoPaths.size() - 1 == position && TextUtils.isEmpty(photoPaths.get(position))) {
            DexterExt.checkMethodPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new DexterExt.CheckPermissionCallback() {
                @Override
                public void checkSuccess() {
                    CommonDialog.Companion.showBottomMenuDialog(XiangYingSubmitActivity.this, new String[]{"选择照片", "拍照"}, bottomMenuListener);

                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        // When nine real photos fill the list, a placeholder is appended before
                        // the removal so that the add cell comes back after one photo is deleted.
                        if ((photoPaths.size() == MAX_PHOTO_COUNT) && !TextUtils.isEmpty(photoPaths.get(8))) {
                            photoPaths.add(EMPTY_STRING);
                        }
                        photoPaths.remove(position);
                        photoAdapter.setImageUrls(photoPaths);
                    }
                }
            });
            builder.create().show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over so that unsaved input goes through the same confirmation as the back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Rebuilds the GalleryFinal configuration before each gallery opening, so the selection limit
     * matches the current number of free slots.
     */
    private void initGalleryConfig() {
        themeConfig = ThemeConfig.DEFAULT;
        //配置功能
        selectedPhotos = new ArrayList<PhotoInfo>();
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        //配置imageloader
        GlideImageLoader imageLoader = new GlideImageLoader();
        GlidePauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Free slots are counted as nine minus the list size plus the placeholder. Example: size 3
        // (two photos plus the placeholder) gives 9-3+1=7.
        if (photoPaths.size() <= MAX_PHOTO_COUNT && photoPaths.size() > 0) {
            int maxCount = MAX_PHOTO_COUNT - photoPaths.size() + 1;
            functionConfigBuilder.setMutiSelectMaxSize(maxCount);
        } else {
            functionConfigBuilder.setMutiSelectMaxSize(MAX_PHOTO_COUNT);
        }

        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnablePreview(true);
        functionConfigBuilder.setEnableEdit(true);
        functionConfigBuilder.setEnableRotate(true);

        // selectedPhotos is a new empty list each time, so the gallery opens with nothing
        // preselected.
        functionConfigBuilder.setSelected(selectedPhotos);
        functionConfig = functionConfigBuilder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(false).build();
        // Installs the configuration globally in GalleryFinal; openGallery relies on this running
        // just before it.
        GalleryFinal.init(coreConfig);
    }

    /**
     * 初始化view元素
     */
    private void initViews() {
        // A preset title given by the caller is later matched against category names to preselect
        // a category.
        presetTitle = getIntent().getStringExtra("title");
        columnId = getIntent().getIntExtra("columnId", 2736);
        inflater = LayoutInflater.from(this);
        backButton = findViewById(R.id.xiangying_submit_back);
        titleEdit = findViewById(R.id.xiangying_submit_title_et);
        contentEdit = findViewById(R.id.xiangying_submit_content_et);
        submitButton = findViewById(R.id.xiangying_submit_ok);
        channelText = findViewById(R.id.xiangying_submit_channel_tv);
        locationFlipper = findViewById(R.id.location_vf);
        locationNameText = findViewById(R.id.location_name);
        locationAddressText = findViewById(R.id.location_address);
        typeFlipper = findViewById(R.id.vf_type);
        reloadTypeButton = findViewById(R.id.btn_reload_type);
        nameEdit = findViewById(R.id.xiangying_submit_name_et);
        telEdit = findViewById(R.id.xiangying_submit_tel_et);
        nameEdit.setText(SharedPreferencesTools.getUserInfo("nickname"));
        String userMobile = SharedPreferencesTools.getUserInfo("mobile");
        // The phone field is prefilled only when the stored number passes the mobile-number check.
        if (Tools.isMobile(userMobile)) {
            telEdit.setText(userMobile);
        }
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        channelText.setOnClickListener(this);
        reloadTypeButton.setOnClickListener(this);
        locationFlipper.setOnClickListener(this);
        photoGrid = findViewById(R.id.xiangying_submit_gridview);

        int gridAllWidth = (Tools.get_screenWidth(this) - Tools.dip2px(this, 40));// 列表所占宽度
        Tools.dip2px(this, 70);

        // The spacing is chosen so that fixed-width cells fill the available width. Example:
        // 1000px of space and 120px cells give 8 columns and (1000-960)/7=5px of spacing.
        int width = (int) getResources().getDimension(R.dimen.x60);
        int column = gridAllWidth / width;
        int h = (gridAllWidth - width * column) / (column - 1);
        photoGrid.setHorizontalSpacing(h);
        photoGrid.setVerticalSpacing(h);

        photoPaths = new ArrayList<String>();
        photoAdapter = new GridAdapter(this, photoPaths, true);
        // The adapter starts with just the placeholder, so the grid shows a single add cell.
        photoPaths.add(EMPTY_STRING);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(this);

        initGalleryConfig();

        loadTypes();
        // The location defaults to entry 1 of the stored location address until the user picks a
        // place.
        location = SharedPreferencesTools.getLocationAddress(this)[1];
    }

    /**
     * 打开照相
     */
    private void takePhoto() {
        // Below API level 23 the camera opens at once; from that level on, it waits for the CAMERA
        // runtime permission. Either way takenPhotoPath is set first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            takenPhotoPath = createPhotoFile().getPath();
            GalleryFinal.openCamera(REQUEST_CODE_TAKE_PHOTO, functionConfig, galleryResultCallback);
        } else {
            DexterExt.checkMethodPermission(this, Manifest.permission.CAMERA, new DexterExt.CheckPermissionCallback() {
                @Override
                public void checkSuccess() {
                    File photoFile = createPhotoFile();
                    takenPhotoPath = photoFile.getPath();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    GalleryFinal.openCamera(REQUEST_CODE_TAKE_PHOTO, functionConfig, galleryResultCallback);
                }
            });
        }
    }

    /**
     * 提交到服务器
     */
    private void submitPost() {
        DexterExt.checkMethodPermission(this, android.Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
            @Override
            public void checkSuccess() {
                // The fields are read only after READ_PHONE_STATE is granted; the device id sent
                // with the post is read under that permission.
                title = titleEdit.getText().toString().trim();
                content = contentEdit.getText().toString().trim();
                sourceName = nameEdit.getText().toString().trim();
                mobile = telEdit.getText().toString().trim();
                // The checks run in order and only the first failure is shown: title length 1 to
                // 20 after trimming, then description, then category, then at least one real photo
                // besides the placeholder.
                if (title.length() < 1 || title.length() > 20) {
                    MyToast.show(XiangYingSubmitActivity.this, "请填写1~20个字的标题！");
                } else if (TextUtils.isEmpty(content)) {
                    MyToast.show(XiangYingSubmitActivity.this, "请填写图片说明！");
                } else if (TextUtils.isEmpty(typeId)) {
                    MyToast.show(XiangYingSubmitActivity.this, "请选择栏目！");
                } else if (photoPaths.size() <= 1) {
                    MyToast.show(XiangYingSubmitActivity.this, "请选取照片！");
                } else {// 启动异步上传
                    uploadTask = new UploadTask(XiangYingSubmitActivity.this);
                    uploadTask.execute();
                }
            }
        });
    }

    /**
     * 退出界面确认对话框
     */
    private void confirmExit() {
        // With no title, no description and no photo beyond the placeholder, the screen closes
        // without asking; otherwise a confirmation dialog decides.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())
                && TextUtils.isEmpty(contentEdit.getText().toString().trim())
                && (photoPaths == null || photoPaths.size() <= 1)) {
            finish();
        } else {
            CommonDialog.Companion.showConfirmDialog(this,"所编辑的内容将丢失，\n确定取消吗？","取消","确定",()->finish());
        }
    }


    private void openGallery() {
        // The configuration is rebuilt first so that the multi-select limit reflects the current
        // free slots.
        initGalleryConfig();
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, galleryResultCallback);
    }


    /**
     * 选择当前栏目/频道
     */
    private void selectCurrentType() {
        // Preselects a category by exact name match with the caller's preset title; there is no
        // break, so with duplicate names the last match wins.
        if (!TextUtils.isEmpty(presetTitle)) {
            for (int i = 0; i < typeList.size(); i++) {
                XiangYingTypeBean.XYTypeDataBean type = typeList.get(i);
                if (type.getName().equals(presetTitle)) {
                    typeIndex = i;
                    typeName = type.getName();
                    typeId = type.getDid();
                    channelText.setText(typeName);
                }
            }
        }
    }

    private String getPhotoDirPath() {
        // Creates the directory if needed. When storage is not mounted, the storage prefix is
        // empty and the path begins with the separator. A leading "/mnt" is removed from the
        // returned path.
        String photoPath = getExternalStoragePath() + "/" + PHOTO_DIR;
        File photoDir = new File(photoPath);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        // 去掉路径开头的/mnt
        String front4Word = photoPath.substring(0, 4);
        if (front4Word.equals("/mnt"))
            photoPath = photoPath.replace("/mnt", "");
        return photoPath;
    }

    private File createPhotoFile() {
        String photoPath = getPhotoDirPath();
        // The millisecond timestamp in the name gives each call its own file unless two calls land
        // in the same millisecond.
        return new File(photoPath, "wxhn_bl_" + System.currentTimeMillis()
                + ".jpg");
    }

    /**
     * 加载栏目频道
     */
    private void loadTypes() {
        // On success with a list, the categories are stored, a preset is applied and flipper child
        // 1 (the selector) is shown. On failure, the server message is shown along with child 2,
        // which holds the reload button that calls this method again.
        typeModel.fetchTypes(String.valueOf(columnId), new BaseCallbackInterface<XiangYingTypeBean>() {
            @Override
            public void onSuccess(XiangYingTypeBean response) {
                List<XiangYingTypeBean.XYTypeDataBean> list = response.getData();
                if (list != null) {
                    typeList = list;
                    selectCurrentType();
                    typeFlipper.setDisplayedChild(1);
                }
            }

            @Override
            public void onFailure(XiangYingTypeBean o) {
                MyToast.show(XiangYingSubmitActivity.this, o.message);
                typeFlipper.setDisplayedChild(2);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Reads the image bounds first without decoding the pixels, then decodes with an integer
     * sample size so that landscape images come to about 720 wide and portrait ones to about 1280
     * tall.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int be = 1;
        // ****注意当BitmapFactory.Options的
        // inJustDecodeBounds属性设置为true的时候系统就不会加载图片，但是可以取得图片长宽等属性***//
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        int width = options.outWidth;
        int height = options.outHeight;
        // Example: 3000x2000 gives int(3000/720)=4; 1080x2400 gives int(2400/1280)=1, so no
        // sampling. A square image matches neither branch and keeps 1.
        if (width > height && width > 720) {// 横图 要求非缩放比例下分辨率不超过720x1280
            be = (int) (width / (float) 720);
        } else if (width < height && height > 1280) {// 竖图 要求非缩放比例下分辨率不超过720x1280
            be = (int) (options.outHeight / (float) 1280);
        }

        // A failed bounds read leaves the sizes at zero or below and be at 1, so the sample size
        // never falls below 1.
        be = be > 0 ? be : 1;
        options.inSampleSize = be;
        Bitmap sourceBitmap = BitmapFactory.decodeFile(path, options);
        if (sourceBitmap == null)
            return null;
        return compressBitmap(sourceBitmap);
    }

    /**
     * Re-encodes as JPEG until the result is at most 100 KB, then decodes the bytes back into a
     * bitmap. The first pass in the loop repeats quality 100, then each later pass drops the
     * quality by 10 (90, 80, and so on).
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        int maxKbSize = 100;
        while (baos.toByteArray().length / 1024 > maxKbSize) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            // 这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 显示栏目弹出框
     */
    private void showTypePopup(View anchor) {
        // Nothing opens until categories have loaded, so tapping before then does nothing.
        if (typeList != null && typeList.size() > 0) {
            View view = inflater.inflate(R.layout.xiangying_spinner_layout, null);
            typeListView = view.findViewById(R.id.xiangying_spinner_listview);
            typeAdapter = new XYSpinnerAdapter(this);
            typeListView.setAdapter(typeAdapter);
            typePopup = new PopupWindow(anchor);
            // The popup matches the width of the category text view and drops down under the
            // tapped view.
            typePopup.setWidth(channelText.getWidth());
            typePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The non-null background, together with setOutsideTouchable and setFocusable, lets a
            // tap outside close the popup.
            typePopup.setBackgroundDrawable(new BitmapDrawable());
            typePopup.setOutsideTouchable(true);
            typePopup.setFocusable(true);
            typePopup.setContentView(view);
            typePopup.showAsDropDown(anchor, 0, 0);
            typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                }
            });
            typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Picking the already chosen category leaves the fields untouched; either way
                    // the popup is closed and its reference cleared.
                    if (position != typeIndex) {
                        typeIndex = position;
                        XiangYingTypeBean.XYTypeDataBean type = typeList
                                .get(position);
                        typeName = type.getName();
                        typeId = type.getDid();
                        channelText.setText(typeName);
                    }
                    typePopup.dismiss();
                    typePopup = null;
                }
            });
        }
    }

    /**
     * 上传图片任务
     */
    private class UploadTask extends AsyncTask<Void, Integer, Integer>
            implements DialogInterface.OnCancelListener {
        private Context context;
        /**
         * Set to false on the UI thread when the dialog is cancelled and read by the background
         * thread between steps, hence volatile.
         */
        private volatile boolean running = true;
        /**
         * Set by the background thread once the final post succeeds, so that onCancelled can still
         * report success if the user cancelled too late.
         */
        private volatile boolean uploadSuccess = false;
        private ProgressDialog progressDialog;// 上传进度统一的progress弹出框
        private int totalCount;// 要上传的图片总数
        /**
         * Default failure text; it is replaced by the server message whenever the final post
         * returns a response.
         */
        private String failMessage = "提交失败";
        private String[] imgPaths;

        public UploadTask(Context context) {
            super();
            this.context = context;
            progressDialog = new ProgressDialog(context);
            progressDialog
                    .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("准备中...");
            progressDialog.setMessage(EMPTY_STRING);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(this);
            progressDialog.setCanceledOnTouchOutside(false);
            // The dialog is shown from the constructor, so it is already visible before execute()
            // is called.
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            publishProgress(0, 0);

            // Only the photo upload loop depends on there being photos; the form post below always
            // runs.
            if (photoPaths.size() > 1) { // 有照片的情况
                // The placeholder is left out of the count. Example: three photos plus "" gives
                // totalCount 3, while nine photos with no placeholder gives 9.
                if (photoPaths.get(photoPaths.size() - 1).equals(EMPTY_STRING))
                    totalCount = photoPaths.size() - 1;
                else
                    totalCount = photoPaths.size();
                imgPaths = new String[totalCount];
                for (int i = 0; i < totalCount; i++) {
                    // Each photo is compressed to a new temporary file before upload; if
                    // compression fails, the original file is sent.
                    File tempFile = resolveImageFile(photoPaths.get(i));
                    String fileName = UUID.randomUUID().toString();

                    // Cancellation is checked once per photo, before its upload starts, so a
                    // request that is already in flight still finishes.
                    if (!running)
                        return -1;

                    Map<String, String> urlParams = CgiApi.getVersionHeaders();
                    urlParams.put("action", "set_xiangyin_upload");
                    urlParams.put("start", "0");
                    urlParams.put("FileName", fileName);

                    XiangYingUploadImageBean result = XiangYingApi.Companion.uploadImage(urlParams, tempFile);

                    // Any failed photo ends the whole task with 0 and the form is not posted;
                    // success requires status 1 and a non-empty image path.
                    if (result != null && result.status == 1
                            && !TextUtils.isEmpty(result.imgPath)) {
                        imgPaths[i] = result.imgPath;
                    } else {
                        return 0;
                    }
                    // Photo uploads fill 0 to 90 percent of the bar. Example: with 3 photos the
                    // steps are 30, 60 and 90.
                    publishProgress((int) (((i + 1.0) / totalCount) * 90),
                            i + 1);
                }
            }
            // Reaching 90 also switches the dialog title to the submitting stage in
            // onProgressUpdate.
            publishProgress(90, totalCount);

            //提交投稿信息
            Map<String, String> urlParams = CgiApi.getVersionHeaders();
            urlParams.put("action", "set_info_xiangyin");
            urlParams.put("title", title);
            urlParams.put("content", content);
            urlParams.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
            urlParams.put("add", location);
            urlParams.put("classid", typeId);
            urlParams.put("udid", Tools.getDeviceId());
            // Entry 0 of the stored location is sent as yindex and entry 1 as xindex.
            String locationArr[] = SharedPreferencesTools.getLocation(XiangYingSubmitActivity.this);
            urlParams.put("yindex", locationArr[0]);
            urlParams.put("xindex", locationArr[1]);
            urlParams.put("Source", sourceName);
            urlParams.put("mobile", mobile);
            urlParams.put("cid", String.valueOf(columnId));

            if (imgPaths != null)
                for (int i = 0; i < imgPaths.length; i++) {
                    // Returned image paths are sent as img1, img2 and so on, numbered from 1.
                    urlParams.put("img" + (i + 1), imgPaths[i]);
                }

            if (!running)
                return -1;

            BaseBean result = XiangYingApi.Companion.postForm(urlParams);
            // The server message is kept as the text to show, both on success and on failure; only
            // statecode 1 counts as success.
            if (result != null) {
                failMessage = result.message;
                if (result.statecode == 1) {
                    publishProgress(100, totalCount);
                    uploadSuccess = true;
                    return 1;
                }
            }
            return 0;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            Logcat.I("Dialog onCancel()");
            // The flag stops the background loop at its next check, and cancel(true) makes
            // AsyncTask call onCancelled instead of onPostExecute.
            running = false;
            cancel(true);
        }

        @Override
        protected void onCancelled() {
            Logcat.I("upload task is onCancelled() upLoadSuccess = " + uploadSuccess + "----running = " + running);
            // 上传成功后被取消时仍按发布成功处理
            if (uploadSuccess && !running) {
                MyToast.show(context, "发布成功，编辑审核通过后可见");
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            if (photoPaths.size() > 1) {
                progressDialog.setTitle("正在上传照片...");
            }
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
            // The "done / total" counter is shown only when photos are being uploaded.
            if (photoPaths.size() > 1)
                progressDialog.setMessage(values[1] + " / " + totalCount);
            if (values[0] == 90) {
                progressDialog.setTitle("正在提交...");
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            Logcat.I("upload task onPostExecute result = " + result);
            // Dismisses only while the dialog still has a window, so the call is skipped once it
            // has none.
            if (progressDialog.getWindow() != null)
                progressDialog.dismiss();
            // 1 means posted, so the server message is shown and the screen closes with RESULT_OK;
            // -1 means the user cancelled; 0 means a failed upload or post.
            if (result == 1) {
                MyToast.show(context, failMessage);
                setResult(RESULT_OK);
                finish();
            } else if (result == -1) {
                MyToast.show(context, "已取消发布");
            } else {
                MyToast.show(context, failMessage);
            }
            super.onPostExecute(result);
        }
    }

    private class XYSpinnerAdapter extends BaseAdapter {

        private XYSpinnerAdapter(Context context) {
        }

        @Override
        public int getCount() {
            // Reads the activity's typeList directly; showTypePopup creates this adapter only
            // after that list is known to be non-empty.
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            // Only getView uses the data, reading names from typeList by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Standard view recycling: a new row inflates the layout and caches its text view in a
            // Holder tag, and a reused row reads the Holder back.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(
                        R.layout.popup_select_layout_item, null);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.popup_select_layout_item_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            String typeName = typeList.get(position).getName();
            holder.nameText.setText(typeName);
            return convertView;
        }

        private class Holder {
            TextView nameText;
        }
    }

    private File resolveImageFile(String uri) {
        uri = uri.replace("file://", EMPTY_STRING);
        File result = compressToFile(uri);
        if (result == null)
            result = new File(uri);
        Logcat.I(result.getAbsolutePath());
        return result;
    }

    /**
     * Returns the external storage root, or an empty string when the storage is not mounted.
     */
    public String getExternalStoragePath() {
        File dir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            dir = Environment.getExternalStorageDirectory();
        else
            dir = null;
        return (dir != null) ? dir.toString() : EMPTY_STRING;
    }

    /**
     * Writes a sampled and size-limited copy of the image to a new file at JPEG quality 100. It
     * returns null when decoding fails or the new file already exists, and resolveImageFile then
     * falls back to the source file.
     */
    public File compressToFile(String sourcePath) {
        File tempPhotoFile = createPhotoFile();
        OutputStream os = null;
        Bitmap bitmap = null;
        try {
            if (!tempPhotoFile.exists()) {
                // 采样，按比例压缩模式
                bitmap = decodeSampledBitmap(sourcePath);
                if (bitmap != null) {
                    tempPhotoFile.createNewFile();
                    os = new FileOutputStream(tempPhotoFile);
                    // 将图片位数提高到100，压缩后质量更好
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                }
            }
        } catch (IOException e) {
            // An IO error is only logged; if the bitmap had already decoded, the file is still
            // returned.
            e.printStackTrace();
        }

        if (bitmap == null)
            return null;
        return tempPhotoFile;
    }


}
