/*
 * Reads and writes CouponMasterArtist as a JSON object of four string keys, all passed through one
 * string adapter looked up from Moshi at construction. Unknown keys are skipped on reading and
 * absent ones stay null. isUnset is not a JSON key here, so the constructor recomputes it from id
 * and it is never written.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class CouponMasterArtistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponMasterArtist>() {

    /**
     * Index order must match the when branches in fromJson: "profile_image_url" is index 3 and
     * fills profileImageUrl.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "uuid", "name", "profile_image_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): CouponMasterArtist? {
        reader.beginObject()
        var id: String? = null
        var uuid: String? = null
        var name: String? = null
        var profileImageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> profileImageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // isUnset comes out true only when the id read was exactly "0". A missing id gives null
        // and false.
        return CouponMasterArtist(id, uuid, name, profileImageUrl)
    }

    override fun toJson(writer: JsonWriter2, value: CouponMasterArtist?) {
        // Null values are refused here; wrap this adapter with nullSafe to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("profile_image_url")
        stringAdapter.toJson(writer, value.profileImageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("CouponMasterArtist").append(')')
        }
    }
}
