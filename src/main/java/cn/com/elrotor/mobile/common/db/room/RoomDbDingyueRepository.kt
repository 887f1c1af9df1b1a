/*
 * Holds one shared handle to stored Dingyue rows: the rows stream is fetched once when the object
 * is first used, and saves go to the database executor.
 */
package cn.com.elrotor.mobile.common.db.room

import androidx.lifecycle.LiveData
import cn.com.elrotor.mobile.base.application.BaseApplication

object RoomDbDingyueRepository {

    private val dingyueDao: DingyueDao

    var allDingyues: LiveData<List<Dingyue>>

    init {
        // Reads BaseApplication.INSTANCE on first use of this object, so that instance must exist
        // by then.
        val db = VocRoomDatabase.getInstance(BaseApplication.INSTANCE)
        dingyueDao = db.dingyueDao()
        allDingyues = dingyueDao.loadAll()
    }

    fun saveDingyue(dingyue: Dingyue?) {
        // insert off the main thread on the database executor
        VocRoomDatabase.dbExecutor.execute { dingyueDao.insert(dingyue) }
    }

}
