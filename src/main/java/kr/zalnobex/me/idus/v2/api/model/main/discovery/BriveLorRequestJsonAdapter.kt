/*
 * Converts BriveLorRequest to and from JSON through Moshi's streaming reader and writer. Each
 * field goes through a nested adapter that the constructor looks up once. Reading matches each key
 * by index against a prebuilt options table and stores the value in a local, then builds the data
 * class. Writing emits the three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BriveLorRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BriveLorRequest>() {
    /**
     * The positions here must line up with the when branches in fromJson: 0 is next, 1 is
     * recent_product_uuids, 2 is page.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("next", "recent_product_uuids", "page")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "seedUuidList",
        )
    /**
     * The boxed Integer type lets page hold null, and the trailing name only labels lookup errors.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "page")

    override fun fromJson(reader: JsonReader): BriveLorRequest {
        var next: String? = null
        var seedUuidList: List<String>? = null
        var page: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a missing key leaves its property
            // null.
            when (reader.selectName(options)) {
                0 -> next = stringAdapter.fromJson(reader)
                1 -> seedUuidList = listOfStringAdapter.fromJson(reader)
                2 -> page = integerAdapter.fromJson(reader)
                -1 -> {
                    // For a key not in options, selectName returns -1 and both the name and the
                    // value are skipped, so extra fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BriveLorRequest(
            next = next,
            seedUuidList = seedUuidList,
            page = page,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BriveLorRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        stringAdapter.toJson(writer, value_.next)
        writer.name("recent_product_uuids")
        listOfStringAdapter.toJson(writer, value_.seedUuidList)
        writer.name("page")
        integerAdapter.toJson(writer, value_.page)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BriveLorRequest").append(')')
    }
}
