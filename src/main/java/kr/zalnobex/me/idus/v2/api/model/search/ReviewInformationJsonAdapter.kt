/*
 * Converts ReviewInformation to and from a JSON object with the keys id, author_name, content and
 * star. fromJson accepts missing, null and unknown keys and leaves any absent field null. toJson
 * writes all four keys in that same order.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kh.m_2

class ReviewInformationJsonAdapter(moshi: Moshi)
    : JsonAdapter<ReviewInformation>() {
    /**
     * The index that selectName returns follows this order, which matches branches 0 to 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "author_name", "content", "star")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "id")

    /**
     * Serves both author_name and content.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "authorName")

    /**
     * Uses the boxed Float type, matching the nullable star property.
     */
    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, kotlin.collections.emptySet(), "star")

    override fun fromJson(reader: JsonReader): ReviewInformation {
        reader.beginObject()
        var id: Int? = null
        var authorName: String? = null
        var content: String? = null
        var star: Float? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key gives -1; skipping the name and the value together leaves
                    // the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = integerAdapter.fromJson(reader)
                1 -> authorName = stringAdapter.fromJson(reader)
                2 -> content = stringAdapter.fromJson(reader)
                3 -> star = floatAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ReviewInformation(
            id = id,
            authorName = authorName,
            content = content,
            star = star
        )
    }

    override fun toJson(writer: m_2, value_: ReviewInformation?) {
        // Null input throws; wrap the adapter in nullSafe() to write JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("star")
        floatAdapter.toJson(writer, value_.star)
        writer.endObject()
    }

    /**
     * Fixed label; it includes no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ReviewInformation)"
}
