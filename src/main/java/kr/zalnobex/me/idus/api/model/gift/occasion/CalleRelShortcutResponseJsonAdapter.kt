/*
 * Converts CalleRelShortcutResponse to and from a JSON object with Moshi. fromJson walks the
 * object's names once and matches each against options. It hands each value to the adapter for its
 * slot and skips names it does not know. toJson writes the three names back in a fixed order
 * through the same adapters, so both directions must use the same name strings for a round trip.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * Reads and writes CalleRelShortcutResponse by hand; the JSON names "occasion", "target" and
 * "sticky" map to occasion, target and header.
 */
class CalleRelShortcutResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CalleRelShortcutResponse>() {
    /**
     * selectName returns the position of the name in this list, so branches 0, 1 and 2 in fromJson
     * follow this order, and reordering the names means reordering the branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("occasion", "target", "sticky")

    /**
     * Both "occasion" and "target" hold a ShortcutGroupItem, so this one adapter reads and writes
     * both.
     */
    val occasionAdapter: JsonAdapter<ShortcutGroupItem> =
        moshi.adapter(ShortcutGroupItem::class.java, emptySet(), "occasion")

    val headerAdapter: JsonAdapter<CalleRelHeader> =
        moshi.adapter(CalleRelHeader::class.java, emptySet(), "header")

    override fun fromJson(reader: JsonReader): CalleRelShortcutResponse? {
        reader.beginObject()
        var occasion: ShortcutGroupItem? = null
        var target: ShortcutGroupItem? = null
        var header: CalleRelHeader? = null
        // Keys may arrive in any order, a key given twice keeps its last value, and an absent key
        // leaves its property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> occasion = occasionAdapter.fromJson(reader)
                1 -> target = occasionAdapter.fromJson(reader)
                2 -> header = headerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalleRelShortcutResponse(
            occasion = occasion,
            target = target,
            stickyHeader = header
        )
    }

    override fun toJson(writer: JsonWriter2, value_: CalleRelShortcutResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("occasion")
        occasionAdapter.toJson(writer, value_.occasion)
        writer.name("target")
        occasionAdapter.toJson(writer, value_.target)
        writer.name("sticky")
        headerAdapter.toJson(writer, value_.stickyHeader)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("CalleRelShortcutResponse").append(')')
        return sb.toString()
    }
}
