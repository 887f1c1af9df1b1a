/*
 * Response bean for government leaders: it keeps the XhnCloud_XZ_leader entries as received, and
 * getLeaderData copies them into XZ_leader objects for callers that need that table type.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class XhnCloudXiangZhengLeadBean extends BaseBean {
    private List<XhnCloud_XZ_leader> data = new ArrayList<>();

    public XhnCloudXiangZhengLeadBean(BaseBean baseBean) {
        super(baseBean);
    }

    public List<XhnCloud_XZ_leader> getData() {
        return data;
    }

    /**
     * Builds a fresh list on every call, one XZ_leader per entry in the same order, so an empty
     * data list yields an empty result.
     */
    public List<XZ_leader> getLeaderData() {
        List<XZ_leader> xz_leader = new ArrayList<>();
        for(int i=0;i<data.size();i++){
            XZ_leader xz = new XZ_leader();
            xz.setAbsContent(data.get(i).getAbsContent());
            xz.setClassID(data.get(i).getClassID());
            xz.setDid(data.get(i).getDid());
            xz.setId(data.get(i).getId());
            xz.setKeyWords(data.get(i).getKeyWords());
            xz.setNewsList(data.get(i).getNewsList());
            xz.setPicUrl(data.get(i).getPicUrl());
            xz.setRelated(data.get(i).getRelated());
            xz.setRelatedString(data.get(i).getRelatedString());
            // The title is filled from the source entry's keyword value.
            xz.setTitle(data.get(i).getKeyWords());
            xz.setClass_status(data.get(i).getClass_status());
            xz_leader.add(xz);
        }
        return xz_leader;
    }

    /**
     * Replaces the list by reference, and a null list makes getLeaderData throw at data.size().
     */
    public void setData(List<XhnCloud_XZ_leader> data) {
        this.data = data;
    }
}
