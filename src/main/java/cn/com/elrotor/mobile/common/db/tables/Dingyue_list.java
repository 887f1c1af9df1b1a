package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

/**
 * 拥有的频道信息实体类
 *
 */

public class Dingyue_list implements Serializable {

    @DatabaseField
    public int class_type;
    @DatabaseField
    public String url;//链接

    private static final long serialVersionUID = 5854697860793117923L;


    /**
     * 类别的id<br>
     * 这里必须是一个主键
     */
    @DatabaseField(id = true)
    private int classid = -1;
    /**
     * 频道标题
     */
    @DatabaseField
    private String title = "";
    /**
     * 未登录标示
     */
    @DatabaseField
    private int noLogin = 0;
    /**
     * 默认标示
     */
    @DatabaseField
    private int defult = 0;
    /**
     * 订阅的排序
     */
    @DatabaseField
    private int dingyue_orders = 99;
    /**
     * 排序
     */
    @DatabaseField
    private int orders = 99;
    @DatabaseField
    private int flag = 0;
    @DatabaseField
    private String lbo = "";

    /**
     * Overloads rather than overrides Object.equals. classid, noLogin, dingyue_orders, isNew, from
     * and childList are not compared, so entries that differ only in those fields count as equal.
     */
    public boolean equals(Dingyue_list old) {


        // title, type, lbo and parent_title are dereferenced without null checks, so a null in any
        // of them on this object throws.
        if (!title.equals(old.title)) {
            return false;
        } else if (flag != old.flag) {
            return false;
        } else if (defult != old.defult) {
            return false;
        } else if (!type.equals(old.type)) {
            return false;
        } else if (!lbo.equals(old.lbo)) {
            return false;
        } else if ((Image != null && !Image.equals(old.Image) || Image == null && Image != old.Image)) {
            return false;
        } else if (!parent_title.equals(old.parent_title)) {
            return false;
        } else if (orders != old.orders) {
            return false;
        } else if (isArea != old.isArea) {
            return false;
        } else if ((url != old.url || url != null) && (url == null || !url.equalsIgnoreCase(old.url))) {
            return false;
        } else if (class_type != old.class_type) {
            return false;
        }


        return true;
    }

    @DatabaseField
    private int isNew = 0;

    @DatabaseField
    private String type = "";

    @DatabaseField
    private int isArea = 0;

    @DatabaseField
    private String Image = "";

    @DatabaseField
    private String parent_title = "";

    @DatabaseField
    private int from = 0;

    private List<Dingyue_list> childList;

    /**
     * @return the classid
     */
    public int getClassid() {
        return classid;
    }

    /**
     * @param classid the classid to set
     */
    public void setClassid(int classid) {
        this.classid = classid;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the noLogin
     */
    public int getNoLogin() {
        return noLogin;
    }

    /**
     * @param noLogin the noLogin to set
     */
    public void setNoLogin(int noLogin) {
        this.noLogin = noLogin;
    }

    /**
     * @return the defult
     */
    public int getDefult() {
        return defult;
    }

    /**
     * @param defult the defult to set
     */
    public void setDefult(int defult) {
        this.defult = defult;
    }

    /**
     * @return the dingyue_orders
     */
    public int getDingyue_orders() {
        return dingyue_orders;
    }

    /**
     * @param dingyue_orders the dingyue_orders to set
     */
    public void setDingyue_orders(int dingyue_orders) {
        this.dingyue_orders = dingyue_orders;
    }

    /**
     * @return the orders
     */
    public int getOrders() {
        return orders;
    }

    /**
     * @param orders the orders to set
     */
    public void setOrders(int orders) {
        this.orders = orders;
    }

    /**
     * @return the flag
     */
    public int getFlag() {
        return flag;
    }

    /**
     * @param flag the flag to set
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }


    /**
     * @return the lbo
     */
    public String getLbo() {
        return lbo;
    }

    /**
     * @param lbo the lbo to set
     */
    public void setLbo(String lbo) {
        this.lbo = lbo;
    }


    /**
     * @return the isNew
     */
    public int getIsNew() {
        return isNew;
    }

    /**
     * @param isNew the isNew to set
     */
    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the isArea
     */
    public int getIsArea() {
        return isArea;
    }

    /**
     * @param isArea the isArea to set
     */
    public void setIsArea(int isArea) {
        this.isArea = isArea;
    }

    /**
     * @return the childList
     */
    public List<Dingyue_list> getChildList() {
        return childList;
    }

    /**
     * @param childList the childList to set
     */
    public void setChildList(List<Dingyue_list> childList) {
        this.childList = childList;
    }

    /**
     * @return the image
     */
    public String getImage() {
        return Image;
    }

    /**
     * @param image the image to set
     */
    public void setImage(String image) {
        Image = image;
    }

    /**
     * @return the parent_title
     */
    public String getParent_title() {
        return parent_title;
    }

    /**
     * @param parent_title the parent_title to set
     */
    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }

    /**
     * @return the from
     */
    public int getFrom() {
        return from;
    }

    /**
     * @param from the from to set
     */
    public void setFrom(int from) {
        this.from = from;
    }

}
