/*
 * Adapter for topic tag sections, where each Zhuanti_tag row shows its tag name and a nested
 * vertical list of that tag's news. It passes true to the more element only when the tag's count
 * exceeds five and to the divider line on every row but the first. The nested list's adapter comes
 * from the news list router service, which converts the tag's items using the sourceId given at
 * construction.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.utils.MathUtil;
import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhuantiRvAdapter extends BaseQuickAdapter<Zhuanti_tag, BaseViewHolder> {
    private String sourceId;
    public ZhuantiRvAdapter(int layoutResId, List<Zhuanti_tag> data, String sourceId) {
        super(layoutResId, data);
        this.sourceId = sourceId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Zhuanti_tag item) {
        helper.a(R.id.zhuanti_expandable_parent_city,item.TagName);
        // Count stays 0 when MathUtil does not accept Cnt as numeric, so such tags get false for
        // the more element; for example, Cnt "8" parses to 8 and gives true, while "5" gives
        // false.
        int count = 0;
        if(MathUtil.isNumeric(item.Cnt)){
            count = Integer.parseInt(item.Cnt);
        }
        if(count>5){
            helper.b(R.id.zhuanti_expandable_parent_more,true);
        }else{
            helper.b(R.id.zhuanti_expandable_parent_more,false);
        }
        helper.a(R.id.zhuanti_expandable_parent_more);
        if(helper.getLayoutPosition()==0){//第一个隐藏分割线
            helper.b(R.id.zhuanti_expandable_parent_line,false);
        }else{
            helper.b(R.id.zhuanti_expandable_parent_line,true);
        }
        RecyclerView recyclerView = (RecyclerView) helper.c(R.id.activity_zhuanti_child_recyclerview);
        // The nested list gets a new layout manager and a new adapter on every bind, so a recycled
        // row never shows the previous tag's items.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The service is fetched by the same router path that ZhuantiMoreActivity uses, once per
        // bound row.
        INewsListFragmentService newsListFragmentService = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
        recyclerView.setAdapter(newsListFragmentService.createAdapter(newsListFragmentService.convertZhuantiData(item.getList(), sourceId)));
    }
}
