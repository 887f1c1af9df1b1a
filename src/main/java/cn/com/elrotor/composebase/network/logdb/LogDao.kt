package cn.com.elrotor.composebase.network.logdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

/**
 * Room generates the SQL behind insert and delete. deleteAll empties the whole Log table in one
 * statement.
 */
@Dao
interface LogDao {
    @Insert
    fun insert(vararg users: Log)

    @Delete
    fun delete(user: Log)

    @Query("DELETE FROM Log")
    fun deleteAll()
}
