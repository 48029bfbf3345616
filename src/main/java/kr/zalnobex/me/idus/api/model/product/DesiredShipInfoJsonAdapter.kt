/*
 * Converts DesiredShipInfo to and from a JSON object with keys date, date_message, is_invalid and
 * invalid_message. fromJson scans the names in any order, matching each by its index in options,
 * and then calls the constructor positionally. toJson writes the four keys in options order, which
 * differs from constructor order. The three string keys share stringAdapter, and is_invalid uses
 * Moshi's boxed Boolean adapter.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class DesiredShipInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DesiredShipInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "date_message", "is_invalid", "invalid_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * javaObjectType asks for java.lang.Boolean rather than the primitive, matching the nullable
     * Boolean? property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInvalid")

    override fun fromJson(reader: JsonReader): DesiredShipInfo? {
        var date: String? = null
        var dateMessage: String? = null
        var isInvalid: Boolean? = null
        var invalidMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow options, not the constructor: is_invalid is index 2 here but the
            // first constructor argument.
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader)
                }
                1 -> {
                    dateMessage = stringAdapter.fromJson(reader)
                }
                2 -> {
                    isInvalid = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    invalidMessage = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so isInvalid must stay first to line up with the constructor;
        // swapping any two of the string variables would still compile and would silently misplace
        // their values.
        return DesiredShipInfo(isInvalid, date, dateMessage, invalidMessage)
    }

    override fun toJson(writer: l_2, value: DesiredShipInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)

        writer.name("date_message")
        stringAdapter.toJson(writer, value.dateMessage)

        writer.name("is_invalid")
        booleanAdapter.toJson(writer, value.isInvalid)

        writer.name("invalid_message")
        stringAdapter.toJson(writer, value.invalidMessage)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DesiredShipInfo" + ")"
    }
}
