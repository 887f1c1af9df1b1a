/*
 * Declares the Room access for the dingyue_list table: a live list sorted by classid descending,
 * and an insert that skips conflicting rows.
 */
package cn.com.elrotor.mobile.common.db.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DingyueDao {

    @Query("SELECT * from dingyue_list ORDER BY classid DESC")
    LiveData<List<Dingyue>> loadAll();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Dingyue word);

}
