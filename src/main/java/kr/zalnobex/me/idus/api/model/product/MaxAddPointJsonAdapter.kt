/*
 * Converts MaxAddPoint to and from JSON with the keys "label" and "desc". Both fields are lists of
 * DecoratedString, so the single labelAdapter decodes and encodes both of them. fromJson fills
 * whichever keys appear and leaves the rest null, and toJson writes both keys in order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter
import un.Types

class MaxAddPointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaxAddPoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "desc"
    )

    /**
     * Despite its name, this adapter also handles desc, because the two fields share a type.
     */
    private val labelAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "label")

    public override fun fromJson(reader: JsonReader): MaxAddPoint {
        var label: List<DecoratedString>? = null
        var desc: List<DecoratedString>? = null
        reader.beginObject()
        // An unknown key is skipped together with its whole value, nested arrays or objects
        // included, so later keys still line up.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = labelAdapter.fromJson(reader)
                1 -> desc = labelAdapter.fromJson(reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MaxAddPoint(
            label = label,
            desc = desc,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MaxAddPoint?): Unit {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("desc")
        labelAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }

    /**
     * 33 = 21, plus 11 for "MaxAddPoint", plus 1.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MaxAddPoint").append(')')
    }
}
