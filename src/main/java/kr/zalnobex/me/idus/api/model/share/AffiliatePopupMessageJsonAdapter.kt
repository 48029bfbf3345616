/*
 * Converts AffiliatePopupMessage to and from a JSON object with the keys activation_title,
 * activation_subtitle and deactivation_title. All three values go through one list adapter, which
 * is resolved from moshi when this adapter is built. fromJson reads the keys in any order into
 * locals, skips keys it does not know and builds the message at the end, so an absent key leaves
 * its field null. toJson writes the three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

internal class AffiliatePopupMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AffiliatePopupMessage>() {
    /**
     * selectName returns a key's position in this list, so the branches in fromJson must keep the
     * same order; for example, deactivation_title is 2.
     */
    private val options: Options = Options.of("activation_title",
        "activation_subtitle",
        "deactivation_title")

    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(),
                    "activeTitle")

    /**
     * The capacity 43 is the exact length of the result: 21 for the prefix, 21 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("AffiliatePopupMessage").append(')') }

    override fun fromJson(reader: JsonReader): AffiliatePopupMessage {
        var activeTitle: List<DecoratedString>? = null
        var activeSubtitle: List<DecoratedString>? = null
        var deactiveTitle: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> activeTitle = this.listOfDecoratedStringAdapter.fromJson(reader)
                1 -> activeSubtitle = this.listOfDecoratedStringAdapter.fromJson(reader)
                2 -> deactiveTitle = this.listOfDecoratedStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue discards its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AffiliatePopupMessage(activeTitle, activeSubtitle, deactiveTitle)
    }

    override fun toJson(writer: JsonWriter2, value   : AffiliatePopupMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activation_title")
        this.listOfDecoratedStringAdapter.toJson(writer, value.activeTitle)
        writer.name("activation_subtitle")
        this.listOfDecoratedStringAdapter.toJson(writer, value.activeSubtitle)
        writer.name("deactivation_title")
        this.listOfDecoratedStringAdapter.toJson(writer, value.inActiveTitle)
        writer.endObject()
    }
}
