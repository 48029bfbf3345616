/*
 * Converts EmpathyRequest to and from JSON with Moshi. fromJson reads target_id and emotion_type
 * for the constructor, and four inherited string fields that are assigned afterwards only when
 * present. A bit mask tracks whether emotion_type appeared. When it did not, the object is built
 * through a cached reflective constructor that applies the Kotlin default for type. toJson writes
 * all six keys in a fixed order and rejects a null value.
 */
package kr.zalnobex.me.idus.api.model.empathy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshiinternal.Util
import java.lang.reflect.Constructor

class EmpathyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmpathyRequest>() {

    /**
     * Indices 0 to 5 here must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
            "target_id",
            "emotion_type", // 공감 타입
            "status",
            "type",
            "message",
            "code"
    )

    private val targetIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "targetId")

    private val typeAdapter: JsonAdapter<EmpathyType?> = moshi.adapter<EmpathyType> (EmpathyType::class.java,
            emptySet(), "type")

    /**
     * Shared by the four keys status, type, message and code.
     */
    private val statusAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "strStatus")


    @Volatile
    private var constructor: Constructor<EmpathyRequest>? = null

    override fun fromJson(reader: JsonReader): EmpathyRequest {
        var targetId: String? = null
        var type: EmpathyType? = null

        var strStatus: String? = null
        var strStatusSet = false
        var type2: String? = null
        var type2Set = false
        var message: String? = null
        var messageSet = false
        var code: String? = null
        var codeSet = false
        // Bit 1 stands for the type parameter, and a set bit tells the default-arguments
        // constructor to use the Kotlin default; starting at -1 marks type as defaulted until its
        // key is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A target_id that is present but null fails here with unexpectedNull; an
                    // absent target_id fails later with missingProperty.
                    targetId = targetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId", "target_id", reader)
                }

                1 -> {
                    type = typeAdapter.fromJson(reader)
                    // Clears bit 1: -1 and -3 gives -3, meaning type was supplied, even when its
                    // JSON value is null.
                    mask0 = mask0 and -3
                }

                2 -> {
                    strStatus = statusAdapter.fromJson(reader)
                    strStatusSet = true
                }

                3 -> {
                    type2 = statusAdapter.fromJson(reader)
                    type2Set = true
                }

                4 -> {
                    message = statusAdapter.fromJson(reader)
                    messageSet = true
                }

                5 -> {
                    code = statusAdapter.fromJson(reader)
                    codeSet = true
                }
            }
        }
        reader.endObject()

        val result: EmpathyRequest
        // -3 means the only defaultable parameter was supplied, so the plain constructor is
        // enough.
        if (mask0 == -3) {
            result = EmpathyRequest(targetId ?: throw Util.missingProperty("targetId", "target_id", reader),
                    type)
        } else {
            constructor = constructor ?: EmpathyRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    EmpathyType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            // The extra arguments are the mask and a null marker, which the default-arguments
            // constructor signature requires.
            result = constructor!!.newInstance(
                    targetId ?: throw Util.missingProperty("targetId", "target_id", reader),
                    type,
                    mask0,
                    null)
        }

        result.apply {
            if (strStatusSet) this.strStatus = strStatus
            // The JSON key "type" maps to errorType; the local type2 keeps it apart from the local
            // that holds emotion_type.
            if (type2Set) errorType = type2
            if (messageSet) this.message = message
            if (codeSet) strCode = code
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: EmpathyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("target_id")
        targetIdAdapter.toJson(writer, value_.targetId)
        writer.name("emotion_type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("status")
        statusAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        statusAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        statusAdapter.toJson(writer, value_.message)
        writer.name("code")
        statusAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(EmpathyRequest)"
}
