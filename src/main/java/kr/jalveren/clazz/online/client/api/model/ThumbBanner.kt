package kr.jalveren.clazz.online.client.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parcelize

/**
 * The banner laid over a class thumbnail: its text and the link it opens.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ThumbBanner(
    @Json(name = "text") val text: String?,
    @Json(name = "link") val link: String?
) : Parcelable

class ThumbBannerJsonAdapter(moshi: Moshi) : JsonAdapter<ThumbBanner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "link")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): ThumbBanner {
        var text: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                1 -> link = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ThumbBanner(text, link)
    }

    override fun toJson(writer: JsonWriter, value_: ThumbBanner?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ThumbBanner)"
}
