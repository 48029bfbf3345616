/*
 * Reads and writes GiftCardMessageResponse JSON with Moshi. fromJson walks the object and matches
 * each key by index against options. It fills one local per property and builds the model once the
 * object closes. toJson writes all four keys back in the same fixed order. One string adapter is
 * shared by id, image and message, missing keys stay null, and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GiftCardMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardMessageResponse>() {
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GiftCardMessageResponse").append(')')
    }

    /**
     * The order here fixes the indices used by the when in fromJson: 0 is id, 1 image, 2 amount, 3
     * message.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "image", "amount", "message")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Uses the boxed Long class so the adapter's type matches the nullable amount property.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): GiftCardMessageResponse {
        var id: String? = null
        var image: String? = null
        var amount: Long? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> image = stringAdapter.fromJson(reader)
                2 -> amount = longAdapter.fromJson(reader)
                3 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value as well as the name leaves the reader at the next key;
                    // skipping only the name would leave it mid-value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCardMessageResponse(
            id = id,
            image = image,
            amount = amount,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftCardMessageResponse?) {
        // A null top-level value is rejected; callers that need null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
