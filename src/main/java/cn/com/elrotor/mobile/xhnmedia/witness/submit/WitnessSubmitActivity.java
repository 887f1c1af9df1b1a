/*
 * Collects the submission form and hands it to WitnessSubmitPresenter as one string map. Channels
 * arrive from the presenter in presenter.channels; showChannels selects the first one, and taps on
 * the channel text cycle through them, with the choice held in channelIndex. A video passed in
 * through the intent extras adds video, pic and duration fields, and deleting it removes the
 * video_url extra so later submits leave them out. The submitting flag blocks repeat submits until
 * showSubmitError or showSubmitSuccess clears it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.submit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityWitnessSubmitBinding;
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityWitnessSubmitBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.witness.submit.bean.WitnessChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 目击者投稿: title, text, channel, contact and an optional video (extras "video_url", "video_cover",
 * "video_duration" from the recorder or upload), sent through WitnessSubmitPresenter.
 */
public class WitnessSubmitActivity extends BaseMvpActivity<WitnessSubmitPresenter> implements WitnessSubmitView {
    public ActivityWitnessSubmitBinding binding;
    /** Index into presenter.channels of the chosen channel, -1 before the channels arrive. */
    public int channelIndex = -1;
    /**
     * True from the moment a form is sent until a success or error callback arrives; while it is
     * set, submit() returns at once, so a second tap during the request is ignored.
     */
    private boolean submitting;

    @Override
    protected WitnessSubmitPresenter createPresenter() {
        return new WitnessSubmitPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_witness_submit, null);
        // The binding is built on the root already inflated here, and that same root becomes the
        // content view, so the binding's fields point at the views on screen.
        binding = new ActivityWitnessSubmitBindingImpl(null, root);
        setContentView(root);
        binding.centerTitleText.setText(R.string.witness_submit_title);
        binding.leftButton.setOnClickListener(v -> finish());
        binding.rightButton.setOnClickListener(v -> submit());
        binding.reloadTypeButton.setOnClickListener(v -> presenter.loadChannels());
        // Each tap on the channel text moves to the next channel.
        binding.channelText.setOnClickListener(v -> {
            if (presenter.channels != null && !presenter.channels.isEmpty()) {
                // Wraps around: with 3 channels, index 2 gives (2 + 1) % 3 = 0, and the starting
                // -1 gives 0.
                selectChannel((channelIndex + 1) % presenter.channels.size());
            }
        });
        String cover = getIntent().getStringExtra("video_cover");
        // Read once here, so it sets only the icons' first visibility; submit() reads the extra
        // again.
        boolean hasVideo = !TextUtils.isEmpty(getIntent().getStringExtra("video_url"));
        binding.videoPlayImage.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        binding.videoDeleteImage.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        binding.videoDeleteImage.setOnClickListener(v -> {
            // Removing the extra from the intent is what makes submit() drop the video fields,
            // since submit() reads the intent each time.
            getIntent().removeExtra("video_url");
            binding.videoPlayImage.setVisibility(View.GONE);
            binding.videoDeleteImage.setVisibility(View.GONE);
        });
        // The cover string is only kept as the content description; no image is loaded here.
        if (!TextUtils.isEmpty(cover)) binding.videoCoverImage.setContentDescription(cover);
        // The presenter starts loading before the view is attached: show what it already has.
        if (presenter.channels != null) showChannels();
    }

    private void selectChannel(int index) {
        channelIndex = index;
        binding.channelText.setText(presenter.channels.get(index).classCN);
    }

    /** Checks the form and sends it; the answer comes back in showSubmitSuccess / showSubmitError. */
    public void submit() {
        if (submitting) return;
        String title = binding.titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast(getString(R.string.witness_submit_no_title));
            return;
        }
        // Still -1 while no channel has been chosen, for instance before the channels load or
        // after loading them failed.
        if (channelIndex < 0) {
            showToast(getString(R.string.witness_submit_no_channel));
            return;
        }
        WitnessChannel channel = presenter.channels.get(channelIndex);
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", binding.contentEdit.getText().toString().trim());
        params.put("classid", channel.classID);
        params.put("name", binding.nameEdit.getText().toString().trim());
        params.put("tel", binding.telEdit.getText().toString().trim());
        // Unlike the edit fields, the location text is sent untrimmed.
        params.put("location", binding.positionText.getText().toString());
        String video = getIntent().getStringExtra("video_url");
        if (!TextUtils.isEmpty(video)) {
            params.put("video", video);
            // A missing cover is sent as an empty pic, and a missing duration as "0".
            params.put("pic", TextUtils.isEmpty(getIntent().getStringExtra("video_cover")) ? "" : getIntent().getStringExtra("video_cover"));
            params.put("duration", String.valueOf(getIntent().getIntExtra("video_duration", 0)));
        }
        submitting = true;
        presenter.submit(params);
    }

    @Override
    public void showSubmitError(String msg) {
        submitting = false;
        showToast(TextUtils.isEmpty(msg) ? getString(R.string.witness_submit_failed) : msg);
    }

    @Override
    public void showSubmitSuccess(String msg) {
        submitting = false;
        showToast(TextUtils.isEmpty(msg) ? getString(R.string.witness_submit_done) : msg);
        finish();
    }

    @Override
    public void showChannelError(String msg) {
        // Switches typeFlipper to its second child; showChannels switches it back to the first.
        binding.typeFlipper.setDisplayedChild(1);
        showToast(msg);
    }

    @Override
    public void showChannels() {
        binding.typeFlipper.setDisplayedChild(0);
        // Picks the first channel only when none is chosen yet, so a later reload keeps the user's
        // choice.
        if (presenter.channels != null && !presenter.channels.isEmpty() && channelIndex < 0) selectChannel(0);
    }
}
