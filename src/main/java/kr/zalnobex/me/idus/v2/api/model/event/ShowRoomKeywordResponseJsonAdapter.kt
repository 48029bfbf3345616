/*
 * Streams ShowRoomKeywordResponse to and from JSON through Moshi's JsonReader and JsonWriter. Keys
 * are matched by index against a fixed options table. An Int adapter handles id, and one shared
 * String adapter handles keyword and title. Absent keys leave their fields null, and unknown keys
 * are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShowRoomKeywordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShowRoomKeywordResponse>() {
  /**
   * Indexes 0, 1 and 2 map to id, keyword and title in fromJson's when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "keyword", "title")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null decodes to null instead of
   * failing as a primitive int would.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "keyword")

    /**
     * Returns an entry even from an empty object; if a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): ShowRoomKeywordResponse {
        var id: Int? = null
        var keyword: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> keyword = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShowRoomKeywordResponse(
            id = id,
            keyword = keyword,
            title = title
        )
    }

    /**
     * Writes id, keyword and title in that order; passing a null entry throws instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ShowRoomKeywordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("keyword")
        stringAdapter.toJson(writer, value.keyword)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ShowRoomKeywordResponse").append(')')
    }
}
