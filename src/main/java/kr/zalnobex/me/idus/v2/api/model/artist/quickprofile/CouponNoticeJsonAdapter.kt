/*
 * Converts CouponNotice to and from a JSON object keyed id, title, price, label and text. fromJson
 * matches each key against options by index. It sends id through idAdapter and the four text
 * fields through one shared stringAdapter, and skips unknown keys. toJson writes all five keys in
 * a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonOutput

class CouponNoticeJsonAdapter(moshi: Moshi) : JsonAdapter<CouponNotice>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list means
     * renumbering those branches; for {"id":5,"extra":1} selectName yields 0 then -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "title", "price", "label", "text")

    val idAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Fields start null and stay null when their key is missing; a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): CouponNotice {
        var id: Long? = null
        var title: String? = null
        var price: String? = null
        var label: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means no option matched; both the name and its value must be consumed or
                    // the reader would stay on this entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> price = stringAdapter.fromJson(reader)
                3 -> label = stringAdapter.fromJson(reader)
                4 -> text = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CouponNotice(
            id = id,
            title = title,
            price = price,
            label = label,
            text = text,
        )
    }

    override fun toJson(writer: JsonOutput, value: CouponNotice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
            .append("CouponNotice")
            .append(')')
    }
}
