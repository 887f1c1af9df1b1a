/*
 * Exercises the Log table through LogDao on a fresh in-memory Room database for each test. It
 * inserts rows, reads them back with raw SQL, deletes one row and then all rows, and checks that a
 * duplicate primary key is rejected.
 */
package cn.com.elrotor.composebase.network.logdb

import android.app.Application
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogDatabaseTest {

    private lateinit var db: LogDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LogDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Returns each row as its id paired with "tag:message", for example "okhttp:{"a":1}" for the
     * first row inserted below.
     */
    private fun rows(): List<Pair<Long, String>> =
        db.query("SELECT id, tag || ':' || message FROM Log ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }.toList()
        }

    @Test
    fun insertedLogsReadBackAndDelete() {
        val dao = db.logDao()
        // A null id lets the database assign one. The assigned ids follow insertion order, which
        // rows() relies on when it orders by id.
        dao.insert(Log(null, "okhttp", "{\"a\":1}"), Log(null, "okhttp", "<-- 200 https://x/"))
        val stored = rows()
        assertEquals(listOf("okhttp:{\"a\":1}", "okhttp:<-- 200 https://x/"), stored.map { it.second })

        // Only the id matches the stored row. The empty message does not stop the delete, so the
        // delete goes by primary key alone.
        dao.delete(Log(stored[0].first, "okhttp", ""))
        assertEquals(listOf("okhttp:<-- 200 https://x/"), rows().map { it.second })

        dao.deleteAll()
        assertEquals(emptyList<Pair<Long, String>>(), rows())
    }

    @Test(expected = android.database.sqlite.SQLiteConstraintException::class)
    fun insertingAnExistingIdFails() {
        db.logDao().insert(Log(7, "okhttp", "a"))
        // A second row with id 7 raises the constraint error rather than replacing or skipping the
        // first row.
        db.logDao().insert(Log(7, "okhttp", "b"))
    }
}
