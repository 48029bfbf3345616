/*
 * Converts Writer to and from a JSON object with the keys name, picture_url and uuid, and one
 * nullable String adapter serves all three fields. fromJson accepts the keys in any order and
 * skips unknown ones. toJson writes the keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.reviewdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WriterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Writer>() {

    /**
     * selectName returns a position in this list, so name is 0, picture_url is 1 and uuid is 2,
     * which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "picture_url", "uuid")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): Writer? {
        reader.beginObject()
        var name: String? = null
        var pictureUrl: String? = null
        var uuid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> pictureUrl = stringAdapter.fromJson(reader)
                2 -> uuid = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name that matches no option, so the name is
                    // skipped explicitly before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the JSON leave their fields null, so an empty object {} gives
        // Writer(null, null, null).
        return Writer(
            name = name,
            pictureUrl = pictureUrl,
            uuid = uuid
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Writer?
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(Writer)")
    }
}
