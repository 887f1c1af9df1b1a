package cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment;

import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One witness search result: a video (type "1") or a user (type "2").
 */
public class WitnessSearchResultViewModel extends BaseViewModel {
    public String type;
    public String keyword;
    public String videoId;
    public String timeAgo;
    public String picture;
    public String className;
    public String title;
    public ObservableField<Integer> likeCount = new ObservableField<>(0);
    public int baseLikeCount;
    public String userId;
    public String avatar;
    public String username;
}
