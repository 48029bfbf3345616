/*
 * Converts FaceBookModel to and from JSON, handing strings and the nested picture object to Moshi
 * adapters built once in the constructor. Reading walks the object key by key, fills local
 * variables and skips unknown keys. It then requires that id was both present and non-null before
 * building the model. Writing emits all five keys in a fixed order.
 */
package kr.jalveren.account.manager.sns.facebook.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaceBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FaceBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "gender",
        "id",
        "name",
        "picture"
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email"
        )
    /**
     * Used only for id; a null result from it is turned into an error in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )
    /**
     * Hands the nested picture object to whatever adapter Moshi supplies for Picture.
     */
    private val pictureAdapter: JsonAdapter<Picture?> =
        moshi.adapter(
            Picture::class.java,
            emptySet(),
            "picture"
        )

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
                // There are two separate failures. "id": null throws here through
                // Util.unexpectedNull, while a missing id key is caught after the loop by
                // Util.missingProperty; both name the id property and the reader's path.
                2 -> id = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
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
        return FaceBookModel(
            email = email,
            gender = gender,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            picture = picture
        )
    }

    /**
     * A null value throws rather than writing JSON null; callers who need that must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: FaceBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("picture")
        pictureAdapter.toJson(writer, value_.picture)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FaceBookModel").append(')')
    }
}
