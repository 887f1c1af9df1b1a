/*
 * Widens the video row model with two public fields, type and className, so video and user results
 * share one model class; both are plain strings and start as null.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment;

import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

/**
 * One witness search result: a video (type "1") or a user (type "2"). The result rows (WitnessVideoView,
 * SearchResultUserView) bind it as a WitnessVideoViewModel.
 */
public class WitnessSearchResultViewModel extends WitnessVideoViewModel {
    public String type;
    public String className;
}
