/*
 * Checks how the app's shared Moshi instance reads a Module from JSON. The "module_type" label
 * selects the subtype, an unknown label becomes the default module, and a missing label throws
 * JsonDataException. The last test builds a Moshi with only the factory's module adapter and
 * reflective Kotlin support, and there an unknown label is an error.
 */
package com.evnedor.wxhn.newslist

import android.app.Application
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.common.api.zimeitihao.Module
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.NewsListModuleTypeAdapterFactory
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The list's "module_type" label picks the module bean (the factory is loaded by MoshiUtils through
 * its @AutoService registration); unknown labels read as the default module, a missing label fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsListModuleTypeAdapterFactoryTest {

    /**
     * Declared as a getter, so each use asks MoshiUtils for the Module adapter again.
     */
    private val adapter get() = MoshiUtils.getMoshi().adapter(Module::class.java)

    @Test
    fun newsModuleIsReadByItsLabel() {
        val m = adapter.fromJson("""{"module_type":"0","title":"要闻","data":{"tid":"n1","title":"标题一"}}""")
        assertTrue(m is Module.News)
        // assertTrue does not narrow the type for the compiler, so this explicit cast is what
        // gives access to News's title and data.
        m as Module.News
        assertEquals("要闻", m.title)
        assertEquals("n1", m.data?.tid)
        assertEquals("标题一", m.data?.title)
        // "16" is another label of the same bean
        assertTrue(adapter.fromJson("""{"module_type":"16","data":{"tid":"n2"}}""") is Module.News)
    }

    @Test
    fun unknownLabelGivesDefaultModuleButMissingLabelFails() {
        // "999" matches no registered label, so the reader falls back to DefaultModuleData instead
        // of failing.
        assertTrue(adapter.fromJson("""{"module_type":"999","title":"x"}""") is Module.DefaultModuleData)
        try {
            adapter.fromJson("""{"title":"x"}""")
            fail("a module without module_type is not read")
        } catch (e: JsonDataException) {
            // Moshi's polymorphic adapter needs the label even with a default value
        }
    }

    @Test
    fun plainFactoryRejectsUnknownLabel() {
        // The default module from MoshiUtils's setup is absent from this Moshi, so nothing covers
        // an unregistered label.
        val moshi = com.squareup.moshi.Moshi.Builder()
            .add(NewsListModuleTypeAdapterFactory().getModuleTypeFactory())
            .addLast(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
            .build()
        try {
            // An unknown label must throw here rather than return null or a placeholder.
            moshi.adapter(Module::class.java).fromJson("""{"module_type":"999"}""")
            fail("unknown label must fail without a default")
        } catch (e: JsonDataException) {
            // expected
        }
    }
}
