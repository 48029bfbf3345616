/*
 * Converts SponsorResponse to and from JSON, using one shared string adapter for four fields and a
 * Picture adapter for userpicture. fromJson fills locals by key index until the object ends and
 * then builds the response, so missing keys stay null and unknown keys are skipped. toJson writes
 * all five keys back in options order, nulls included.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sponsor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.artist.Picture
import un.JsonWriter

class SponsorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SponsorResponse>() {

    /**
     * This order sets the selectName indices 0 to 4 that the branches in fromJson rely on;
     * "userpicture" at index 4 is the only field that is not a string.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "price",
            "name",
            "artistname",
            "userpicture"
        )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * Decodes the nested userpicture object; how a Picture is read depends on the adapter Moshi
     * provides for that class.
     */
    private val pictureAdapter: JsonAdapter<Picture?> =
        moshi.adapter(Picture::class.java, emptySet(), "userPicture")


    override fun fromJson(reader: JsonReader): SponsorResponse {
        var uuid: String? = null
        var price: String? = null
        var name: String? = null
        var artistName: String? = null
        var userPicture: Picture? = null
        // Input that is not a JSON object makes the reader throw here rather than return an empty
        // response.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                }

                1 -> {
                    price = stringAdapter.fromJson(reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                }

                3 -> {
                    artistName = stringAdapter.fromJson(reader)
                }

                4 -> {
                    userPicture = pictureAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SponsorResponse(uuid, price, name, artistName, userPicture)
    }

    override fun toJson(writer: JsonWriter, value: SponsorResponse?) {
        // A null value is refused outright, so any nullable SponsorResponse must go through
        // nullSafe() before it is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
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
    }

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(SponsorResponse)") }
    }
}
