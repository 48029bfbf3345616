/*
 * Converts DecoratedString to and from JSON using five keys: the four constructor properties plus
 * the mutable baselineAlignSpan. No constructor parameter has a default, so fromJson always calls
 * the plain constructor and leaves absent keys null. It then sets baselineAlignSpan afterwards,
 * only when that key appeared. Each value type has its own nested adapter, obtained from Moshi
 * once when the adapter is built.
 */
package kr.jalveren.iduscommon.improvement.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2
import wj.BaselineAlignSpan

class DecoratedStringJsonAdapter(moshi: Moshi) : JsonAdapter<DecoratedString>() {
    /**
     * The order here must match the when branches in fromJson: index 0 is text through index 4 for
     * baselineAlignSpan.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color", "size", "types", "baselineAlignSpan")

    /**
     * Shared by text and color.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "text")

    /**
     * Boxed Int type so a JSON null can be read into the nullable size.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "size")

    /**
     * Built from a parameterized List<String> type so Moshi reads each element with a string
     * adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "types")

    private val baselineAlignSpanAdapter: JsonAdapter<BaselineAlignSpan?> = moshi.adapter(BaselineAlignSpan::class.java,
        emptySet(), "baselineAlignSpan")

    /**
     * 37 is the exact text length: 21 for the prefix, 15 for the name, 1 for the paren.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DecoratedString").append(')')
    }

    override fun fromJson(reader: JsonReader): DecoratedString {
        reader.beginObject()
        var text: String? = null
        var color: String? = null
        var size: Int? = null
        var types: List<String>? = null
        var baselineAlignSpan: BaselineAlignSpan? = null
        // A separate flag is needed because a JSON null and an absent key both leave the local
        // variable null.
        var baselineAlignSpanSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = stringAdapter.fromJson(reader)
                1 -> color = stringAdapter.fromJson(reader)
                // A duplicate key simply overwrites the earlier value, so the last occurrence
                // wins.
                2 -> size = intAdapter.fromJson(reader)
                3 -> types = listOfStringAdapter.fromJson(reader)
                4 -> {
                    baselineAlignSpan = baselineAlignSpanAdapter.fromJson(reader)
                    baselineAlignSpanSet = true
                }
            }
        }
        reader.endObject()
        val result = DecoratedString(
            text = text,
            color = color,
            size = size,
            types = types
        )
        // Only overwrite the body property when the JSON actually contained it.
        if (baselineAlignSpanSet) {
            result.baselineAlignSpan = baselineAlignSpan
        }
        return result
    }

    override fun toJson(writer: m_2, value: DecoratedString?) {
        // Null input is rejected; wrap the adapter with nullSafe() to accept it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Writes all five keys in declaration order, including baselineAlignSpan, passing
            // nulls on to each nested adapter.
            writer.beginObject()
            writer.name("text")
            stringAdapter.toJson(writer, value.text)
            writer.name("color")
            stringAdapter.toJson(writer, value.color)
            writer.name("size")
            intAdapter.toJson(writer, value.size)
            writer.name("types")
            listOfStringAdapter.toJson(writer, value.types)
            writer.name("baselineAlignSpan")
            baselineAlignSpanAdapter.toJson(writer, value.baselineAlignSpan)
            writer.endObject()
        }
    }
}
