package cn.com.elrotor.composebase.network.logdb

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One stored log line (table `Log`: id, tag, message). [level] and [time] are kept with the
 * object only, not in the table.
 */
@Entity
data class Log @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long?,
    @JvmField val tag: String,
    @JvmField val message: String,
    @Ignore val level: Int = 1,
    @Ignore val time: String? = null
)
