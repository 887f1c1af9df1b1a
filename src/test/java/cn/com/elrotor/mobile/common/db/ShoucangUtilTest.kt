/*
 * Checks how ShoucangUtil stores favourites. Adding and deleting report back by posting a Message
 * to the given Messenger, while isStore returns 1 or 0 directly. Replies are collected by a
 * main-looper Handler, and last() idles that looper before reading them, so each assertion sees
 * the reply to the call just made.
 */
package cn.com.elrotor.mobile.common.db

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The favourites store (news.db's Shoucang table) as detail pages use it; results come back through a Messenger. */
@RunWith(RobolectricTestRunner::class)
class ShoucangUtilTest {
    /**
     * A single backend server serves the whole class, started before the first test and stopped
     * after the last.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val replies = mutableListOf<Pair<Int, Any?>>()
    /**
     * The Handler runs on the main looper, so a posted reply is recorded only once that looper is
     * idled; each entry keeps the Message's arg1 and obj.
     */
    private val messenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) { replies += msg.arg1 to msg.obj }
    })
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * ClassID "" and zt 0 match the "" and "0" passed to isStore and del_shoucang below.
     */
    private fun news(id: String) = Shoucang().apply { newsID = id; ClassID = ""; zt = 0; title = "新闻$id"; Url = "http://x/$id" }

    /**
     * If no reply ever arrived, replies.last() throws NoSuchElementException and the test fails
     * here.
     */
    private fun last(): Pair<Int, Any?> {
        shadowOf(Looper.getMainLooper()).idle()
        return replies.last()
    }

    @Test
    fun addMarksStoredAndDeleteUnmarks() {
        ShoucangUtil.add_shoucang(context, "", news("7"), messenger)
        assertEquals(1 to "收藏成功", last())
        assertEquals(1, ShoucangUtil.isStore(context, "7", "", "0", "http://x/7"))

        ShoucangUtil.del_shoucang(context, "7", "", "0", "http://x/7", messenger)
        assertEquals(1 to "取消收藏", last())
        assertEquals(0, ShoucangUtil.isStore(context, "7", "", "0", "http://x/7"))
    }

    @Test
    fun addingTwiceKeepsOneRowAndDeletingAMissingOneStillSucceeds() {
        ShoucangUtil.add_shoucang(context, "", news("8"), messenger)
        // Re-adding the same newsID with another title changes only the reply text, and arg1 stays
        // 1.
        ShoucangUtil.add_shoucang(context, "", news("8").apply { title = "新标题" }, messenger)
        assertEquals(1 to "已收藏", last())
        ShoucangUtil.del_shoucang(context, "8", "", "0", "", messenger)
        assertEquals(1 to "取消收藏", last()) // one row only, so the delete counts 1
        // A delete with nothing left to remove still replies with arg1 1, only with a different
        // text.
        ShoucangUtil.del_shoucang(context, "8", "", "0", "", messenger)
        assertEquals(1 to "已取消", last())
    }

    @Test
    fun isStoreLeavesEmptyArgumentsOutOfTheFilter() {
        ShoucangUtil.add_shoucang(context, "", news("9"), messenger)
        // An empty newsID, ClassID and zt drop out of the filter, so the url alone finds the row.
        assertEquals(1, ShoucangUtil.isStore(context, "", "", "", "http://x/9"))
        // The row was stored with zt 0, so asking with zt "1" finds nothing even though newsID "9"
        // matches.
        assertEquals(0, ShoucangUtil.isStore(context, "9", "", "1", ""))
    }
}
