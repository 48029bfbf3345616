/*
 * Converts SolveViaDetailResponse to and from JSON with Moshi. The item key feeds the constructor,
 * while status, type, message and code are set on the built object's inherited error fields.
 * fromJson tracks in a bit mask whether item appeared and in flags which error keys appeared. It
 * then picks either the plain constructor or the cached synthetic default-argument constructor.
 * toJson writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.artist.solvevia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter2
import kotlin.jvm.internal.DefaultConstructorMarker

class SolveViaDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolveViaDetailResponse>() {
    /**
     * These positions are what selectName returns: 0 item, 1 status, 2 type, 3 message, 4 code;
     * reordering them means updating the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "status", "type", "message", "code")

    private val nullableSolveViaItemAdapter: JsonAdapter<SolveViaItem?> = moshi.adapter<SolveViaItem?>(SolveViaItem::class.java, emptySet(), "item")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "strStatus")

    /**
     * Filled on the first parse that lacks item, then reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<SolveViaDetailResponse>? = null

    override fun fromJson(reader: JsonReader): SolveViaDetailResponse {
        var item: SolveViaItem? = null
        var strStatus: String? = null
        // A key sent as JSON null still sets its flag and overwrites the field; only an absent key
        // leaves the field untouched.
        var strStatusSet = false
        var errorType: String? = null
        var errorTypeSet = false
        var message: String? = null
        var messageSet = false
        var strCode: String? = null
        var strCodeSet = false
        // Bit 0 stands for item, the only constructor parameter; while it stays set, the synthetic
        // constructor applies the default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    item = nullableSolveViaItemAdapter.fromJson(reader)
                    // -1 and 0xfffffffe gives 0xfffffffe (-2), so once an item key has been read,
                    // the check below takes the plain constructor.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    strStatus = nullableStringAdapter.fromJson(reader)
                    strStatusSet = true
                }

                2 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                4 -> {
                    strCode = nullableStringAdapter.fromJson(reader)
                    strCodeSet = true
                }

                -1 -> {
                    // Unknown keys are dropped with their full value, so the loop stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing defaulted property goes through the synthetic constructor that applies the defaults.
        val result = if (mask0 == 0xfffffffe.toInt()) {
            SolveViaDetailResponse(
                item = item,
            )
        } else {
            // For a body like {"status":"ok"} the mask stays -1, so this branch runs and the
            // synthetic constructor gives item its default of null.
            val localConstructor = constructorRef
                ?: SolveViaDetailResponse::class.java.getDeclaredConstructor(
                    SolveViaItem::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                item,
                mask0,
                null,
            )
        }.also {
            // Assigned only after construction, because these fields belong to AbstractError and
            // not to the constructor.
            if (strStatusSet) {
                it.strStatus = strStatus
            }
            if (errorTypeSet) {
                it.errorType = errorType
            }
            if (messageSet) {
                it.message = message
            }
            if (strCodeSet) {
                it.strCode = strCode
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter2, value: SolveViaDetailResponse?) {
        // Callers that may pass null need the nullSafe wrapper; a bare null is rejected.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("item")
        nullableSolveViaItemAdapter.toJson(writer, value.item)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SolveViaDetailResponse").append(')')
    }
}
