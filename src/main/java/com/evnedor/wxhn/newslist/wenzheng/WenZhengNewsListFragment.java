package com.evnedor.wxhn.newslist.wenzheng;

import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;

/**
 * 问政新闻列表：NewsListFragmentService.newNewsListFragmentFromArgs 给出的列表页，参数以 JSON 放在
 * "NewsListFragmentParams" 下（NewsListFragment 读取）。Written from that caller, which sets only its arguments.
 */
public class WenZhengNewsListFragment extends NewsListFragment {
}
