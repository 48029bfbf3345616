/*
 * Moshi adapter for SplashConfigResponse that handles two SplashItem keys, "current" and "next",
 * and four string keys stored on inherited fields. The JSON keys map to fields as follows:
 * "status" to strStatus, "type" to errorType, "message" to message and "code" to strCode. fromJson
 * builds the object from current and next, then assigns the inherited fields only for keys that
 * appeared, so missing keys keep their existing values. toJson always writes all six keys.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonbind.JsonWriter2

internal class SplashConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SplashConfigResponse>() {
    /**
     * The position in this list is the index that selectName returns, which the branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current",
        "next",
        "status",
        "type",
        "message",
        "code"
    )

    /**
     * One SplashItem adapter serves both current and next.
     */
    private val currentAdapter: JsonAdapter<SplashItem?> = moshi.adapter(
        SplashItem::class.java,
        emptySet(),
        "current"
    )
    /**
     * Declared with the non-null String type, yet shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(),
        "strStatus"
    )

    public override fun fromJson(reader: JsonReader): SplashConfigResponse {
        var current: SplashItem? = null
        var next: SplashItem? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var code: String? = null
        // These flags record whether a key was present, so an absent key leaves the inherited
        // field untouched, while a present key is assigned whatever was read.
        var strStatusSet = false
        var errorTypeSet = false
        var messageSet = false
        var codeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> current = currentAdapter.fromJson(reader)
                // next reuses currentAdapter, since both hold a SplashItem.
                1 -> next = currentAdapter.fromJson(reader)
                2 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }

                3 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                4 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }

                5 -> {
                    code = stringAdapter.fromJson(reader)
                    codeSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only current and next go through the constructor; the error fields are set afterwards on
        // the new instance.
        return SplashConfigResponse(
            current = current,
            next = next
        ).apply {
            if (strStatusSet) {
                this.strStatus = strStatus
            }
            // The JSON key "code" is stored in strCode.
            if (codeSet) {
                this.strCode = code
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
        }
    }

    /**
     * Writes the inherited fields back under the same keys fromJson reads, so the round trip keeps
     * them.
     */
    public override fun toJson(writer: JsonWriter2, value_: SplashConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        currentAdapter.toJson(writer, value_.current)
        writer.name("next")
        currentAdapter.toJson(writer, value_.next)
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

    public override fun toString(): kotlin.String = "GeneratedJsonAdapter(SplashConfigResponse)"
}
