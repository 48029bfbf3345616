/*
 * Converts BundleMessage to and from a two-key JSON object. Both values are lists, so each child
 * adapter is fetched from Moshi for a parameterized List type. That adapter reads or writes the
 * whole array and passes the elements to the Badge or DecoratedString adapters. fromJson accepts
 * the keys in either order, drops unknown ones and leaves a missing key as null; toJson writes
 * badges then title.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import json.JsonWriter2
import json.Types

/**
 * JsonAdapter for [BundleMessage].
 */
@Suppress("unused")
public class BundleMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BundleMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("badges", "title")

    private val nullableListOfBadgeAdapter: JsonAdapter<List<Badge>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java),
            emptySet(), "badges")

    private val nullableListOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DecoratedString::class.java), emptySet(), "title")

    override fun fromJson(reader: JsonReader): BundleMessage {
        var badges: List<Badge>? = null
        var title: List<DecoratedString>? = null
        // beginObject must come first, so a payload that is not a JSON object fails here before
        // any field is read.
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    // badges
                    badges = nullableListOfBadgeAdapter.fromJson(reader)

                1 ->
                    // title
                    title = nullableListOfDecoratedStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject consumes the closing brace once hasNext reports no more names.
        reader.endObject()
        return BundleMessage(
            badges = badges,
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter2, value: BundleMessage?) {
        // A null top-level value is rejected rather than written; callers that need to write null
        // must go through nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("badges")
        nullableListOfBadgeAdapter.toJson(writer, value.badges)

        writer.name("title")
        nullableListOfDecoratedStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * Capacity 35 matches the label length.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(BundleMessage)") }
}
