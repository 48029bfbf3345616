/*
 * Converts between DealBadge and a JSON object with "type" and "image" keys, using a DealType
 * adapter and a String adapter from the supplied Moshi. Reading fills two locals as keys arrive
 * and constructs DealBadge once the object ends. Writing emits "type" and then "image".
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.v2.api.model.product.DealType

class DealBadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DealBadge>() {
    val options: JsonReader.Options =
            JsonReader.Options.of("type",
                    "image")

    /**
     * How the type value is parsed, including an unknown enum name, is left to whatever adapter
     * Moshi returns for DealType.
     */
    val typeAdapter: JsonAdapter<DealType?> =
            moshi.adapter(DealType::class.java, emptySet(), "type")

    val stringAdapter: JsonAdapter<String?> = 
            moshi.adapter( String::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): DealBadge {
        reader.beginObject()

        var type: DealType? = null
        var image: String? = null
        while (reader.hasNext()) {
            // An unknown key is skipped with its value, and a key missing from the input leaves
            // its property null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = typeAdapter.fromJson(reader)
                1 -> image = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DealBadge(
	        type = type,
	        image = image
        )
    }

    override fun toJson(writer: JsonWriter2, value_: DealBadge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(31).append("GeneratedJsonAdapter(").append("DealBadge").append(')').toString()
}
