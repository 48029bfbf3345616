/*
 * Converts SolveViaDetailResponse to and from a JSON object with Moshi: the item key, plus the
 * code, errorType, message and status keys held on AbstractError. fromJson builds the instance
 * directly when item was present; otherwise it goes through the cached default-filling
 * constructor. It then copies over only the error keys that actually appeared.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.solvevia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rf.m_2
import com.squareup.moshi.internal.Util

class SolveViaDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolveViaDetailResponse>() {

    /**
     * The when branches in fromJson use these positions: 0 is item, and 1 to 4 are the error keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "item",
        "code",
        "errorType",
        "message",
        "status"
    )

    /**
     * Reading item is delegated to whatever adapter Moshi provides for SolveViaItem.
     */
    private val nullableSolveViaItemAdapter: JsonAdapter<SolveViaItem?> = moshi.adapter(
        SolveViaItem::class.java,
        emptySet(),
        "item"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "code"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "errorType"
    )


    /**
     * The constructor is looked up once and then reused; volatile makes the cached reference
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SolveViaDetailResponse>? = null
    override fun fromJson(reader: JsonReader): SolveViaDetailResponse {
        reader.beginObject()

        var item: SolveViaItem? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // A cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        // These flags mark which error keys were present, so an absent key does not overwrite the
        // value AbstractError already holds.
        var code_set = false
        var errorType_set = false
        var message_set = false
        var status_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are both skipped, and parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    item = nullableSolveViaItemAdapter.fromJson(reader)
                    // Clearing bit 0 records that item, the only defaulted parameter, came from
                    // the JSON.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    code_set = true
                }

                2 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorType_set = true
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    message_set = true
                }
                4 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    status_set = true
                }
            }
        }
        reader.endObject()
        val result: SolveViaDetailResponse
        // With item present, mask0 is -1 and the inverse of 1, which is -2, so the plain
        // constructor is used; with item absent, mask0 stays -1 and the synthetic constructor
        // supplies its default of null.
        if (mask0 == 0x00000001.inv()) {
            result = SolveViaDetailResponse(
                item = item
            )
        } else {
            // Missing values fall back to their defaults through the synthetic constructor
            var constructor = this.constructorRef
            if (constructor == null) {
                // The parameter order must be exactly item, then the int mask, then the marker
                // type; newInstance receives null for the marker.
                constructor = SolveViaDetailResponse::class.java.getDeclaredConstructor(
                    SolveViaItem::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            result = constructor.newInstance(
                item, mask0, null
            )
        }
        // A key present with a null value still sets its field to null here.
        if (code_set) {
            result.code = code
        }
        if (errorType_set) {
            result.errorType = errorType
        }
        if (message_set) {
            result.message = message
        }
        if (status_set) {
            result.status = status
        }
        return result
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe; otherwise all five keys are
     * written, including null ones.
     */
    override fun toJson(writer: m_2, value: SolveViaDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        nullableSolveViaItemAdapter.toJson(writer, value.item)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(48).append("GeneratedJsonAdapter(SolveViaDetailResponse)").toString()
    }
}
