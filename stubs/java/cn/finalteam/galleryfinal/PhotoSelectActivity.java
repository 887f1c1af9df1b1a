/*
 * Stand-in for GalleryFinal's picker screen (cn.finalteam.galleryfinal, not served by any registry): it has no grid of
 * its own but asks the host for the photos, the gallery (ACTION_GET_CONTENT, several at once) or the camera
 * (ACTION_IMAGE_CAPTURE), copies what comes back to files in the app's cache and hands them to GalleryFinal's callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends Activity {
    static final String EXTRA_CAMERA = "galleryfinal.camera";
    static final String EXTRA_MAX = "galleryfinal.max";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent ask = getIntent().getBooleanExtra(EXTRA_CAMERA, false)
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
        try {
            startActivityForResult(ask, PICK);
        } catch (ActivityNotFoundException e) {
            fail("没有可用的相册或相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        List<PhotoInfo> photos = new ArrayList<>();
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        try {
            Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
            // A camera asked with ACTION_IMAGE_CAPTURE and no EXTRA_OUTPUT returns only a small
            // Bitmap in the "data" extra, so the camera photo here is that thumbnail. GalleryFinal
            // instead gives the camera a file and returns the full-size photo.
            if (thumb instanceof Bitmap) {
                File f = newFile();
                try (OutputStream out = new FileOutputStream(f)) {
                    ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                photos.add(new PhotoInfo(f.getPath()));
            }
            ClipData clip = data.getClipData();
            List<Uri> uris = new ArrayList<>();
            if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            else if (data.getData() != null) uris.add(data.getData());
            for (Uri uri : uris) {
                if (photos.size() >= max) break;
                photos.add(new PhotoInfo(copy(uri)));
            }
        } catch (Exception e) {
            fail("照片读取失败");
            return;
        }
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        GalleryFinal.callback = null;
        if (callback != null) callback.onHanlderSuccess(GalleryFinal.requestCode, photos);
        finish();
    }

    /** The photo's bytes in a file of the app's own; an empty path when they can't be read. */
    private String copy(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) return "";
            File f = newFile();
            try (OutputStream out = new FileOutputStream(f)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return f.getPath();
        } catch (Exception e) {
            return "";
        }
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        return new File(dir, "photo_" + System.nanoTime() + ".jpg");
    }

    private void fail(String message) {
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        GalleryFinal.callback = null;
        if (callback != null) callback.onHanlderFailure(GalleryFinal.requestCode, message);
        finish();
    }
}
