/*
 * Response bean that adds a data field to BaseBean. data holds paging totals and a list of items.
 * Each item can carry a list of picture entries, and each item builds a BaseRouter from its own
 * fields. Every nested field except lasttime starts as null or zero until a setter or deserializer
 * fills it.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;

import java.util.List;

@NotProguard
public class XiangYingShowBean extends BaseBean {

    /**
     * The given BaseBean is passed straight to the superclass. data is not set here and stays null
     * until setData is called.
     */
    public XiangYingShowBean(BaseBean other) {
        super(other);
    }
    private XYShowDataBean data;

    public XYShowDataBean getData() {
        return data;
    }

    public void setData(XYShowDataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class XYShowDataBean {
        private String total;
        private int totalpages;
        /**
         * This is the only field in the nested classes with a non-null default, so getLasttime
         * returns "" when it was never set.
         */
        private String lasttime ="";
        /**
         * This is null when unset, so callers that loop over it need a null check.
         */
        private List<XYShowValue> value;

        public String getLasttime() {
            return lasttime;
        }

        public String getTotal() {
            return total;
        }

        public int getTotalpages() {
            return totalpages;
        }

        public List<XYShowValue> getValue() {
            return value;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTotalpages(int totalpages) {
            this.totalpages = totalpages;
        }

        public void setValue(List<XYShowValue> value) {
            this.value = value;
        }

        @NotProguard
        public static class XYShowValue {

            private String ID;
            private String ClassID;
            private String ClassCn;
            private int tnum;
            private String Title;
            private String PicUrl;
            private String Url;
            private String PublishTime;
            private String vhits;
            /**
             * height and width are ints that default to 0 when absent.
             */
            private int height;
            private String support;
            private int width;
            /**
             * IsAtlas is stored as text, and getRouter converts it to an int.
             */
            private String IsAtlas;
            /**
             * video is kept as a raw Gson JsonElement, so its structure is not fixed by this class
             * and readers must inspect it themselves.
             */
            private JsonElement video;
            private String avator;
            private String add;
            /**
             * The getter is isOpenPl and the setter is setOpenPl. getRouter passes this value on
             * to the router.
             */
            private boolean isOpenPl;
            /**
             * tuji holds the nested picture entries and is null when unset.
             */
            private List<XYShowTujiBean> tuji;

            public String getAdd() {
                return add;
            }

            public String getAvator() {
                return avator;
            }

            public String getClassCn() {
                return ClassCn;
            }

            public String getClassID() {
                return ClassID;
            }

            public int getHeight() {
                return height;
            }

            public String getID() {
                return ID;
            }

            public String getIsAtlas() {
                return IsAtlas;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public String getPublishTime() {
                return PublishTime;
            }

            /**
             * Integer.parseInt turns IsAtlas into router.isAtlas, so "6" gives 6, but a null,
             * empty or non-numeric value throws NumberFormatException. newsId comes from ID and
             * classId from ClassID. columnId is the same fixed 2736 used in XY_home_head.
             */
            public BaseRouter getRouter() {
                BaseRouter router = new BaseRouter();
                router.isAtlas = Integer.parseInt(getIsAtlas());
                router.newsId = getID();
                router.classId = getClassID();
                router.title = getTitle();
                router.url = getUrl();
                router.smallPicUrl = getPicUrl();
                router.isOpenPl = isOpenPl();
                router.columnId = 2736;
                return router;
            }

            public String getSupport() {
                return support;
            }

            public String getTitle() {
                return Title;
            }

            public int getTnum() {
                return tnum;
            }

            public List<XYShowTujiBean> getTuji() {
                return tuji;
            }

            public String getUrl() {
                return Url;
            }

            public String getVhits() {
                return vhits;
            }

            public JsonElement getVideo() {
                return video;
            }

            public int getWidth() {
                return width;
            }

            public boolean isOpenPl() {
                return isOpenPl;
            }

            public void setAdd(String add) {
                this.add = add;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public void setClassCn(String ClassCn) {
                this.ClassCn = ClassCn;
            }

            public void setClassID(String ClassID) {
                this.ClassID = ClassID;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setIsAtlas(String IsAtlas) {
                this.IsAtlas = IsAtlas;
            }

            public void setOpenPl(boolean openPl) {
                isOpenPl = openPl;
            }

            public void setPicUrl(String picUrl) {
                PicUrl = picUrl;
            }

            public void setPublishTime(String publishTime) {
                PublishTime = publishTime;
            }

            public void setSupport(String support) {
                this.support = support;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public void setTnum(int tnum) {
                this.tnum = tnum;
            }

            public void setTuji(List<XYShowTujiBean> tuji) {
                this.tuji = tuji;
            }

            public void setUrl(String url) {
                Url = url;
            }

            public void setVhits(String vhits) {
                this.vhits = vhits;
            }

            public void setVideo(JsonElement video) {
                this.video = video;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            @NotProguard
            public static class XYShowTujiBean {
                private String ID;
                private String Title;
                private String ImagePic;
                private String ImageUrl;
                private String Content;

                public String getContent() {
                    return Content;
                }

                public String getID() {
                    return ID;
                }

                public String getImagePic() {
                    return ImagePic;
                }

                public String getImageUrl() {
                    return ImageUrl;
                }

                public String getTitle() {
                    return Title;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public void setImagePic(String ImagePic) {
                    this.ImagePic = ImagePic;
                }

                public void setImageUrl(String ImageUrl) {
                    this.ImageUrl = ImageUrl;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }
            }
        }
    }
}
