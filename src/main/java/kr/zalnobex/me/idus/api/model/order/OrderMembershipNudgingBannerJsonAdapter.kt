/*
 * Reads and writes OrderMembershipNudgingBanner as a JSON object with the keys top, bottom and
 * scheme. One list adapter and one string adapter, fetched from Moshi at construction, do all the
 * value work. fromJson dispatches on the index it gets from options, and toJson writes the keys in
 * a fixed order.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class OrderMembershipNudgingBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderMembershipNudgingBanner>() {

    /**
     * Indices 0, 1 and 2 select the top, bottom and scheme branches in fromJson, so reordering
     * these names requires matching changes to the branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("top", "bottom", "scheme")

    // Shared by both the "top" and "bottom" lists
    val topTextAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(),
        "topText"
    )

    val schemeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "scheme")

    override fun fromJson(reader: JsonReader): OrderMembershipNudgingBanner? {
        return reader.run {
            // Keys that are never seen leave these locals null; a duplicated key keeps the last
            // value read.
            var topText: List<DecoratedString>? = null
            var bottomText: List<DecoratedString>? = null
            var scheme: String? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> topText = topTextAdapter.fromJson(this)
                    1 -> bottomText = topTextAdapter.fromJson(this)
                    2 -> scheme = schemeAdapter.fromJson(this)
                    -1 -> { /* Unknown name, skip it. */
                        // An unmatched name is left unread by selectName, so skipName must run
                        // before skipValue discards the value.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            OrderMembershipNudgingBanner(
                topText = topText,
                bottomText = bottomText,
                scheme = scheme
            )
        }
    }

    override fun toJson(writer: JsonWriter2, value: OrderMembershipNudgingBanner?) {
        // Null input throws before anything is written, so the writer is never left with a
        // half-open object.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.apply {
            beginObject()
            name("top")
            topTextAdapter.toJson(this, value.topText)
            name("bottom")
            topTextAdapter.toJson(this, value.bottomText)
            name("scheme")
            schemeAdapter.toJson(this, value.scheme)
            endObject()
        }
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("OrderMembershipNudgingBanner").append(')')
    }
}
