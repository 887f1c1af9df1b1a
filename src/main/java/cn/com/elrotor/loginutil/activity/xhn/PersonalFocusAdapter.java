/*
 * Binds each followed account to a list row showing its name, description and avatar. Tapping the
 * row opens that account's detail page through a loaded service. The rows come from the list given
 * to the constructor, which the owning fragment edits in place and then refreshes.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.common.api.zimeitihao.PersonalFollowData;
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PersonalFocusAdapter extends BaseQuickAdapter<PersonalFollowData, BaseViewHolder> {
    /**
     * This is separate from the list given to the constructor, which is the one passed to the
     * superclass.
     */
    public List<PersonalFollowData> items = new ArrayList<>();

    public PersonalFocusAdapter(@Nullable List<PersonalFollowData> list) {
        super(R.layout.personal_focus_item_layout, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final PersonalFollowData personalFollowData) {
        View view = baseViewHolder.itemView;
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        textView.setText(personalFollowData.getAccount_name());
        view = baseViewHolder.itemView;
        TextView textView2 = (TextView) view.findViewById(R.id.tv_desc);
        textView2.setText(personalFollowData.getDesc());
        Context context = this.mContext;
        String avatarUrl = personalFollowData.getAvatar();
        view = baseViewHolder.itemView;
        ImageView imageView = (ImageView) view.findViewById(R.id.im_avatar);
        int placeholder = R.mipmap.xhnh_head_placeholder;
        // The same placeholder drawable is passed for both image arguments.
        CommonTools.loadImageSimple(context, avatarUrl, imageView, placeholder, placeholder);
        view = baseViewHolder.itemView;
        // The row's item is captured at bind time. Each convert call replaces the listener, so a
        // recycled view opens its new item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                IXinHuNanHaoService service = VocServiceLoader.load(IXinHuNanHaoService.class);
                // The service is looked up on every tap, and the account id selects which detail
                // page opens.
                service.showXinHuNanHaoDetail(personalFollowData.getAccount_id());
            }
        });
    }
}
