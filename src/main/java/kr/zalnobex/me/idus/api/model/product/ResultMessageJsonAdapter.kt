/*
 * Converts ResultMessage to and from a JSON object with the keys icon_image and message, using one
 * shared string adapter for both. fromJson ignores unknown keys and leaves an absent key null,
 * which the nullable properties accept. toJson always writes both keys.
 */
package kr.zalnobex.me.idus.api.model.product

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

@Suppress("PropertyName", "DEPRECATED_IDENTITY_EQUALS")
class ResultMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ResultMessage>() {

    /**
     * Indexes 0 and 1 here are the case numbers in fromJson's when.
     */
    private val options = JsonReader.Options.of("icon_image", "message")
    /**
     * One adapter serves both keys; its name argument, iconImage, only labels Moshi's errors.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "iconImage"
    )
    override fun fromJson(reader: JsonReader): ResultMessage {
        reader.beginObject()
        var iconImage: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iconImage = stringAdapter.fromJson(reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ResultMessage(iconImage, message)
    }

    /**
     * A null ResultMessage throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter2, value_: ResultMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("icon_image")
            stringAdapter.toJson(writer, value_.iconImage)
            writer.name("message")
            stringAdapter.toJson(writer, value_.message)
            writer.endObject()
        }
    }

    /**
     * 35 is the length of the returned text.
     */
    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(
            35,
            "GeneratedJsonAdapter(ResultMessage)"
        )
    }
}
