/*
 * Reads and writes DetailButton as a JSON object with keys label and type, using adapters fetched
 * from Moshi once in the constructor. fromJson accepts keys in any order, skips unknown ones and
 * leaves absent ones null, and toJson emits label then type.
 */
package kr.zalnobex.me.idus.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class DetailButtonJsonAdapter(moshi: Moshi) : JsonAdapter<DetailButton>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "type")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    private val buttonStatusAdapter: JsonAdapter<ButtonStatus?> =
        moshi.adapter(ButtonStatus::class.java, emptySet(), "type")

    /**
     * The capacity 34 equals the length of GeneratedJsonAdapter(DetailButton), which is 21 + 12 +
     * 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DetailButton").append(')')
    }

    override fun fromJson(reader: JsonReader): DetailButton {
        var label: String? = null
        var type: ButtonStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for label, 1 for type and -1 for any other key.
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> type = buttonStatusAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name and its whole value, nested or not, are consumed before the
                    // loop checks hasNext again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailButton(
            label = label,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("type")
        buttonStatusAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
