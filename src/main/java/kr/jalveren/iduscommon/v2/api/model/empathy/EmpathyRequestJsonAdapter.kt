/*
 * Reads and writes EmpathyRequest, where target_id is required and emotion_type has a constructor
 * default. fromJson collects values while scanning the object and then picks a constructor. It
 * uses the plain constructor when emotion_type was present, and otherwise Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef. The inherited
 * error fields are applied afterwards, and only when their keys appeared. A missing or null
 * target_id fails the read with an exception that names both the property and the JSON key.
 */
package kr.jalveren.iduscommon.v2.api.model.empathy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmpathyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmpathyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target_id",
        "emotion_type",
        "code",
        "type",
        "message",
        "status")

    /**
     * Declared non-null because it is used only for target_id; the error strings go through
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "targetId")

    private val typeAdapter: JsonAdapter<EmpathyType> =
        moshi.adapter<EmpathyType>(EmpathyType::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "errorType")

    @Volatile
    private var constructorRef: Constructor<EmpathyRequest>? = null

    override fun fromJson(reader: JsonReader): EmpathyRequest {
        var targetId: String? = null
        var type: EmpathyType? = null
        var code: Int? = null
        var codeFlag = false
        var errorType: String? = null
        // typeFlag tracks the JSON "type" key, which fills errorType; the local variable named
        // type holds emotion_type.
        var typeFlag = false
        var message: String? = null
        var messageFlag = false
        var status: Int? = null
        var statusFlag = false
        // A bit mask of constructor parameters that still need their default: it starts with every
        // bit set (-1), and only bit 1, for type, is ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
                        "target_id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into -3 (0xFFFFFFFD), which marks type as supplied
                    // even when its JSON value was null.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    code = intAdapter.fromJson(reader)
                    codeFlag = true
                }
                3 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    typeFlag = true
                }
                4 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageFlag = true
                }
                5 -> {
                    status = intAdapter.fromJson(reader)
                    statusFlag = true
                }
            }
        }
        reader.endObject()
        // For example, {"target_id":"a","emotion_type":"LIKE"} leaves mask0 at -3, so the ordinary
        // constructor runs; without emotion_type, mask0 stays -1 and the reflective path lets
        // Kotlin apply the null default.
        val result = if (mask0 == 0xFFFFFFFD.toInt()) {
            EmpathyRequest(
                targetId = targetId ?: throw Util.missingProperty("targetId",
                    "target_id",
                    reader),
                type = type
            )
        } else {
            // This parameter list must match Kotlin's default-argument constructor (the declared
            // parameters, an int mask and the marker), so any change to EmpathyRequest's
            // parameters requires changing it too.
            val localConstructor: Constructor<EmpathyRequest> = this.constructorRef ?: EmpathyRequest::class.java.getDeclaredConstructor(String::class.java,
                EmpathyType::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // mask0 tells the constructor which parameters to replace with defaults, and the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                targetId ?: throw Util.missingProperty("targetId",
                    "target_id",
                    reader),
                type,
                mask0,
                null)
        }.apply {
            if (codeFlag) {
                this.code = code
            }
            if (typeFlag) {
                this.errorType = errorType
            }
            if (messageFlag) {
                this.message = message
            }
            if (statusFlag) {
                this.status = status
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter,
                        value: EmpathyRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value.targetId)
        writer.name("emotion_type")
        typeAdapter.toJson(writer, value.type)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity 36 is 21 prefix characters, plus 14 for EmpathyRequest, plus 1 parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EmpathyRequest").append(')')
    }
}
