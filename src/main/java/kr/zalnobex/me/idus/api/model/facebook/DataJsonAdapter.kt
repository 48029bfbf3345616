/*
 * Converts between a JSON object and Data by hand, reading keys through a name table and handing
 * each value to a per-type adapter obtained from Moshi. fromJson collects fields into locals and
 * builds Data once the object closes, while toJson writes all four keys in a fixed order. Unknown
 * keys are skipped, so extra server fields never fail parsing.
 */
package kr.zalnobex.me.idus.api.model.facebook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonlib.JsonWriter

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must change with any reordering.
     */
    private val options: Options = Options.of("height", "is_silhouette", "url", "width")
    /**
     * Shared by height and width, since both are nullable boxed Ints.
     */
    private val heightAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "height"
    )
    private val silhouetteAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isSilhouette"
    )
    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "url"
    )
    override fun fromJson(reader: JsonReader): Data {
        var height: Int? = null
        var silhouette: Boolean? = null
        var url: String? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated keys overwrite earlier ones and absent keys leave null, e.g.
            // {"width":50,"extra":1} yields Data(null, null, null, 50).
            when (reader.selectName(options)) {
                0 -> height = heightAdapter.fromJson(reader)
                1 -> silhouette = silhouetteAdapter.fromJson(reader)
                2 -> url = urlAdapter.fromJson(reader)
                3 -> width = heightAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(height,silhouette,url,width)
    }
    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        heightAdapter.toJson(writer, value.height)
        writer.name("is_silhouette")
        silhouetteAdapter.toJson(writer, value.isSilhouette)
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("width")
        heightAdapter.toJson(writer, value.width)
        writer.endObject()
    }
    override fun toString(): String {
        return "GeneratedJsonAdapter(Data)"
    }
}
