/*
 * Moshi adapter that maps ArtistInfo to and from a JSON object with nine snake_case keys. fromJson
 * walks the object once and sends each recognized key, by its index in options, to a shared
 * delegate adapter; it skips unknown keys and then builds ArtistInfo from whatever it saw. No key
 * is required, so anything absent stays null, and a repeated key keeps its last value. toJson
 * writes all nine keys in the same order as options.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.JsonWriter2
import json.Types

class ArtistInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistInfo>() {
    /**
     * A key's position in this list is the index matched in fromJson's when, so inserting a key
     * shifts every branch after it.
     */
    private val options = JsonReader.Options.of(
        "id",
        "uuid",
        "name",
        "profile_image_url",
        "count_product_reviews",
        "average_product_review_ratings",
        "nudging_message",
        "badges",
        "products"
    )

    /**
     * The boxed Long class gives an adapter that can yield null for the nullable id.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * One string adapter serves all seven String fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "artistUuid")
    /**
     * Lists need a parameterized type so Moshi resolves the element adapter for Badge, and the
     * products adapter does the same for ProductsResponse.
     */
    private val badgesAdapter: JsonAdapter<List<Badge>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")
    private val productsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
        emptySet(),
        "products"
    )

    override fun fromJson(reader: JsonReader): ArtistInfo {
        var artistId: Long? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var artistImage: String? = null
        var reviewCount: String? = null
        var reviewAverage: String? = null
        var nudgingMessage: String? = null
        var badges: List<Badge>? = null
        var products: List<ProductsResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values, so the loop stays aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> artistId = longAdapter.fromJson(reader)
                1 -> artistUuid = stringAdapter.fromJson(reader)
                2 -> artistName = stringAdapter.fromJson(reader)
                3 -> artistImage = stringAdapter.fromJson(reader)
                4 -> reviewCount = stringAdapter.fromJson(reader)
                5 -> reviewAverage = stringAdapter.fromJson(reader)
                6 -> nudgingMessage = stringAdapter.fromJson(reader)
                7 -> badges = badgesAdapter.fromJson(reader)
                8 -> products = productsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // No missing-property checks are made here, unlike the required field in
        // CartCountResponseJsonAdapter.
        return ArtistInfo(
            artistId,
            artistUuid,
            artistName,
            artistImage,
            reviewCount,
            reviewAverage,
            nudgingMessage,
            badges,
            products
        )
    }

    override fun toJson(writer: JsonWriter2, value: ArtistInfo?) {
        // A null ArtistInfo is refused, so nullable use needs the nullSafe wrapper that the
        // message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("profile_image_url")
        stringAdapter.toJson(writer, value.artistImage)
        writer.name("count_product_reviews")
        stringAdapter.toJson(writer, value.reviewCount)
        writer.name("average_product_review_ratings")
        stringAdapter.toJson(writer, value.reviewAverage)
        writer.name("nudging_message")
        stringAdapter.toJson(writer, value.nudgingMessage)
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(ArtistInfo)") }
}
