/*
 * Reads and writes VoteItem through a plain Moshi instance with no added factories, checking the
 * field values, a full round trip, keys missing from the JSON and a wrongly typed value.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The generated Moshi adapter of a vote option (found through @JsonClass) reads and writes its JSON. */
class VoteItemJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(VoteItem::class.java)

    @Test
    fun readsAndWritesVoteItem() {
        // The unknown key extra is skipped, and rateFloat 0.6 is read as 0.6f.
        val item = adapter.fromJson(
            """{"id":"7","vote_id":"3","title":"赞成","votes":12,"rate":"60%","rateFloat":0.6,"extra":"skipped"}"""
        )!!
        // With no factories registered, the adapter's toString naming the generated class shows
        // that code generation supplied it.
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter(VoteItem)"))
        assertEquals(VoteItem("7", "3", "赞成", 12, "60%", 0.6f), item)

        // Writing and then reading back gives an equal item, and the field keeps its JSON name
        // vote_id.
        val json = adapter.toJson(item)
        assertEquals(item, adapter.fromJson(json))
        assertTrue(json.contains("\"vote_id\":\"3\""))
    }

    @Test
    fun missingKeysStayNull() {
        // Only id is present: the other fields come back null instead of failing.
        val item = adapter.fromJson("""{"id":"7"}""")!!
        assertEquals("7", item.id)
        assertNull(item.votes)
        assertNull(item.rateFloat)
    }

    @Test(expected = JsonDataException::class)
    fun rejectsNonNumericVotes() {
        // votes must be numeric; a string value throws instead of being coerced.
        adapter.fromJson("""{"id":"7","votes":"many"}""")
    }
}
