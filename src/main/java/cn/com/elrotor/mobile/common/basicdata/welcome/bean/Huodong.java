/*
 * Gson model for the campaign block of a welcome reply: a big entry, a small entry and a rotating
 * list. Each of these is a HuodongBean that getRouter turns into a BaseRouter. Field names match
 * the JSON keys as written, since none carry @SerializedName.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

@NotProguard
public class Huodong {
    private HuodongBean big;
    private HuodongBean small;
    /** 轮播的小浮窗（NewsSmallFloatViewComposable 读取），small_duration 为轮播间隔秒数 */
    private java.util.List<HuodongBean> list;
    /**
     * Stays 0 when the key is absent, because it is a primitive int.
     */
    private int small_duration;

    public java.util.List<HuodongBean> getList() {
        return list;
    }

    public int getSmall_duration() {
        return small_duration;
    }

    public HuodongBean getBig() {
        return big;
    }

    public void setBig(HuodongBean big) {
        this.big = big;
    }

    public HuodongBean getSmall() {
        return small;
    }

    public void setSmall(HuodongBean small) {
        this.small = small;
    }

    @NotProguard
    public static class HuodongBean {
        private String Url;
        private String ClassID;
        private String IsAtlas;
        private String pic;
        private String ID;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getClassID() {
            return ClassID;
        }

        public void setClassID(String ClassID) {
            this.ClassID = ClassID;
        }

        public String getIsAtlas() {
            return IsAtlas;
        }

        public void setIsAtlas(String IsAtlas) {
            this.IsAtlas = IsAtlas;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        /**
         * Builds a fresh router on each call. IsAtlas arrives as text, so "1" gives isAtlas 1,
         * while null, "" or "yes" throw NumberFormatException. That exception is printed and
         * leaves isAtlas at BaseRouter's own initial value.
         */
        public BaseRouter getRouter() {
            BaseRouter baseRouter = new BaseRouter();
            try {
                baseRouter.isAtlas = Integer.parseInt(IsAtlas);
            } catch (NumberFormatException e) {

                e.printStackTrace();
            }
            // These fields are copied over unchecked, so null values pass straight into the
            // router.
            baseRouter.newsId = ID;
            baseRouter.classId = ClassID;
            baseRouter.url = Url;
            return baseRouter;
        }
    }
}
