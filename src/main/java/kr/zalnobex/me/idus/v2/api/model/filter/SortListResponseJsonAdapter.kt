/*
 * Converts SortListResponse to and from JSON with Moshi. fromJson reads the "title" string and the
 * "filters" array, and each array element is parsed by the List<SortList> adapter. toJson writes
 * both keys back. Keys outside these two are skipped, and missing ones leave their fields null.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SortListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SortListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "filters")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * A parameterized List<SortList> type makes Moshi build a list adapter that decodes each
     * element as a SortList. "sortList" is the property name passed to the lookup.
     */
    private val sortListAdapter: JsonAdapter<List<SortList>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SortList::class.java), emptySet(),
                    "sortList")

    override fun fromJson(reader: JsonReader): SortListResponse {
        var title: String? = null
        var sortList: List<SortList>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                // The whole "filters" array is consumed here in one call, so an empty array gives
                // an empty list and an absent key gives null.
                1 -> sortList = sortListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SortListResponse(
                title = title,
                sortList = sortList
        )
    }

    override fun toJson(writer: JsonWriter, value: SortListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("filters")
        sortListAdapter.toJson(writer, value.sortList)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the length of "GeneratedJsonAdapter(SortListResponse)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SortListResponse").append(')') }
}
