/*
 * Shows the push message list with sticky headers grouped by each item's tag text. Group changes
 * and header text are read straight from the adapter's items. Loading, refresh and empty handling
 * are inherited unchanged from NewsListFragment.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import android.text.TextUtils;

import com.evnedor.wxhn.newslist.newslistfragment.adapter.StickyItemDecoration;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

public class PushListFragment extends NewsListFragment {

    @Override
    public void init() {
        binding.newslistRecyclerview.addItemDecoration(new StickyItemDecoration(new StickyItemDecoration.OnTagListener() {
            @Override
            public String getTagName(int position) {
                if (adapter.getItem(position) instanceof EndViewModel) {
                    return "";
                }
                if (position >= adapter.getItemCount()) {
                    return getTagName(adapter.getItemCount() - 1);
                } else {
                    return ((ReWenViewModel) adapter.getItem(position)).tag;

                }
            }

            @Override
            public boolean isHeaderPosition(int position) {
                if (position >= adapter.getItemCount()) {
                    return false;
                }
                if (adapter.getItem(position) instanceof EndViewModel) {
                    return false;
                }
                return position == 0 || !TextUtils.equals(((ReWenViewModel) adapter.getItem(position)).tag,
                        ((ReWenViewModel) (adapter.getItem(position - 1))).tag);
            }
        }));
    }
}
