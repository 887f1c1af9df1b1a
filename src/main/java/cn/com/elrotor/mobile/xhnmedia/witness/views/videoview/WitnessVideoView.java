/*
 * Shows one witness video as a list row and handles its taps. setDataToView binds the model,
 * restores its like state from local preferences and attaches click listeners. onClick then
 * branches on the tapped view's id to send a like, pass the row and its position to the list's
 * listener, or open a column page. The position comes from setIndex, so that must be called before
 * a root tap for the tag to be right.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.videoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessVideoBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@SuppressLint("ViewConstructor")
public class WitnessVideoView extends BaseNewsListItemView<ListItemWitnessVideoBinding, WitnessVideoViewModel>
        implements View.OnClickListener {
    /**
     * Row position, put on the clicked view as its tag before the listener is called; it stays 0
     * until setIndex runs.
     */
    private int index;

    public WitnessVideoView(Context context, boolean isNightMode) {
        super(context, isNightMode);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.list_item_witness_video;
    }

    @Override
    public void onRootClick(View view) {

    }

    @Override
    public void setDataToView(WitnessVideoViewModel witnessVideoViewModel) {
        dataBinding.setViewModel(witnessVideoViewModel);
        // Runs before the liked check so that check sees the stored state; a video already liked
        // gets no like listener.
        witnessVideoViewModel.loadLikeState();
        if (!witnessVideoViewModel.liked.get()) {
            dataBinding.likeLayout.setOnClickListener(this);
        }
        dataBinding.titleText.setOnClickListener(this);
        dataBinding.cardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.like_layout) {
            if (!viewModel.liked.get()) {
                // The observer ignores every callback, so the local like below is applied at once,
                // whatever the request returns.
                WitnessApi.likeWitness(viewModel.videoId, new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
                // like() saves the video id, sets liked and adds 1 to the shown count, e.g. 12
                // becomes 13.
                viewModel.like();
                dataBinding.likeCountText.setTextColor(getResources().getColor(R.color.red));
            }
        } else if (view.getId() == R.id.root_view) {
            if (getMListener() != null) {
                view.setTag(index);
                getMListener().onAction(view, viewModel);
            }
        } else if(view.getId() == R.id.classname){
            Intent intent = new Intent().setClassName(getContext(), "cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessColumnActivity");
            intent.putExtra("title", viewModel.title);
            intent.putExtra("isShowPersonalLayout", false);
            intent.putExtra("classid", viewModel.classId);
            // REORDER_TO_FRONT brings an existing instance of the column activity forward instead
            // of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getContext().startActivity(intent);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
