/*
 * Drives one MultiFileUpload pass as a Reactive Streams subscriber. Each file it receives goes to
 * the single-file uploader, tagged with its position, and a stream error reaches the upload's
 * callback as its message.
 */
package cn.com.elrotor.composebase.qiniuupload.multiple;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.composebase.qiniuupload.single.QiNiuUploadForSingleFile;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;

/**
 * 多文件上传的订阅者：一次只请求一个文件，上一个文件成功后再请求下一个
 **/
class MultiFileUpload$1 implements FlowableSubscriber<MultiFileUpload.UploadFile> {
    public final MultiFileUpload upload;
    public final List<String> ids = new ArrayList<>();
    public Subscription subscription;
    private int index = 0;

    MultiFileUpload$1(MultiFileUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onSubscribe(Subscription s) {
        subscription = s;
        // Requests just one file, so no further file arrives until request is called again on the
        // stored subscription.
        s.request(1L);
    }

    @Override
    public void onNext(MultiFileUpload.UploadFile file) {
        // index++ tags files 0, 1, 2 in arrival order. The call returns at once because the upload
        // itself runs in a coroutine.
        QiNiuUploadForSingleFile.INSTANCE.upload(file.getPath(), file.getType(), upload.scene,
                new MultiFileUpload$1$1(this, index++));
    }

    @Override
    public void onError(Throwable t) {
        if (upload.callback != null) {
            upload.callback.onError(t.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
