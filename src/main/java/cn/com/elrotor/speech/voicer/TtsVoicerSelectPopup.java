/*
 * Shows a bottom popup that lists TTS voicers in a RecyclerView, lets the user pick one, and
 * confirms or cancels the choice. The constructor reports the first voicer already flagged as
 * selected before any view exists. onCreate then binds the views and buttons. Each voicer's
 * selected flag holds the choice, and the adapter's selectedHolder holds the single highlighted
 * row. Tapping a row rewrites the flags, moves the highlight and reports the index. OK calls
 * onConfirm and then dismisses; Cancel only dismisses.
 */
package cn.com.elrotor.speech.voicer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.speech.R;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * TTS 发音人选择弹窗
 */
public class TtsVoicerSelectPopup extends BottomPopupView {

    /**
     * onVoicerSelected receives an index into voicers and fires from both the constructor and row
     * taps, while onConfirm fires only from the OK button.
     */
    public interface TtsVoicerSelectPopupListener {
        //发音人切换事件
        void onVoicerSelected(int pos);
        //确认事件
        void onConfirm();
    }

    /**
     * The selected flag outlives view recycling, so onBindViewHolder restores the highlight from
     * it rather than from the holder.
     */
    public static class TtsVoicer{
        public String name;
        public String tag;
        public String code;
        public int imageRes;
        public boolean selected;

        public TtsVoicer(int _imageRes, String _name, String _tag, String _code, boolean _selected){
            imageRes = _imageRes;
            name = _name;
            tag = _tag;
            code = _code;
            selected = _selected;
        }
    }

    public RecyclerView voicerList;
    public TextView tvCancel;
    public TextView tvOk;

    /**
     * The popup keeps the caller's list and its items, so the selected flags the adapter rewrites
     * are the caller's own objects.
     */
    public List<TtsVoicer> voicers;
    public TtsVoicerSelectPopupListener listener = null;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_tts_voicer;
    }

    public TtsVoicerSelectPopup(@NonNull Context context, List<TtsVoicer> voicers, TtsVoicerSelectPopupListener listener) {
        super(context);
        this.voicers = voicers;
        this.listener = listener;

        // With no listener there is nobody to tell about the initial choice, so the scan is
        // skipped.
        if(this.listener == null){
            return;
        }
        //实现初始选中响应回调
        for (int i = 0; i < voicers.size(); i++) {
            if (voicers.get(i).selected){
                listener.onVoicerSelected(i);
                return;
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        voicerList = (RecyclerView) getPopupContentView().findViewById(R.id.tts_voicer_rv);
        tvCancel = (TextView) getPopupContentView().findViewById(R.id.tts_voicer_tv_cancel);
        tvOk = (TextView) getPopupContentView().findViewById(R.id.tts_voicer_tv_ok);

        // With a null or empty list no adapter is set, so getItemCount is never asked for the size
        // of a null list and the list shows nothing.
        if(voicers != null && voicers.size() > 0)
        {
            voicerList.setLayoutManager(new LinearLayoutManager(getContext()));
            voicerList.setAdapter(new TtsVoicerSelectAdapter());
        }

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is tolerated; nobody is notified in that case.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public class TtsVoicerSelectAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        /**
         * This is the one holder currently drawn as selected, so select can clear the old
         * highlight without walking every row.
         */
        public ItemViewHolder selectedHolder = null;

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tts_voicer, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

            final TtsVoicer mMp3List = voicers.get(position);
            holder.headImage.setImageResource(mMp3List.imageRes);
            holder.nameText.setText(mMp3List.name);
            holder.tagText.setText(mMp3List.tag);

            // The cleared flags include items whose rows are not bound right now, so after a tap
            // exactly one item stays flagged and position is the index captured at bind time.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TtsVoicer item : voicers) {
                        item.selected = false;
                    }
                    mMp3List.selected = true;
                    select(holder);
                    if (listener != null) {
                        listener.onVoicerSelected(position);
                    }
                }
            });

            // Reapplies the highlight for the flagged item on every bind and clears it on a
            // recycled holder that was highlighted before.
            if(mMp3List.selected) {
                select(holder);
            } else {
                holder.headImage.setSelected(false);
                holder.nameText.setSelected(false);
                holder.tagText.setSelected(false);
                if (selectedHolder == holder) {
                    selectedHolder = null;
                }
            }
        }

        /**
         * The old holder is cleared before the new one is marked, so even when holder is the same
         * object it ends up highlighted.
         */
        public final void select(@NonNull ItemViewHolder holder){
            if(selectedHolder != null) {
                selectedHolder.headImage.setSelected(false);
                selectedHolder.nameText.setSelected(false);
                selectedHolder.tagText.setSelected(false);
            }

            holder.headImage.setSelected(true);
            holder.nameText.setSelected(true);
            holder.tagText.setSelected(true);
            selectedHolder = holder;
        }

        @Override
        public int getItemCount() {
            return voicers.size();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView headImage;
        public TextView nameText;
        public TextView tagText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            headImage = itemView.findViewById(R.id.tts_voicer_head);
            nameText = itemView.findViewById(R.id.tts_voicer_name);
            tagText = itemView.findViewById(R.id.tts_voicer_tag);
        }
    }
}
