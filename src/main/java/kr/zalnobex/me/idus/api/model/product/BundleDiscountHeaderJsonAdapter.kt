/*
 * Maps BundleDiscountHeader to a JSON object with pre and post lists, using one list adapter for
 * both. Reading stores each list by its option index and skips any other key; writing emits pre,
 * then post.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class BundleDiscountHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BundleDiscountHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pre", "post")

    /**
     * Shared by pre and post because both are List<DecoratedString>; the "pre" label only names
     * the field in Moshi's lookup messages.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter<List<DecoratedString>?>(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "pre")

    override fun fromJson(reader: JsonReader): BundleDiscountHeader {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var pre: List<DecoratedString>? = null
        var post: List<DecoratedString>? = null
        while (_reader.hasNext()) {
            // Index 0 is pre and 1 is post; if a key repeats, the later list replaces the earlier
            // one.
            when (_reader.selectName(options)) {
                0 -> pre = decoratedStringListAdapter.fromJson(_reader)
                1 -> post = decoratedStringListAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return BundleDiscountHeader(
                pre = pre,
                post = post)
    }

    override fun toJson(writer: JsonWriter, value: BundleDiscountHeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pre")
        decoratedStringListAdapter.toJson(writer, value.pre)
        writer.name("post")
        decoratedStringListAdapter.toJson(writer, value.post)
        writer.endObject()
    }

    /**
     * 42 matches the appended text length: 20 for GeneratedJsonAdapter plus 22 for
     * (BundleDiscountHeader).
     */
    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(BundleDiscountHeader)") }
}
