/*
 * Reads and writes a Headline as a JSON object with the keys top, middle and bottom, each holding
 * a TextWithBadge. Keys are matched by their index in options, unknown keys are skipped, and
 * missing ones leave their slot null.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.membership.coupon.TextWithBadge
import un.JsonWriter2

class HeadlineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Headline>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "top",
        "middle",
        "bottom"
    )

    /**
     * One adapter serves all three slots because they share the TextWithBadge type, although only
     * top is named in the lookup.
     */
    private val textWithBadgeAdapter: JsonAdapter<TextWithBadge?> = moshi.adapter(
        TextWithBadge::class.java,
        emptySet(), "top")

    override fun fromJson(reader: JsonReader): Headline {
        var top: TextWithBadge? = null
        var middle: TextWithBadge? = null
        var bottom: TextWithBadge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> top = textWithBadgeAdapter.fromJson(reader)
                1 -> middle = textWithBadgeAdapter.fromJson(reader)
                2 -> bottom = textWithBadgeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, since each branch simply overwrites its local.
        return Headline(
            top,
            middle,
            bottom
        )
    }

    /**
     * Always names all three keys in top, middle, bottom order, and throws on a null Headline.
     */
    override fun toJson(writer: JsonWriter2, value: Headline?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        textWithBadgeAdapter.toJson(writer, value.top)
        writer.name("middle")
        textWithBadgeAdapter.toJson(writer, value.middle)
        writer.name("bottom")
        textWithBadgeAdapter.toJson(writer, value.bottom)
        writer.endObject()
    }

    /**
     * The first argument, 30, equals the length of the label string.
     */
    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(
            30,
            "GeneratedJsonAdapter(Headline)")
    }
}
