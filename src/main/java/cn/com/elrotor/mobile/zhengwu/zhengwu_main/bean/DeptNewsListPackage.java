/*
 * Holds a paged news list response: BaseBean status plus a DataBean carrying total, totalpages and
 * a list of DataListBean articles. Each article keeps its fields as returned, with ints and
 * Strings mixed. getRouter repackages the subset other code needs into a new BaseRouter. Entries
 * are reached through getData().getData().
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class DeptNewsListPackage extends BaseBean {

    /**
     * Null until setData runs; the constructor sets only the status fields through super.
     */
    private DataBean data;

    public DeptNewsListPackage(BaseBean baseBean) {
        super(baseBean);
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class DataBean {
        /**
         * Both counts stay 0 when never set, and neither is checked against the size of the list.
         */
        private int total;
        private int totalpages;
        /**
         * Starts empty, so a DataBean built without a list returns an empty list, not null, unless
         * setData(null) is called.
         */
        private List<DataListBean> data = new ArrayList<>();

        public List<DataListBean> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalpages() {
            return totalpages;
        }

        public void setData(List<DataListBean> data) {
            this.data = data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalpages(int totalpages) {
            this.totalpages = totalpages;
        }

        /**
         * Flag-like fields differ in type: IsAtlas, IsBigPic and IsDirect are ints while IsPic is
         * a String, so compare each with the type it holds.
         */
        @NotProguard
        public static class DataListBean {

            private String absContent;
            private String biaoqian;
            private String BigPic;
            private String ClassCn;
            private int ClassID;
            private int Hits;
            private int ID;
            private int IsAtlas;
            private int IsBigPic;
            private int IsDirect;
            private String IsPic;
            /**
             * Kept as an int and returned unchanged; no conversion happens here.
             */
            private int PublishTime;
            private int Statusdirect;
            private String Url;
            private String pic;
            private String show;
            private int tid;
            private int tnum;
            private String title;
            private String icon;
            private String ypic;
            /**
             * The element type is left open, so readers must cast each element themselves.
             */
            private List<?> video;

            public String getAbsContent() {
                return absContent;
            }

            public String getBiaoqian() {
                return biaoqian;
            }

            public String getBigPic() {
                return BigPic;
            }

            public String getClassCn() {
                return ClassCn;
            }

            public int getClassID() {
                return ClassID;
            }

            public int getHits() {
                return Hits;
            }

            public int getID() {
                return ID;
            }

            public String getIcon() {
                return icon;
            }

            public int getIsAtlas() {
                return IsAtlas;
            }

            public int getIsBigPic() {
                return IsBigPic;
            }

            public int getIsDirect() {
                return IsDirect;
            }

            public String getIsPic() {
                return IsPic;
            }

            public String getPic() {
                return pic;
            }

            public int getPublishTime() {
                return PublishTime;
            }

            /**
             * Builds a fresh BaseRouter on each call from six fields. ID and ClassID become
             * strings, IsAtlas stays an int, and title, pic and Url are copied as references, null
             * included. For ID 1024 and ClassID 7 it yields newsId "1024" and classId "7". Other
             * router fields keep whatever BaseRouter sets by default.
             */
            public BaseRouter getRouter() {
                BaseRouter router = new BaseRouter();
                // Concatenating with "" never yields null, so an unset ID gives "0" rather than an
                // empty value.
                router.newsId = "" + ID;
                router.isAtlas = IsAtlas;
                router.classId = "" + ClassID;
                router.title = title;
                // The small picture comes from pic, not from BigPic or ypic.
                router.smallPicUrl = pic;
                router.url = Url;
                return router;
            }

            public String getShow() {
                return show;
            }

            public int getStatusdirect() {
                return Statusdirect;
            }

            public int getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public int getTnum() {
                return tnum;
            }

            /**
             * Reads the field named Url with a capital letter, the same field getRouter copies
             * into the router.
             */
            public String getUrl() {
                return Url;
            }

            /**
             * Returns the stored list itself, which is null when never set.
             */
            public List<?> getVideo() {
                return video;
            }

            public String getYpic() {
                return ypic;
            }

            public void setAbsContent(String absContent) {
                this.absContent = absContent;
            }

            public void setBiaoqian(String biaoqian) {
                this.biaoqian = biaoqian;
            }

            public void setBigPic(String BigPic) {
                this.BigPic = BigPic;
            }

            public void setClassCn(String ClassCn) {
                this.ClassCn = ClassCn;
            }

            public void setClassID(int ClassID) {
                this.ClassID = ClassID;
            }

            public void setHits(int Hits) {
                this.Hits = Hits;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIsAtlas(int IsAtlas) {
                this.IsAtlas = IsAtlas;
            }

            public void setIsBigPic(int IsBigPic) {
                this.IsBigPic = IsBigPic;
            }

            public void setIsDirect(int IsDirect) {
                this.IsDirect = IsDirect;
            }

            public void setIsPic(String IsPic) {
                this.IsPic = IsPic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPublishTime(int PublishTime) {
                this.PublishTime = PublishTime;
            }

            public void setShow(String show) {
                this.show = show;
            }

            public void setStatusdirect(int Statusdirect) {
                this.Statusdirect = Statusdirect;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTnum(int tnum) {
                this.tnum = tnum;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public void setVideo(List<?> video) {
                this.video = video;
            }

            public void setYpic(String ypic) {
                this.ypic = ypic;
            }
        }
    }
}
