/*
 * Keeps navigation menu entries per column in the local ORMLite database. saveNewsMenu replaces a
 * column's rows with entries converted from NewsListBean.Menu, getNewsMenuList reads them back by
 * ColumnID, and getRouter turns one entry into a BaseRouter. Both static methods get their DAO
 * through NewsDBHelper.getInstance(BaseApplication.INSTANCE).
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 新闻导航实体类
 *
 */
public class NewsMenu implements Serializable {
    @DatabaseField(generatedId = true)
    public int dbId;

    @DatabaseField
    public String ID = "";

    @DatabaseField
    public int IsAtlas = 15;
    /**
     * 文章链接
     */
    @DatabaseField
    public String Url = "";

    /**
     * 文章标题
     */
    @DatabaseField
    public String Title = "";

    /**
     * 图片url
     */
    @DatabaseField
    public String pic = "";
    /**
     * 顶部图片
     */
    @DatabaseField
    public String toppic = "";

    /**
     * 当前栏目的id
     */
    @DatabaseField
    public String ClassID = "";
    /**
     * 这个新闻所属的栏目id
     */
    @DatabaseField
    public String ColumnID = "";

    /**
     * Matches the ColumnID column exactly, so a column that was never saved yields an empty list.
     */
    public static List<NewsMenu> getNewsMenuList(String columnId) {

        return NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(NewsMenu.class).queryForEq("ColumnID", columnId);
    }

    public static void saveNewsMenu(List<NewsListBean.Menu> menuList, String columnId) {
        // The delete runs even when menuList is null or empty, so passing an empty list clears the
        // column. Each entry then becomes a new row with a generated dbId.
        RuntimeExceptionDao<NewsMenu, Integer> dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(NewsMenu.class);
        // 先清除该栏目已有的数据
        dao.delete(dao.queryForEq("ColumnID", columnId));
        if (menuList != null && menuList.size() > 0) {
            NewsListBean.Menu javaMenu;
            NewsMenu dbMenu;
            for (Iterator<NewsListBean.Menu> iterator = menuList.iterator(); iterator.hasNext(); ) {
                javaMenu = iterator.next();
                dbMenu = new NewsMenu();
                // IsAtlas arrives as text, and a null or non-numeric value is logged and leaves
                // the default 15; for example "abc" stores 15.
                try {
                    dbMenu.IsAtlas = Integer.valueOf(javaMenu.IsAtlas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dbMenu.Url = javaMenu.Url;
                dbMenu.Title = javaMenu.Title;
                dbMenu.ID = javaMenu.ID;
                dbMenu.ClassID = javaMenu.ClassID;
                dbMenu.pic = javaMenu.pic;
                dbMenu.toppic = javaMenu.toppic;
                // The stored ColumnID comes from the argument, not from the entry, which is what
                // getNewsMenuList(columnId) matches on.
                dbMenu.ColumnID = columnId;
                dao.create(dbMenu);
            }
        }

    }


    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.isAtlas = IsAtlas;

        router.newsId = ID;
        router.classId = ClassID;
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric ColumnID, for
        // example the "" default of a NewsMenu that saveNewsMenu did not fill.
        router.columnId = Integer.parseInt(ColumnID);
        router.url = Url;
        router.title = Title;
        router.toppic = toppic;
        return router;
    }

}
