/*
 * Reads and writes VipDeliveryInformation as a JSON object with keys text and image_url. fromJson
 * collects them into locals named after the keys and passes them to the constructor as description
 * and iconUrl. toJson reads those properties and writes them under the same keys, so the
 * key-to-property mapping matches in both directions.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.v2.api.model.product.VipDeliveryInformation

class VipDeliveryInformationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipDeliveryInformation>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("text", "image_url")

    /**
     * One String adapter serves both keys.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Fails unless the next token opens an object; absent keys stay null and unknown ones are
     * skipped.
     */
    override fun fromJson(reader: JsonReader): VipDeliveryInformation {
        var _reader = reader
        _reader.beginObject()
        var text: String? = null
        var imageUrl: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(_reader)
                1 -> imageUrl = stringAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return VipDeliveryInformation(
            description = text,
            iconUrl = imageUrl,
        )
    }

    override fun toJson(writer: JsonWriter2, value: VipDeliveryInformation?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.description)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.endObject()
    }

    /**
     * 44 equals 21 + 22 for VipDeliveryInformation + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("VipDeliveryInformation").append(')')
    }
}
