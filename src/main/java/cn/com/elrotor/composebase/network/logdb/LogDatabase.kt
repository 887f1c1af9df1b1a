/*
 * Holds only the Log table at schema version 1, with logDao as its single DAO.
 */
package cn.com.elrotor.composebase.network.logdb

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room database of HTTP log lines; its implementation is LogDatabase_Impl.
 */
@Database(entities = [Log::class], version = 1, exportSchema = false)
abstract class LogDatabase : RoomDatabase() {
    abstract fun logDao(): LogDao
}
