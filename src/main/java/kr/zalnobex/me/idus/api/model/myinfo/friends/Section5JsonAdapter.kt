/*
 * Maps Section5 to and from a JSON object of four string keys and three integer keys. fromJson
 * sends each known key to stringAdapter or intAdapter by its index in options, keeps the result in
 * a local and builds Section5 after endObject. toJson writes the seven keys back in the same
 * order. Both adapters and the options table come after the methods in the source but are set
 * during construction, so they are ready before either method can run.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter2

class Section5JsonAdapter(moshi: Moshi):JsonAdapter<Section5>() {
    override fun toString() = buildString(30) { append("GeneratedJsonAdapter(").append("Section5").append(')') }

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    override fun fromJson(reader: JsonReader): Section5 {
        var title: String? = null
        var desc1: String? = null
        var desc2: String? = null
        var desc3: String? = null
        // The counts also start as null, so a missing count stays null rather than becoming zero.
        var joinFriend: Int? = null
        var purchasedFriend: Int? = null
        var monthFriend: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> desc1 = stringAdapter.fromJson(reader)
                2 -> desc2 = stringAdapter.fromJson(reader)
                3 -> desc3 = stringAdapter.fromJson(reader)
                // Indexes 4 to 6 go to intAdapter, so reordering options without moving these
                // branches would send string values to the integer adapter.
                4 -> joinFriend = intAdapter.fromJson(reader)
                5 -> purchasedFriend = intAdapter.fromJson(reader)
                6 -> monthFriend = intAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must stay in the constructor's property order.
        return Section5(
            title,
            desc1,
            desc2,
            desc3,
            joinFriend,
            purchasedFriend,
            monthFriend
        )
    }

    override fun toJson(writer: JsonWriter2, value_: Section5?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc_1")
        stringAdapter.toJson(writer, value_.desc1)
        writer.name("desc_2")
        stringAdapter.toJson(writer, value_.desc2)
        writer.name("desc_3")
        stringAdapter.toJson(writer, value_.desc3)
        writer.name("join_friend")
        intAdapter.toJson(writer, value_.joinFriend)
        writer.name("purchased_friend")
        intAdapter.toJson(writer, value_.purchasedFriend)
        writer.name("month_friend")
        intAdapter.toJson(writer, value_.monthFriend)
        writer.endObject()
    }

    val options = JsonReader.Options.of("title", "desc_1", "desc_2", "desc_3", "join_friend", "purchased_friend", "month_friend")

    val stringAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Int::class.javaObjectType is the boxed Integer class, so this adapter's type can carry a
     * null count.
     */
    val intAdapter:JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "joinFriend")
}
