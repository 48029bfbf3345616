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
 * A link attached to a class, as the other linkers of the app carry it: a title to show and the
 * link it opens.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Linker(
    @Json(name = "title") val title: String?,
    @Json(name = "link") val link: String?
) : Parcelable

class LinkerJsonAdapter(moshi: Moshi) : JsonAdapter<Linker>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "link")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Linker {
        var title: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> link = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Linker(title, link)
    }

    override fun toJson(writer: JsonWriter, value_: Linker?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Linker)"
}
