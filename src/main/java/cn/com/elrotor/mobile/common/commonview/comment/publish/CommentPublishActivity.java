/*
 * Screen for writing a post with up to nine images and an optional location, then sending it.
 * Intent extras supply the topic id, url, hint and classId. A text watcher enables the publish
 * button, and a grid shows imagePaths, which ends in an empty placeholder tile while there is room
 * for more images. Picking a location goes through ILocationService and comes back in
 * onActivityResult as the address. Publishing first requests a media permission, then
 * submitComment uploads the images, sends the form synchronously, posts a PublishEvent and
 * finishes. onResume redirects users who are not logged in to login.
 */
package cn.com.elrotor.mobile.common.commonview.comment.publish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.qiniuupload.MultiFileUploadWithPopupView;
import cn.com.elrotor.composebase.qiniuupload.UploadCallback;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.CommonDialog;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.commonview.comment.adapter.GridAdapter;
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi;
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent;
import cn.com.elrotor.mobile.common.services.ILocationService;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.utils.GlideEngine;
import cn.com.elrotor.mobile.common.utils.PictureSelectorPathUtils;
import cn.com.elrotor.mobile.common.utils.Tools;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentPublishActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Passed to the location service and matched in onActivityResult, the only request code
     * handled there.
     */
    public static final int REQUEST_CODE_LOCATION = 10099;
    /**
     * Caps the total entries in imagePaths, so at most nine real images; the placeholder is
     * dropped once all nine slots hold images.
     */
    public static final int MAX_PHOTO_COUNT = 9;
    public static final int REQUEST_CODE_ALBUM = 10089;
    public static final int REQUEST_CODE_CAMERA = 10086;
    /**
     * Marks the placeholder "add" tile in imagePaths; a real image path is never empty, since
     * addImage ignores empty paths.
     */
    public static final String EMPTY_TEXT = "";
    public String content = EMPTY_TEXT;
    public String topicId;
    public String pageUrl;
    public String hintText;
    public ImageView cancelButton;
    public TextView publishOkButton;
    public EditText contentEditText;
    public LinearLayout positionLayout;
    public MyGridView imageGridView;
    /**
     * Invariant: local image paths followed by one EMPTY_TEXT placeholder while there are fewer
     * than nine images. It is the same list the grid adapter receives.
     */
    public ArrayList<String> imagePaths;
    public ViewFlipper locationFlipper;
    public TextView locationNameView;
    public TextView locationAddressView;
    public String classId;
    public GridAdapter imageAdapter;
    /**
     * Filled only by a location result; a value equal to the literal 不选择地址 is sent as an empty
     * address.
     */
    public String address = "";
    public String extraText = "";

    public OnSelectListener selectListener = (position, text) -> {
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused input stays visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.publish_layout_activity);
        // Must follow setContentView because it looks up activity_publish_ll in the inflated
        // layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_publish_ll));
        // Each extra is null if the starter did not supply it; hintText null falls back to a
        // string resource in updateHint.
        topicId = getIntent().getStringExtra("topic_id");
        pageUrl = getIntent().getStringExtra("url");
        hintText = getIntent().getStringExtra("hint");
        classId = getIntent().getStringExtra("classId");
        initView();
    }

    private void initView() {
        cancelButton = findViewById(R.id.publish_cancel);
        publishOkButton = findViewById(R.id.publish_ok);
        locationFlipper = findViewById(R.id.location_vf);
        locationNameView = findViewById(R.id.location_name);
        locationAddressView = findViewById(R.id.location_address);
        cancelButton.setOnClickListener(this);
        publishOkButton.setOnClickListener(this);
        locationFlipper.setOnClickListener(this);

        positionLayout = findViewById(R.id.publish_position_layout);
        imageGridView = findViewById(R.id.publish_gridview);
        contentEditText = findViewById(R.id.publish_content_et);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text still enables the button; submitComment trims and rejects
                // it with a toast.
                publishOkButton.setEnabled(s.length() > 0);
                updateTextColor(publishOkButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateHint();
        imagePaths = new ArrayList<>();
        imageAdapter = new GridAdapter(mContext, imagePaths);
        // The list starts as just the placeholder, so the grid first shows only the add tile.
        imagePaths.add(EMPTY_TEXT);
        int preferWidth = Tools.getScreenWidth(this) - Tools.dpToPx(this, 40);
        int itemWidth = Tools.dpToPx(this, 70);
        int colsCount = preferWidth / itemWidth;
        // Splits the width left over after whole columns evenly between columns. Example: if
        // dpToPx gives 120 px for 40 and 210 px for 70 on a 1080 px screen, preferWidth is 960,
        // colsCount is 4 and spaceWidth is (960 - 840) / 3 = 40 px.
        int spaceWidth = (preferWidth - itemWidth * colsCount) / (colsCount - 1);
        imageGridView.setHorizontalSpacing(spaceWidth);
        imageGridView.setVerticalSpacing(spaceWidth);
        imageGridView.setAdapter(imageAdapter);
        imageGridView.setOnItemClickListener(itemClickListener);

        // The watcher fires only on edits, so the initial enabled state and colour are set here
        // once.
        publishOkButton.setEnabled(contentEditText.getText().length() > 0);
        updateTextColor(publishOkButton);
    }


    /**
     * 提交投诉
     */
    public final void submitComment() {
        // Stored in the field because the upload callback reads content later.
        content = contentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToast.INSTANCE.show(mContext, "请填写投诉内容！");
            return;
        }

        // The placeholder-bearing imagePaths list is handed to the uploader as is. Failures are
        // toasted on the UI thread; success continues to the form request.
        MultiFileUploadWithPopupView.INSTANCE.uploadFiles(this, imagePaths, null, null, "huati",
                new UploadCallback() {
                    @Override
                    public void onFailure(@Nullable String errorDescription) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.INSTANCE.show(CommentPublishActivity.this,
                                        errorDescription);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(@NonNull List<String> imageUrls, @NonNull List<String> imageWidths,
                                  @NonNull List<String> imageHeights) {
                        Map<String, String> mapParams = XhnapiApi.commonParams("newscomment");
                        mapParams.put("id", topicId);
                        mapParams.put("content", content);
                        // Index 0 goes to yindex and index 1 to xindex; the address info array
                        // must have at least four entries, as index 3 is read.
                        String[] locationInfo = SharedPreferencesTools.getLocationCoordinates();
                        mapParams.put("yindex", locationInfo[0]);
                        mapParams.put("xindex", locationInfo[1]);
                        String[] addressInfo = SharedPreferencesTools.getLocationInfo();
                        mapParams.put("address", address.equals("不选择地址") ? "" : address);
                        mapParams.put("location", addressInfo[3]);
                        // Joins the uploaded URLs with commas: ["a", "b", "c"] gives "a,b,c", and
                        // an empty list gives an empty string.
                        String imgs = "";
                        if (imageUrls != null) {
                            for (int i = 0; i < imageUrls.size(); i++) {
                                imgs += imageUrls.get(i);
                                if (i < imageUrls.size() - 1) {
                                    imgs += ",";
                                }
                            }
                        }
                        mapParams.put("imgs", imgs);

                        // The request runs synchronously inside onSuccess; only the toast and
                        // finish are moved to the UI thread.
                        final VocBaseResponse result = CommentApi.Companion.requestSync(mapParams);
                        // A null result shows nothing and leaves the screen open.
                        if (result != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CommentPublishActivity.this,
                                            result.message, Toast.LENGTH_SHORT).show();
                                    PublishEvent event = new PublishEvent();
                                    // Success is stateCode or oldStateCode equal to 1. Only then
                                    // is the event flagged and RESULT_OK set, but the event is
                                    // posted and the screen finished either way.
                                    if (result != null && (result.stateCode == 1 || result.oldStateCode == 1)) {
                                        event.setPublish(true);
                                        setResult(RESULT_OK);
                                    }
                                    RxBus.getDefault().post(event);
                                    finish();
                                }
                            });
                        }
                    }
                }
        );
    }

    public final void confirmCancel() {
        // Nothing would be lost when the trimmed text is empty and the list holds only the
        // placeholder, so the screen closes without asking.
        if (TextUtils.isEmpty(contentEditText.getText().toString().trim())
                && (imagePaths == null || imagePaths.size() <= 1)) {
            finish();
            return;
        }
        CommonDialog.Companion.showConfirmDialog(mContext,
                "所编辑的内容将丢失，\n确定取消吗？",
                "取消", "确定", () -> finish());
    }

    private void openImagePicker() {
        // The picking runs from the permission callback's onCancel method; whether that runs after
        // a grant or a denial is decided by DeclarationPermissionManager.
        DeclarationPermissionManager.requestPermissions("CommentPublishActivity_File_Pick", DeclarationPermissionManager.getSTORAGE_PERMISSIONS(), new DeclarationPermissionManager.PermissionClickCallBack() {
            @Override
            public void onCancel() {
                // pick a single image from the gallery
                PictureSelector selector = PictureSelector.create(CommentPublishActivity.this);
                // The selected media is converted to a file path and then goes through addImage,
                // which applies the nine-image limit.
                PictureSelectionModel model = new PictureSelectionModel(selector, 1);
                GlideEngine engine = GlideEngine.Companion.getInstance();
                model.setImageEngine(engine);
                model.isDisplayCamera(false);
                model.setMaxSelectNum(1);
                model.forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            LocalMedia media = result.get(0);
                            String path = PictureSelectorPathUtils.INSTANCE.getMediaPath(CommentPublishActivity.this, media);
                            addImage(path);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

        }, false);
    }

    /**
     * Empty paths are ignored. Otherwise the trailing placeholder is replaced by the new path and
     * re-added only if room remains. Example: three images plus placeholder (size 4) becomes four
     * images plus placeholder (size 5); eight images plus placeholder (size 9) becomes nine images
     * with no placeholder.
     */
    public final void addImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Because the list holds the placeholder until it is full, it is full only when it has
            // 9 entries and the last one is a real image.
            if (imagePaths.size() >= MAX_PHOTO_COUNT
                    && !TextUtils.isEmpty(imagePaths.get(imagePaths.size() - 1))) {
                MyToast.INSTANCE.show(mContext, "最多选" + MAX_PHOTO_COUNT + "张照片");
            } else {
                imagePaths.remove(imagePaths.size() - 1);
                imagePaths.add(path);
                if (imagePaths.size() < MAX_PHOTO_COUNT) {
                    imagePaths.add(EMPTY_TEXT);
                }
                // The adapter is given the list again so the grid redraws with the new tile.
                imageAdapter.setImageUrls(imagePaths);
            }
        }
    }

    public final void updateTextColor(TextView button) {
        // Red for enabled and gray for disabled, so callers must set the enabled state first.
        int colorValue = button.isEnabled() ?
                getResources().getColor(R.color.red) : getResources().getColor(R.color.gray);
        button.setTextColor(colorValue);
    }

    @Override
    public void finish() {
        // Every exit reports this event, including after publishing, after a cancel and after the
        // login redirect in onResume.
        SPIInstance.getMonitor().trackEvent("personal_center_disclose_back", null);
        super.finish();
    }

    public final void updateHint() {
        // The position row is always shown here, whatever the hint.
        positionLayout.setVisibility(View.VISIBLE);
        if (hintText != null && !hintText.isEmpty()) {
            contentEditText.setHint(hintText);
        } else {
            contentEditText.setHint(getResources().getString(R.string.publish_tousu_content));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and only the location request code is handled
        // below.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_LOCATION) {
            // With an address, both lines are shown and address becomes name + "，" + address;
            // without one, only the name is shown and stored. Either way the flipper switches to
            // child 1 to show the chosen place.
            if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                locationAddressView.setVisibility(View.VISIBLE);
                locationNameView.setText(data.getStringExtra("name"));
                locationAddressView.setText(data.getStringExtra("address"));
                address = data.getStringExtra("name") + "，" + data.getStringExtra("address");
                locationFlipper.setDisplayedChild(1);
            } else {
                locationNameView.setText(data.getStringExtra("name"));
                locationAddressView.setVisibility(View.GONE);
                address = data.getStringExtra("name");
                locationFlipper.setDisplayedChild(1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the location area asks for fine location and then starts the location picker for
        // a result, which returns to onActivityResult with REQUEST_CODE_LOCATION.
        if (id == R.id.location_vf) {
            DeclarationPermissionManager.requestPermissions("choice_location", DeclarationPermissionManager.toPermissionList(android.Manifest.permission.ACCESS_FINE_LOCATION), new DeclarationPermissionManager.PermissionClickCallBack() {
                @Override
                public void onCancel() {
                    VocServiceLoader.load(ILocationService.class).startLocationForResult(CommentPublishActivity.this, REQUEST_CODE_LOCATION);
                }
            }, true);
        } else if (id == R.id.publish_cancel) {
            confirmCancel();
        } else if (id != R.id.publish_type && id == R.id.publish_ok) {
            // Android 13 (TIRAMISU) and later asks for READ_MEDIA_IMAGES; older versions ask for
            // WRITE_EXTERNAL_STORAGE. Submission itself happens in the permission callback.
            String requiredPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
            DeclarationPermissionManager.requestPermissions("comment_publish_btn", DeclarationPermissionManager.toPermissionList(requiredPermission), new DeclarationPermissionManager.PermissionClickCallBack() {
                @Override
                public void onCancel() {
                    submitComment();
                }
            }, true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through confirmCancel so unsaved text or images trigger the
        // confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Only the last tile can be the placeholder, and tapping it opens the picker; any
            // other tile offers a delete option.
            if ((imagePaths.size() - 1 == position) && TextUtils.isEmpty(imagePaths.get(position))) {
                openImagePicker();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // When all nine slots hold images, a placeholder is appended first so
                            // removal leaves eight images plus the add tile. Example: size 9
                            // becomes 10, then removing position gives 9 with the placeholder
                            // last; position stays valid because the append is at the end.
                            if (imagePaths.size() == MAX_PHOTO_COUNT && !TextUtils.isEmpty(imagePaths.get(MAX_PHOTO_COUNT - 1))) {
                                imagePaths.add(CommentPublishActivity.EMPTY_TEXT);
                            }
                            imagePaths.remove(position);
                            imageAdapter.setImageUrls(imagePaths);
                        }
                    }
                });
                builder.create().show();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a logout while away also closes the screen after opening
        // login.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.INSTANCE.show("您还未登录,请先登录");
            SPIInstance.INSTANCE.getLogin().toLogin(this);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
