/*
 * Converts DetailButton to and from a JSON object by hand. fromJson walks the object's keys,
 * matches each against options by index, and passes the value to the string or ButtonStatus
 * adapter built in the constructor. It constructs the DetailButton only after the object is
 * closed. toJson writes both keys back in a fixed order through the same two delegate adapters.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter

class DetailButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailButton>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is label, 1 is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "type"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "label")

    private val buttonStatusAdapter: JsonAdapter<ButtonStatus?> =
        moshi.adapter(ButtonStatus::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): DetailButton {
        var result: DetailButton
        reader.beginObject()
        var label: String? = null
        var status: ButtonStatus? = null
        // Absent keys leave their value null, and a key seen twice keeps the last value read.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so unexpected fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = stringAdapter.fromJson(reader)
                1 -> status = buttonStatusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        result = DetailButton(
            label = label,
            status = status
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: DetailButton?) {
        if (value == null) {
            // Rejects a null top-level value instead of writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("type")
        buttonStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Capacity 34 is the length of "GeneratedJsonAdapter(DetailButton)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DetailButton").append(')')
    }
}
