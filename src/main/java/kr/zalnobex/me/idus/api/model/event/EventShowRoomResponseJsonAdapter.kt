/*
 * Serialises EventShowRoomResponse as a JSON object with eight keys, using four delegate adapters
 * taken from the given Moshi instance. One string adapter is shared by the five text fields, and
 * there is one adapter each for the showroom type, the keyword list and the chatbot status.
 * fromJson gathers values into locals by option index and builds the response once the object
 * ends. toJson writes the same eight keys back in the same order.
 */
package kr.zalnobex.me.idus.api.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import kr.zalnobex.me.idus.v2.api.model.event.ShowRoomKeywordResponse
import kr.zalnobex.me.idus.v2.api.model.event.ShowroomType

class EventShowRoomResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventShowRoomResponse>() {

    /**
     * The position of each name is the index selectName returns, so index 5 is "target_android"
     * and feeds the target property. Inserting a name shifts every later index, and the change
     * must be mirrored in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "title", "description", "background_image_url",
        "target_android",
        "showroom_keywords", "chatbot_status"
    )

    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    val showroomTypeAdapter = moshi.adapter<ShowroomType?>(ShowroomType::class.java, emptySet(), "type")
    /**
     * List is generic, so a parameterized List<ShowRoomKeywordResponse> type is built to have each
     * element read as a ShowRoomKeywordResponse.
     */
    val showroomKeywordsAdapter = moshi.adapter<List<ShowRoomKeywordResponse>?>(
        Types.newParameterizedType(List::class.java, ShowRoomKeywordResponse::class.java), emptySet(), "showroomKeywords"
    )
    val chatbotStatusAdapter = moshi.adapter<ChatbotStatusResponse?>(ChatbotStatusResponse::class.java, emptySet(), "chatbotStatus")

    override fun fromJson(reader: JsonReader): EventShowRoomResponse {
        var id: String? = null
        var type: ShowroomType? = null
        var title: String? = null
        var description: String? = null
        var backgroundImageUrl: String? = null
        var target: String? = null
        var showroomKeywords: List<ShowRoomKeywordResponse>? = null
        var chatbotStatus: ChatbotStatusResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A duplicate key keeps its last value, and a key absent
            // from the JSON leaves its property null.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = showroomTypeAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> backgroundImageUrl = stringAdapter.fromJson(reader)
                5 -> target = stringAdapter.fromJson(reader)
                6 -> showroomKeywords = showroomKeywordsAdapter.fromJson(reader)
                7 -> chatbotStatus = chatbotStatusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, both name and value, which leaves the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventShowRoomResponse(
            id,
            type,
            title,
            description,
            backgroundImageUrl,
            target,
            showroomKeywords,
            chatbotStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: EventShowRoomResponse?) {
        // Only a non-null response can be written; nullable output needs the adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        showroomTypeAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("background_image_url")
        stringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("target_android")
        stringAdapter.toJson(writer, value.target)
        writer.name("showroom_keywords")
        showroomKeywordsAdapter.toJson(writer, value.showroomKeywords)
        writer.name("chatbot_status")
        chatbotStatusAdapter.toJson(writer, value.chatbotStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventShowRoomResponse)"
    }
}
