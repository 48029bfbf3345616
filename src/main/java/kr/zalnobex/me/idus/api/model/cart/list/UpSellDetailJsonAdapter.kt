/*
 * Reads and writes UpSellDetail as a JSON object whose description key feeds the nudgingMessage
 * property. A string adapter handles the title and a List of DecoratedString adapter handles the
 * message, both fetched from the given Moshi when the adapter is built. toJson writes title and
 * then description, so the JSON key names round-trip even though the property has another name.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter
import un.Types

class UpSellDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpSellDetail>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java, emptySet(), "title")
    /**
     * The third argument here names the property, nudgingMessage, while the JSON key stays
     * description as listed in options.
     */
    private val descriptionAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "nudgingMessage")

    override fun fromJson(reader: JsonReader): UpSellDetail? {
        reader.beginObject()
        var title: String? = null
        var description: List<DecoratedString>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader)
                }

                1 -> {
                    // The local is called description but goes into the nudgingMessage slot, the
                    // second constructor argument.
                    description = descriptionAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpSellDetail(
            title, description
        )

    }

    override fun toJson(writer: JsonWriter, value: UpSellDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.nudgingMessage)
        writer.endObject()
    }

    /**
     * Capacity 34 is 21 prefix characters, 12 for UpSellDetail and 1 for the paren.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("UpSellDetail")
        append(')')
    }
}
