/*
 * Reads and writes MessageRoomImages as a JSON object with the required string keys uuid and
 * pic_path, the latter mapped to imageUrl. Reading fails when either key is null or missing, while
 * unknown keys are skipped. Writing emits both keys in a fixed order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageRoomImagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageRoomImages>() {
    val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "pic_path")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "uuid"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(MessageRoomImages)"

    override fun fromJson(reader: JsonReader): MessageRoomImages {
        reader.beginObject()
        var isUuid: String? = null
        var isPicPath: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key whose value the adapter returns as null fails at once with
                // unexpectedNull, naming both the property and the JSON key.
                0 -> {
                    isUuid = stringAdapter.fromJson(reader)
                    if (isUuid == null) {
                        throw Util.unexpectedNull(
                            "uuid",
                            "uuid",
                            reader
                        )
                    }
                }
                1 -> {
                    isPicPath = stringAdapter.fromJson(reader)
                    if (isPicPath == null) {
                        throw Util.unexpectedNull(
                            "imageUrl",
                            "pic_path",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after the whole object is consumed; uuid is checked
        // first, so an object lacking both keys reports uuid.
        if (isUuid == null) {
            throw Util.missingProperty(
                "uuid",
                "uuid",
                reader
            )
        }

        // Example: {"uuid":"a1"} passes the uuid check but throws missingProperty for
        // imageUrl/pic_path, while {"uuid":"a1","pic_path":"p"} builds the object.
        return if (isPicPath == null) {
            throw Util.missingProperty(
                "imageUrl",
                "pic_path",
                reader
            )
        } else {
            MessageRoomImages(
                uuid = isUuid,
                imageUrl = isPicPath
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; wrap the adapter with nullSafe() to allow
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: MessageRoomImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("pic_path")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
