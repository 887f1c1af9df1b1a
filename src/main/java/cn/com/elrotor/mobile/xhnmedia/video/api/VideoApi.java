/*
 * Fetches the "shiting" tab's channel list: CgiApi's version headers plus action and tab go as
 * query parameters to fetchChannelList, and the caller's Observer gets the ChannelListBean or the
 * error.
 */
package cn.com.elrotor.mobile.xhnmedia.video.api;

import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;

import io.reactivex.Observer;

import java.util.Map;

public class VideoApi {
    public static void loadVideoChannelList(Observer<ChannelListBean> observer) {
        Map<String, String> header = CgiApi.getVersionHeaders();
        header.put("action", "get_channel_class");
        header.put("tab", "shiting");
        CgiApi.createService(WitnessApiInterface.class).fetchChannelList(header)
                .subscribe(observer);
    }
}
