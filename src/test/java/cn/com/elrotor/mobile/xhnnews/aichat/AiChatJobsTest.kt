/*
 * Exercises the AI chat through AiChatComposeModel and the history classes, against a fresh
 * BackendServer for each test. A question goes through ask, which sends it, checks that generation
 * started, and then idles until exactly two new messages exist and generation has stopped. History
 * results come back in two ways: session lists through an IBaseModelListener callback, and loaded
 * or cleared sessions as RxBus events gathered by Events. Events must be registered before the
 * call that posts them and unregistered afterwards. The model-based tests call release on their
 * model at the end.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import android.app.Application
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import androidx.compose.ui.semantics.SemanticsActions
import cn.com.elrotor.mobile.xhnnews.NewsServiceImpl
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatLoadMessageListEvent
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatRemoveAllAskEvent
import cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryManager
import cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryPageModel
import cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatComposeModel
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AnswerStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/**
 * The AI chat (小辣萌) job through the screen's model: the agent's questions from ai/agent, a question answered over
 * server-sent events in a session, follow-up suggestions, then the history the drawer shows (sessions, a session's
 * records, deleting) through AiChatHistoryManager / AiChatHistoryPageModel, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiChatJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Each pass runs ComposeHost.idle, checks done, then sleeps 30 ms; the default wait is 40 s
     * because answers come over a stream.
     */
    private fun idleUntil(what: String, timeoutMs: Long = 40_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            ComposeHost.idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Collects the history events the chat screen and the drawer listen to. */
    class Events {
        val loaded = mutableListOf<AiChatLoadMessageListEvent>()
        var removedAll = 0

        @Subscribe
        fun onLoad(e: AiChatLoadMessageListEvent) {
            loaded.add(e)
        }

        @Subscribe
        fun onRemoveAll(e: AiChatRemoveAllAskEvent) {
            removedAll++
        }
    }

    /**
     * Two new messages are expected: the question and the answer row. For example, with 2 messages
     * before, the wait ends at 4 once generating has stopped.
     */
    private fun ask(model: AiChatComposeModel, question: String) {
        val before = model.messages.size
        model.sendQuestion(question)
        assertTrue(model.isGenerating())
        idleUntil("the answer to $question") { model.messages.size == before + 2 && !model.isGenerating() }
    }

    /** The chat page lists the agent's questions; a tapped question shows with its answer. */
    @Test
    fun theChatPageShowsTheAgentsQuestionsAndATappedOnesAnswer() {
        val page = Robolectric.buildActivity(AiChatActivity::class.java).setup().get()
        // Reads every text node afresh on each call, so the wait below sees text that streams in.
        fun texts() = ComposeHost.nodes(page.window.decorView).mapNotNull { it.text() }
        val question = ComposeHost.waitFor { ComposeHost.nodes(page.window.decorView).firstOrNull {
            it.text() == "今天湖南有什么新闻" && it.config.contains(SemanticsActions.OnClick) } }
        ComposeHost.click(question)
        ComposeHost.waitFor(40_000) { texts().firstOrNull { it.contains("关于“今天湖南有什么新闻”") } }
    }

    @Test
    fun askInASessionThenOpenItFromHistory() {
        val model = AiChatComposeModel()
        idleUntil("the agent's questions") { model.recommendQaList.isNotEmpty() }
        // Three questions are shown out of the recommended list; refreshRecommendQa changes which
        // ones are shown, so the first shown title changes.
        assertEquals(3, model.shownQaList.size)
        assertEquals(listOf("今日要闻", "天气怎么样"), model.quickQaList.map { it.qaTitle })
        model.refreshRecommendQa()
        assertEquals("如何办理居住证", model.shownQaList[0].qaTitle)

        ask(model, "湖南有哪些特色美食")
        val answer = model.messages.last()
        assertTrue(model.messages[0].isMine)
        assertEquals(AnswerStatus.COMPLETED, answer.status.value)
        assertTrue(answer.answer.value, answer.answer.value.startsWith("关于“湖南有哪些特色美食”"))
        // The first answer sets sessionId; the !! fails if no session was opened.
        val session = model.sessionId.value!!
        assertTrue(session.isNotEmpty())
        // Follow-up suggestions arrive after the answer is complete, so they need a wait of their
        // own.
        idleUntil("follow-up suggestions") { answer.moreAskList.isNotEmpty() }
        assertFalse(answer.moreAskList.contains("湖南有哪些特色美食"))

        // deep thinking on: the thinking part is split off the answer; the same session goes on
        model.setDeepThinkOn(true)
        ask(model, "长沙周末")
        // With deep thinking on, the thinking text holds the question's words while the answer
        // keeps no think tag.
        assertTrue(model.messages.last().thinkingContent.value.contains("长沙周末"))
        assertFalse(model.messages.last().answer.value.contains("<think>"))
        assertEquals(session, model.sessionId.value)

        // the drawer lists the session and opening it loads both questions and answers
        val events = Events()
        // Registered before any history call, so no event posted by these calls is missed.
        RxBus.getDefault().register(events)
        val sessions = mutableListOf<AiChatHistoryViewModel>()
        // The model is not kept; the test relies on constructing it to start the load. A failed
        // load is ignored here and shows up as a timeout below.
        AiChatHistoryPageModel(object : IBaseModelListener<List<AiChatHistoryViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<AiChatHistoryViewModel>?, vararg pageResult: PagingResult) {
                sessions.addAll(data.orEmpty())
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, response: VocBaseResponse?, vararg pageResult: PagingResult) {}
        })
        idleUntil("the session list") { sessions.isNotEmpty() }
        // Only one session exists at this point, so index 0 is the one both questions went into.
        assertEquals("湖南有哪些特色美食", sessions[0].content)
        // The session's messages come back as an AiChatLoadMessageListEvent rather than as a
        // return value.
        AiChatHistoryManager.getAskContent(sessions[0].answer)
        idleUntil("the session's messages") { events.loaded.isNotEmpty() }
        assertEquals(session, events.loaded[0].sessionId)
        // Four messages means two questions and two answers; index 2 is the second question, whose
        // text is held in its answer field.
        assertEquals(4, events.loaded[0].messageList.size)
        assertEquals("长沙周末", events.loaded[0].messageList[2].answer.value)

        // a new ask starts a new session
        model.startNewAsk()
        // startNewAsk empties the message list, so the next ask starts counting from zero.
        assertTrue(model.messages.isEmpty())
        ask(model, "天气")
        assertTrue(model.sessionId.value != session)

        AiChatHistoryManager.removeAllAsk()
        // Clearing the history posts exactly one AiChatRemoveAllAskEvent.
        idleUntil("history cleared") { events.removedAll == 1 }
        RxBus.getDefault().unregister(events)
        model.release()
    }

    @Test
    fun emptyQuestionFailsAndUnknownSessionShowsError() {
        val model = AiChatComposeModel()
        // A blank question is sent; the server refuses it, and the last message ends up FAILED
        // with the fallback text.
        model.sendMessage(" ")
        // the stream's failure callback (posted to the main thread) ends loading and writes the fallback text
        idleUntil("the refused question") { !model.isGenerating() && !model.messages.last().answer.value.isNullOrEmpty() }
        val answer = model.messages.last()
        assertEquals(AnswerStatus.FAILED, answer.status.value)
        assertTrue(answer.answer.value.endsWith("还在学习中,请稍后再问"))

        // An unknown session id produces no load event, only the error toast.
        AiChatHistoryManager.getAskContent("no-such-session")
        idleUntil("the error toast") { ShadowToast.getTextOfLatestToast() == "数据加载错误，请稍后重试" }
        model.release()
    }
}
