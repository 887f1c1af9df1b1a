/*
 * Holds the search keyword and the Recommend bean that RecommendView binds and opens on tap.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnsearch.api.beans.Recommend;

public class RecommendViewModel extends BaseViewModel {
    public String keyword;
    public Recommend recommend;

    public RecommendViewModel() {
    }

    /**
     * The int argument is ignored, so this builds the same empty model as the no-arg constructor.
     */
    public RecommendViewModel(int i) {
    }
}
