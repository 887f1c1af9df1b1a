/*
 * Adds, removes and checks Shoucang rows through the DAO from NewsDBHelper, matching a row on its
 * newsID, classId and zt columns. The add and remove paths report their outcome to the caller's
 * Messenger as a result code (1 or -1) plus a text. isStore returns 1 or 0 directly.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShoucangUtil {

    private ShoucangUtil() {
    }

    /**
     * Copies the listed fields into a fresh object, so the argument's id is never written. If a
     * row with the same three keys exists, the copy takes that row's id and overwrites it only
     * when equals says the two differ; otherwise the copy is inserted.
     */
    public static void add_shoucang(Context context, String tag,
                                    Shoucang shoucang, Messenger messenger) {

        RuntimeExceptionDao<Shoucang, ?> dao = NewsDBHelper.getInstance(
                BaseApplication.INSTANCE).getDBDao(Shoucang.class);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("newsID", shoucang.newsID);
        map.put("classId", shoucang.ClassID);
        map.put("zt", shoucang.zt);

        List<Shoucang> list = dao.queryForFieldValues(map);

        Shoucang temp = new Shoucang();
        temp.newsID = shoucang.newsID;
        temp.ClassID = shoucang.ClassID;
        temp.zt = shoucang.zt;
        temp.ClassCn = shoucang.ClassCn;
        temp.flag = shoucang.flag;
        temp.IsAtlas = shoucang.IsAtlas;
        temp.IsPic = shoucang.IsPic;
        temp.pic = shoucang.pic;
        temp.PublishTime = shoucang.PublishTime;
        temp.title = shoucang.title;
        temp.Url = shoucang.Url;
        temp.ImageUrl1 = shoucang.ImageUrl1;
        temp.ImageUrl2 = shoucang.ImageUrl2;
        temp.ImageUrl3 = shoucang.ImageUrl3;
        temp.IsBigPic = shoucang.IsBigPic;
        temp.BigPic = shoucang.BigPic;
        temp.itemType = shoucang.itemType;
        temp.from = shoucang.from;

        long row = 0;
        int resultCode = 1;
        String resultText = "";
        // With an existing row the result is code 1 and the same text, whether or not an update
        // ran.
        if (list != null && list.size() > 0) {
            if (!list.get(0).equals(temp)) {
                temp.id = list.get(0).id;
                dao.update(temp);
            }
            resultText = "已收藏";
        } else {
            row = dao.create(temp);
            // create returns the number of inserted rows, so any value other than 1 is reported as
            // code -1.
            if (1 == row) {
                resultText = "收藏成功";
            } else {
                resultCode = -1;
                resultText = "收藏失败!";
            }
        }

        sendMsgToAct(messenger, resultCode, resultText, null);

    }

    /**
     * Deletes every row matching the three keys. The code stays 1 only when exactly one row was
     * removed: two matching rows, both deleted, give a result of 2 and code -1. When nothing
     * matches, the code is still 1.
     */
    public static void del_shoucang(Context context, String newsID,
                                    String classId, String zt, String url,
                                    Messenger messenger) {

        RuntimeExceptionDao<Shoucang, ?> dao = NewsDBHelper.getInstance(
                BaseApplication.INSTANCE).getDBDao(Shoucang.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("newsID", newsID);
        map.put("classId", classId);
        map.put("zt", zt);
        List<Shoucang> list = dao.queryForFieldValues(map);
        int resultCode = 1;
        String resultText = "";
        if (list != null && list.size() > 0) {
            int result = dao.delete(list);
            if (1 == result) {
                resultText = "取消收藏";
            } else {
                resultCode = -1;
                resultText = "取消收藏失败！";
            }
        } else {
            resultText = "已取消";
        }

        sendMsgToAct(messenger, resultCode, resultText, null);
    }

    /**
     * Builds the filter only from non-empty arguments. For example, with newsID 42, classId 7 and
     * zt and url empty, it matches on newsID and classId alone. Unlike the other methods, it opens
     * the helper with the given context.
     */
    public static int isStore(Context context, String newsID, String classId,
                              String zt, String url) {

        RuntimeExceptionDao<?, ?> dao = NewsDBHelper.getInstance(context)
                .getDBDao(Shoucang.class);
        Map<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(newsID)) {
            map.put("newsID", newsID);
        }
        if (!TextUtils.isEmpty(classId)) {
            map.put("classId", classId);
        }
        if (!TextUtils.isEmpty(zt)) {
            map.put("zt", zt);
        }
        if (!TextUtils.isEmpty(url)) {
            map.put("Url", url);
        }
        
        List<?> list = dao.queryForFieldValues(map);
        if (list != null && list.size() > 0)
            return 1;
        else
            return 0;
    }

    /**
     * Takes a Message from the pool, with the code in arg1 and the text in obj. A non-null list is
     * wrapped as the only element of an ArrayList stored under the key list. A send failure,
     * including a null messenger or a RemoteException, is logged and not rethrown.
     */
    public static void sendMsgToAct(Messenger messenger, int resultCode, String resultText,
                                    List<?> list) {
        Message message = Message.obtain();
        message.arg1 = resultCode;
        message.obj = resultText;
        if (list != null) {
            Bundle bundle = new Bundle();
            ArrayList<List<?>> bundleList = new ArrayList<List<?>>();
            bundleList.add(list);
            bundle.putParcelableArrayList("list",
                    (ArrayList<? extends Parcelable>) (ArrayList) bundleList);
            message.setData(bundle);
        }
        try {
            messenger.send(message);
        } catch (Exception e) {
            Log.w("ShoucangUtil", "Exception Message: " + e.toString());
        }
    }
}
