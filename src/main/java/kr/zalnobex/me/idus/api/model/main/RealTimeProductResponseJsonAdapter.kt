/*
 * Reads and writes RealTimeProductResponse JSON with Moshi: a key table matched by selectName, one
 * child adapter per value type, and a constructor call once the object ends. Nested values are
 * delegated, the badge list to a List<DecoratedString> adapter and the review to Review's own
 * adapter.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Review

class RealTimeProductResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RealTimeProductResponse>() {

    /**
     * Indices 0 to 8 line up with the when branches in fromJson; six of these keys share
     * stringAdapter.
     */
    val options: JsonReader.Options =
            JsonReader.Options.of("id", "uuid", "name", "thumb_image_url", "is_favorite",
                    "artist_name", "social_proof_badge", "review", "log_property")

    val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * newParameterizedType keeps the element type that a bare List class literal would lose, so
     * Moshi returns a list adapter decoding each element with DecoratedString's adapter.
     */
    val socialProofBadgeAdapter: JsonAdapter<List<DecoratedString>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    DecoratedString::class.java), emptySet(), "socialProofBadge")

    val reviewAdapter: JsonAdapter<Review?> =
            moshi.adapter(Review::class.java, emptySet(), "review")

    /**
     * 45 is the result length: 21 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("RealTimeProductResponse").append(')') }

    override fun fromJson(reader: JsonReader): RealTimeProductResponse {
        reader.beginObject()
        var id: String? = null
        var uuid: String? = null
        var name: String? = null
        var thumbImageUrl: String? = null
        var isFavorite: Boolean? = null
        var artistName: String? = null
        var socialProofBadge: List<DecoratedString>? = null
        var review: Review? = null
        var logProperty: String? = null

        // Absent keys stay null, repeated keys keep the last value, and an unmatched key returns
        // -1, where its name and value are both skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> thumbImageUrl = stringAdapter.fromJson(reader)
                4 -> isFavorite = booleanAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> socialProofBadge = socialProofBadgeAdapter.fromJson(reader)
                7 -> review = reviewAdapter.fromJson(reader)
                8 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RealTimeProductResponse(id, uuid, name, thumbImageUrl, isFavorite, artistName, socialProofBadge, review, logProperty)
    }

    override fun toJson(writer: JsonWriter, value: RealTimeProductResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written in table order, with null properties passed to the writer as
        // JSON null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("thumb_image_url")
        stringAdapter.toJson(writer, value.thumbImageUrl)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("social_proof_badge")
        socialProofBadgeAdapter.toJson(writer, value.socialProofBadge)
        writer.name("review")
        reviewAdapter.toJson(writer, value.review)
        writer.name("log_property")
        stringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }
}
