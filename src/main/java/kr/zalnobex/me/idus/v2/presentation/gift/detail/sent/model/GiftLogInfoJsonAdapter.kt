/*
 * Reads and writes GiftLogInfo as a JSON object for Moshi, matching keys by their position in a
 * prebuilt options table. Both fields go through one shared String adapter. fromJson fills local
 * variables while it scans the object, then checks that both were seen before it builds the
 * result.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshiapi.JsonWriter
import moshiutil.Util

class GiftLogInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftLogInfo>() {

    /**
     * selectName returns 0 for gift_id and 1 for gift_state. This order must match the when
     * branches in fromJson.
     */
    private val options =
        JsonReader.Options.of(
            "gift_id",
            "gift_state"
        )

    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): GiftLogInfo {
        var id: String? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null throws unexpectedNull instead of
                // leaving the field unset.
                0 -> id =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "gift_id",
                            reader
                        )
                1 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "state",
                        "gift_state",
                        reader
                    )
                -1 -> {
                    // An unknown key yields -1, and skipping both its name and its value lets the
                    // scan continue at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object throws missingProperty. If a key appears twice, the last
        // value read is kept.
        return GiftLogInfo(
            id = id ?: throw Util.missingProperty(
                "id",
                "gift_id",
                reader
            ),
            state = state
                ?: throw Util.missingProperty(
                    "state",
                    "gift_state",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftLogInfo?) {
        // This method rejects null. Callers that need nulls must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("gift_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("gift_state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    /**
     * The capacity of 33 presizes the builder for the fixed result: 21 characters for the prefix,
     * 11 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
            append("GiftLogInfo")
            append(')')
        }
}
