/*
 * A router-registered INewsService provider: createFragment returns a new CommentFragment on each
 * call, and init does nothing, so nothing needs setting up first.
 */
package cn.com.elrotor.mobile.xhnnews;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;
import cn.com.elrotor.mobile.xhnnews.comment.CommentFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/xhnnews/news_list_fragment_service")
public class NewsService implements INewsService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment createFragment() {
        return new CommentFragment();
    }
}
