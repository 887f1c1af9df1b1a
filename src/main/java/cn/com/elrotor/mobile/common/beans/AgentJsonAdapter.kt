/*
 * Converts Agent to and from a JSON object with eleven string keys. fromJson reads the object as a
 * stream, matches each key by index against the options table and collects the values in local
 * variables. toJson writes all eleven keys in a fixed order. One string adapter handles every
 * value, in both directions.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AgentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Agent>() {

    /**
     * The position of each name here is the index that selectName returns: appid is 0 and
     * showOnlineSearch is 10. Reordering this list means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appid", "agentId", "agentName",
            "agentAvator", "agentDesc", "status", "homeIcon", "summaryIcon", "summaryContentIcon",
            "showDeepThink", "showOnlineSearch")

    /**
     * A single String adapter is shared by all eleven fields, because every Agent field has the
     * same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appid")

    /**
     * The capacity of 27 is exactly the length of "GeneratedJsonAdapter(Agent)": 20 characters
     * plus 7.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Agent)") }

    override fun fromJson(jsonReader: JsonReader): Agent {
        jsonReader.beginObject()
        // Every field starts as null, so a key missing from the input gives null in the Agent. No
        // key is required.
        var appid: String? = null
        var agentId: String? = null
        var agentName: String? = null
        var agentAvator: String? = null
        var agentDesc: String? = null
        var status: String? = null
        var homeIcon: String? = null
        var summaryIcon: String? = null
        var summaryContentIcon: String? = null
        var showDeepThink: String? = null
        var showOnlineSearch: String? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    appid = stringAdapter.fromJson(jsonReader)
                }
                1 -> {
                    agentId = stringAdapter.fromJson(jsonReader)
                }
                2 -> {
                    agentName = stringAdapter.fromJson(jsonReader)
                }
                3 -> {
                    agentAvator = stringAdapter.fromJson(jsonReader)
                }
                4 -> {
                    agentDesc = stringAdapter.fromJson(jsonReader)
                }
                5 -> {
                    status = stringAdapter.fromJson(jsonReader)
                }
                6 -> {
                    homeIcon = stringAdapter.fromJson(jsonReader)
                }
                7 -> {
                    summaryIcon = stringAdapter.fromJson(jsonReader)
                }
                8 -> {
                    summaryContentIcon = stringAdapter.fromJson(jsonReader)
                }
                9 -> {
                    showDeepThink = stringAdapter.fromJson(jsonReader)
                }
                10 -> {
                    showOnlineSearch = stringAdapter.fromJson(jsonReader)
                }
            }
        }
        jsonReader.endObject()
        // The arguments are passed by position, so they must follow the order of Agent's
        // constructor.
        return Agent(appid, agentId, agentName, agentAvator, agentDesc, status, homeIcon, summaryIcon, summaryContentIcon, showDeepThink, showOnlineSearch)
    }

    override fun toJson(jsonWriter: JsonWriter, agent: Agent?) {
        // Writing a null Agent is rejected here; it does not produce JSON null.
        if (agent == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and null fields are still
        // handed to stringAdapter.
        jsonWriter.beginObject()
        jsonWriter.name("appid")
        stringAdapter.toJson(jsonWriter, agent.appid)
        jsonWriter.name("agentId")
        stringAdapter.toJson(jsonWriter, agent.agentId)
        jsonWriter.name("agentName")
        stringAdapter.toJson(jsonWriter, agent.agentName)
        jsonWriter.name("agentAvator")
        stringAdapter.toJson(jsonWriter, agent.agentAvator)
        jsonWriter.name("agentDesc")
        stringAdapter.toJson(jsonWriter, agent.agentDesc)
        jsonWriter.name("status")
        stringAdapter.toJson(jsonWriter, agent.status)
        jsonWriter.name("homeIcon")
        stringAdapter.toJson(jsonWriter, agent.homeIcon)
        jsonWriter.name("summaryIcon")
        stringAdapter.toJson(jsonWriter, agent.summaryIcon)
        jsonWriter.name("summaryContentIcon")
        stringAdapter.toJson(jsonWriter, agent.summaryContentIcon)
        jsonWriter.name("showDeepThink")
        stringAdapter.toJson(jsonWriter, agent.showDeepThink)
        jsonWriter.name("showOnlineSearch")
        stringAdapter.toJson(jsonWriter, agent.showOnlineSearch)
        jsonWriter.endObject()
    }
}
