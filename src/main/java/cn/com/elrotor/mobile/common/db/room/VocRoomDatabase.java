/*
 * Provides the app's single Room database for the Dingyue entity and a path that moves rows from
 * an older table into it. getInstance builds the database once, with destructive fallback
 * migration and a creation callback. When Room first creates the database, the callback reads
 * every Dingyue_list row through NewsDBHelper and stores the rows as JSON in shared preferences.
 * It then calls restoreColumnBackup, which parses that JSON and saves each entry through
 * RoomDbDingyueRepository. restoreColumnBackup reads only from preferences, so it can run on its
 * own whenever a backup string is stored.
 */
package cn.com.elrotor.mobile.common.db.room;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {Dingyue.class}, version = 895, exportSchema = false)
public abstract class VocRoomDatabase extends RoomDatabase {

    public abstract DingyueDao dingyueDao();

    private static volatile VocRoomDatabase instance;
    private static final int initialFlag = 1;
    // A single worker thread, so submitted tasks run one at a time in the order they are
    // submitted.
    static final ExecutorService dbExecutor = Executors.newFixedThreadPool(1);

    public static VocRoomDatabase getInstance(final Context context) {
        // The volatile field makes a fully built instance visible to other threads, and the second
        // null check stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (VocRoomDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an Activity.
                    // fallbackToDestructiveMigration drops and recreates the tables, losing their
                    // rows, when there is no migration path from the stored version.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            VocRoomDatabase.class, "voc_xhn.db")
                            .fallbackToDestructiveMigration()
                            .addCallback(roomCallback)
                            .build();
                }
            }
        }
        return instance;
    }

    private static RoomDatabase.Callback roomCallback = new RoomDatabase.Callback()  {

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            // 首次onCreate到此处，将旧表数据备份后导入新库中
            List<Dingyue_list> backup = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Dingyue_list.class).queryForAll();
            // A null result writes nothing to preferences and restores nothing, while an empty
            // list is still serialized and stored.
            if (backup == null){
                return;
            }
            Gson gson = new Gson();
            String rssBackup = gson.toJson(backup);
            SharedPreferencesTools.setColumnBackup(BaseApplication.INSTANCE, rssBackup);
            restoreColumnBackup();

        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    };

    public static void restoreColumnBackup(){
        String rssBackup = SharedPreferencesTools.getColumnBackup(BaseApplication.INSTANCE);
        // An empty or missing backup string skips the restore.
        if (!TextUtils.isEmpty(rssBackup)){
            // The TypeToken keeps the List<Dingyue> element type, so Gson builds Dingyue objects
            // for the loop below.
            java.lang.reflect.Type type = new TypeToken<List<Dingyue>>(){}.getType();
            List<Dingyue> dingyueList = GsonUtils.fromLocalJson(rssBackup, type);
            for (Dingyue dingyue : dingyueList){
               RoomDbDingyueRepository.INSTANCE.saveDingyue(dingyue);
            }
        }


    }

}
