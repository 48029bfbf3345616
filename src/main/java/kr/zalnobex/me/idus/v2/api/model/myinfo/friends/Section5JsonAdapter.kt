/*
 * Converts Section5 to and from a JSON object of seven keys: four strings and three integers.
 * fromJson matches each name by its position in options. It sends indices 0 to 3 through
 * stringAdapter and 4 to 6 through integerAdapter, then builds Section5 from seven locals that
 * start as null. toJson writes the seven keys back in the same order with the same adapters. The
 * indices, the adapter chosen for each branch and the names in toJson must stay aligned.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Section5JsonAdapter(
    moshi: Moshi
) : JsonAdapter<Section5>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "desc_1",
        "desc_2",
        "desc_3",
        "join_friend",
        "purchased_friend",
        "month_friend"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * javaObjectType asks for the boxed Integer type, which fits the nullable Int? fields; all
     * three counts share this adapter.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "joinFriend"
    )

    override fun fromJson(reader: JsonReader): Section5 {
        var title: String? = null
        var desc1: String? = null
        var desc2: String? = null
        var desc3: String? = null
        var joinFriend: Int? = null
        var purchasedFriend: Int? = null
        var monthFriend: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> desc1 = stringAdapter.fromJson(reader)
                2 -> desc2 = stringAdapter.fromJson(reader)
                3 -> desc3 = stringAdapter.fromJson(reader)
                // Example: "join_friend": 3 gives joinFriend = 3. A value that integerAdapter
                // cannot read as an Int makes the whole fromJson call fail, not just this field.
                4 -> joinFriend = integerAdapter.fromJson(reader)
                5 -> purchasedFriend = integerAdapter.fromJson(reader)
                6 -> monthFriend = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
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

    override fun toJson(writer: JsonWriter, value_: Section5?) {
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
        integerAdapter.toJson(writer, value_.joinFriend)
        writer.name("purchased_friend")
        integerAdapter.toJson(writer, value_.purchasedFriend)
        writer.name("month_friend")
        integerAdapter.toJson(writer, value_.monthFriend)
        writer.endObject()
    }

    /**
     * Yields "GeneratedJsonAdapter(Section5)", 30 characters, matching the capacity.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Section5").append(')')
    }
}
