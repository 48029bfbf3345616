/*
 * Reads and writes MessageRoomExitApiModel as a JSON object with the keys state, status, type,
 * message and code. Only state goes through a constructor; the other four are assigned to
 * properties of the built object afterwards, and only when their key was present. When state is
 * absent, the object is created through a reflective constructor that takes a bitmask and applies
 * the declared default, and that constructor is cached after its first lookup.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MessageRoomExitApiModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageRoomExitApiModel>() {
    @Volatile
    var constructorRef: Constructor<MessageRoomExitApiModel>? = null

    val options: JsonReader.Options =
        JsonReader.Options.of("state", "status", "type", "message", "code")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "isState"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(MessageRoomExitApiModel)"

    override fun fromJson(reader: JsonReader): MessageRoomExitApiModel {
        reader.beginObject()
        // Bit 0 is cleared once "state" has been read; otherwise the default-argument constructor is used.
        var mask0 = -1
        var isState: String? = null
        // Each flag tells a key sent with null apart from an absent key: only present keys are
        // assigned after construction, and absent ones keep the value the object starts with.
        var statusSet = false
        var isStatus: String? = null
        var errorTypeSet = false
        var isErrorType: String? = null
        var messageSet = false
        var isMessage: String? = null
        var errorCodeSet = false
        var isErrorCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isState = stringAdapter.fromJson(reader)
                    mask0 = 0xfffffffe.toInt()
                }

                1 -> {
                    isStatus = stringAdapter.fromJson(reader)
                    statusSet = true
                }

                2 -> {
                    isErrorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                3 -> {
                    isMessage = stringAdapter.fromJson(reader)
                    messageSet = true
                }

                4 -> {
                    isErrorCode = stringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
            }
        }
        reader.endObject()

        val result: MessageRoomExitApiModel
        // Example: {"state":"left"} clears bit 0, so the plain constructor runs; for {"code":"1"}
        // mask0 stays -1 and the reflective path gives state its default null.
        if (mask0 == 0xfffffffe.toInt()) {
            result = MessageRoomExitApiModel(isState)
        } else {
            val localConstructor: Constructor<MessageRoomExitApiModel> = this.constructorRef
                ?: MessageRoomExitApiModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null is the marker argument required by the constructor signature
            // looked up above.
            result = localConstructor.newInstance(isState, mask0, null)
        }
        if (statusSet) {
            result.strStatus = isStatus
        }
        if (errorTypeSet) {
            result.errorType = isErrorType
        }
        if (messageSet) {
            result.message = isMessage
        }
        if (errorCodeSet) {
            result.strCode = isErrorCode
        }
        return result
    }

    /**
     * All five keys are written, including null values, so reading and then writing does not
     * preserve which keys were absent.
     */
    override fun toJson(writer: JsonWriter, value_: MessageRoomExitApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }
}
