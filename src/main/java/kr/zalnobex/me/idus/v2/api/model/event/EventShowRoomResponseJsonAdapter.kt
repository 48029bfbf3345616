/*
 * Converts EventShowRoomResponse to and from JSON by streaming through Moshi's JsonReader and
 * JsonWriter. Each key is matched against a prebuilt options table, and the index it returns picks
 * a when branch. That branch hands the value to a per-type adapter taken from the Moshi instance
 * at construction. Every field starts as null and stays null if its key is absent, so partial
 * objects decode without error. Writing emits all seven keys in a fixed order and passes null
 * field values on to the delegate adapters.
 */
package kr.zalnobex.me.idus.v2.api.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EventShowRoomResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EventShowRoomResponse>() {
  /**
   * The order here must match the when branches in fromJson: index 0 is id and index 6 is
   * showroom_keywords.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
      "description", "background_image_url", "target_android", "showroom_keywords")

  /**
   * One String adapter serves all five string fields; its name argument only labels the adapter in
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This adapter is looked up in Moshi, so whichever ShowroomType adapter that instance holds
   * decides how unknown type names are treated.
   */
  private val showroomTypeAdapter: JsonAdapter<ShowroomType?> =
      moshi.adapter(ShowroomType::class.java, emptySet(), "type")

  /**
   * Builds the List<ShowRoomKeywordResponse> type at runtime, so Moshi returns a collection
   * adapter that reads each element with ShowRoomKeywordResponse's own adapter.
   */
  private val showRoomKeywordListAdapter: JsonAdapter<List<ShowRoomKeywordResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShowRoomKeywordResponse::class.java),
      emptySet(), "showroomKeywords")

    /**
     * Reads one JSON object and returns a response even when every key is missing. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): EventShowRoomResponse {
        var id: String? = null
        var type: ShowroomType? = null
        var title: String? = null
        var description: String? = null
        var backgroundImageUrl: String? = null
        var target: String? = null
        var showroomKeywords: List<ShowRoomKeywordResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key or -1; for example, "title" gives 2, so
            // its value goes to title.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = showroomTypeAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> backgroundImageUrl = stringAdapter.fromJson(reader)
                5 -> target = stringAdapter.fromJson(reader)
                6 -> showroomKeywords = showRoomKeywordListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the unmatched key, and skipValue
                    // consumes its value, so the next hasNext check starts at the following key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader just after this object so an
        // enclosing array or object can go on reading.
        reader.endObject()
        return EventShowRoomResponse(
            id = id,
            type = type,
            title = title,
            description = description,
            backgroundImageUrl = backgroundImageUrl,
            target = target,
            showroomKeywords = showroomKeywords
        )
    }

    /**
     * Writes the keys in the same order as the options table. A null response object is rejected
     * with an exception rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: EventShowRoomResponse?) {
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
        showRoomKeywordListAdapter.toJson(writer, value.showroomKeywords)
        writer.endObject()
    }

    /**
     * A capacity of 43 matches the length of the output text
     * GeneratedJsonAdapter(EventShowRoomResponse): 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EventShowRoomResponse").append(')')
    }
}
