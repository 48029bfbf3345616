/*
 * Converts SponsorResponse to and from JSON with Moshi, using one shared String adapter for the
 * four text fields and a Picture adapter for the user picture. fromJson matches keys against a
 * name table whose positions drive its when branches, and toJson writes the five keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.improvement.api.data.sponsor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.artist.Picture

@Suppress("unused")
class SponsorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SponsorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "price",
        "name",
        "artistname",
        "userpicture"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "uuid"
    )

    private val pictureAdapter: JsonAdapter<Picture?> = moshi.adapter(
        Picture::class.java, emptySet(), "userPicture"
    )

    override fun fromJson(reader: JsonReader): SponsorResponse {
        var uuid: String? = null
        var price: String? = null
        var name: String? = null
        var artistName: String? = null
        var userPicture: Picture? = null

        reader.beginObject()

        // Every property is nullable and has no default, so a missing key just leaves null and no
        // presence mask is kept; unknown keys are skipped, and a repeated key keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> price = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> artistName = stringAdapter.fromJson(reader)
                4 -> userPicture = pictureAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return SponsorResponse(
            uuid = uuid,
            price = price,
            name = name,
            artistName = artistName,
            userPicture = userPicture
        )
    }

    /**
     * A null SponsorResponse throws instead of being written as JSON null; null property values
     * are still handed to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: SponsorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)

        writer.name("price")
        stringAdapter.toJson(writer, value.price)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistName)

        writer.name("userpicture")
        pictureAdapter.toJson(writer, value.userPicture)

        writer.endObject()
    }

    /**
     * 37 is the length of the appended text, 21 characters for the prefix plus 15 for the class
     * name plus 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(37).run {
        append("GeneratedJsonAdapter(").append("SponsorResponse").append(')')
    }.toString()
}
