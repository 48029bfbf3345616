/*
 * Reads and writes FaceBookModel as a JSON object, matching keys through a name table and handing
 * each value to a Moshi adapter. The three optional text fields share one String adapter, while id
 * has its own so its absence or null can be rejected. fromJson gathers values into locals and
 * builds the model after the object ends, and toJson writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.facebook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonlib.JsonWriter
import com.squareup.moshi.internal.Util

class FaceBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<FaceBookModel>() {
    private val options: Options = Options.of("email", "gender", "id", "name", "picture")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(), "email"
    )
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "id"
    )
    private val pictureAdapter: JsonAdapter<Picture?> = moshi.adapter(
            Picture::class.java,
            emptySet(), "picture"
    )
    override fun toString(): String = "GeneratedJsonAdapter(FaceBookModel)"

    override fun fromJson(reader: JsonReader): FaceBookModel {
        var email: String? = null
        var gender: String? = null
        var id: String? = null
        var name: String? = null
        var picture: Picture? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                1 -> gender = stringAdapter.fromJson(reader)
                // A JSON null for id throws here at once, naming the key, rather than falling
                // through to the constructor.
                2 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                3 -> name = stringAdapter.fromJson(reader)
                4 -> picture = pictureAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If id never appeared, missingProperty throws instead; e.g. {"name":"a"} fails, while
        // {"id":"7"} gives a model with every other field null.
        return FaceBookModel(
                email = email,
                gender = gender,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                picture = picture
        )
    }

    override fun toJson(writer: JsonWriter, value: FaceBookModel?) {
        // Null input is rejected with a hint to wrap the adapter in nullSafe(), which the caller
        // must do for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("picture")
        pictureAdapter.toJson(writer, value.picture)
        writer.endObject()
    }
}
