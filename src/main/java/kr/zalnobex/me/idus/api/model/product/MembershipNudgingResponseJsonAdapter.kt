/*
 * Reads and writes MembershipNudgingResponse with two keys, "title" and "prices". Each element of
 * "prices" goes through the MembershipNudgingPriceInfo adapter that Moshi supplies. Unknown keys
 * are skipped, and absent keys leave their field null.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import un.Types

/**
 * GeneratedJsonAdapter for [MembershipNudgingResponse]
 */
internal class MembershipNudgingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipNudgingResponse>() {

    private val options = JsonReader.Options.of("title", "prices")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * Builds the List<MembershipNudgingPriceInfo> type at runtime so that Moshi can return a list
     * adapter for it.
     */
    private val listAdapter = moshi.adapter<List<MembershipNudgingPriceInfo>?>(Types.newParameterizedType(
        MutableList::class.java, MembershipNudgingPriceInfo::class.java), emptySet(), "prices")

    override fun fromJson(reader: JsonReader): MembershipNudgingResponse? {
        var title: String? = null
        var prices: List<MembershipNudgingPriceInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> prices = listAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name has to be consumed before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MembershipNudgingResponse(
            title = title,
            prices = prices
        )
    }

    /**
     * A null top-level value throws. A null title or prices field is still handed to its adapter.
     */
    override fun toJson(writer: JsonWriter, value_: MembershipNudgingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("prices")
        listAdapter.toJson(writer, value_.prices)
        writer.endObject()
    }

    /**
     * "GeneratedJsonAdapter(" has 21 characters, the class name has 25 and ')' has 1, which gives
     * 47.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MembershipNudgingResponse").append(')')
    }
}
