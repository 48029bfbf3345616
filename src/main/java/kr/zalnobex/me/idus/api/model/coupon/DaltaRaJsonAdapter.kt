/*
 * Reads and writes the JSON form of DaltaRa, a coupon record with twelve keys. fromJson walks the
 * object once, using selectName to route each key to one of four shared adapters: strings, a boxed
 * float, a string list or a ProductsResponse list. It collects the values in locals, skips
 * unrecognised keys and builds DaltaRa at the end. toJson emits all twelve keys in the same order.
 * Several keys map to differently named properties, such as user_picture to artistProfileUrl and
 * bottom_html_tag to extraDescription.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class DaltaRaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DaltaRa>() {

    /**
     * selectName returns the position in this list, so index 5 is artist_review_rating and index
     * 11 is products, and the when in fromJson depends on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "coupon_id",
        "artist_uuid",
        "artist_name",
        "user_picture",
        "artist_review_rating",
        "app_scheme",
        "button_text",
        "bottom_html_tag",
        "status",
        "product_uuids",
        "products",
    )

    /**
     * One string adapter serves all ten string keys; the "_type" label is only the name passed
     * along with the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_type",
    )

    /**
     * javaObjectType asks for java.lang.Float rather than primitive float, matching the nullable
     * Float? the rating is held in.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "lanbeTecRate",
    )

    /**
     * Types.newParameterizedType builds List<String> at runtime so the lookup sees the element
     * type despite generic erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "productUuids",
    )

    /**
     * Property initializers run once at construction, so the ProductsResponse list adapter is
     * resolved once per instance rather than on every read.
     */
    private val listOfProductsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
        emptySet(),
        "products",
    )

    override fun fromJson(reader: JsonReader): DaltaRa {
        reader.beginObject()
        var type: String? = null
        var couponId: String? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var userPicture: String? = null
        var lanbeTecRate: Float? = null
        var appScheme: String? = null
        var buttonText: String? = null
        var extraDescription: String? = null
        var status: String? = null
        var productUuids: List<String>? = null
        var products: List<ProductsResponse>? = null

        while (reader.hasNext()) {
            // A key seen twice overwrites its local, so the last value wins, and a key never seen
            // leaves its local null.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> couponId = stringAdapter.fromJson(reader)
                2 -> artistUuid = stringAdapter.fromJson(reader)
                3 -> artistName = stringAdapter.fromJson(reader)
                4 -> userPicture = stringAdapter.fromJson(reader)
                5 -> lanbeTecRate = floatAdapter.fromJson(reader)
                6 -> appScheme = stringAdapter.fromJson(reader)
                7 -> buttonText = stringAdapter.fromJson(reader)
                8 -> extraDescription = stringAdapter.fromJson(reader)
                9 -> status = stringAdapter.fromJson(reader)
                10 -> productUuids = listOfStringAdapter.fromJson(reader)
                11 -> products = listOfProductsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys need both calls: skipName drops the name and skipValue drops
                    // its whole value, nested objects or arrays included, so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so this order must track DaltaRa's constructor
        // parameter order.
        return DaltaRa(
            type,
            couponId,
            artistUuid,
            artistName,
            userPicture,
            lanbeTecRate,
            appScheme,
            buttonText,
            extraDescription,
            status,
            productUuids,
            products,
        )
    }

    override fun toJson(writer: JsonWriter, value: DaltaRa?) {
        // A null DaltaRa is rejected outright, while nullable fields inside it go through their
        // own adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value._type)

        writer.name("coupon_id")
        stringAdapter.toJson(writer, value.couponId)

        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)

        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)

        writer.name("user_picture")
        stringAdapter.toJson(writer, value.artistProfileUrl)

        writer.name("artist_review_rating")
        floatAdapter.toJson(writer, value.lanbeTecRate)

        writer.name("app_scheme")
        stringAdapter.toJson(writer, value.scheme)

        writer.name("button_text")
        stringAdapter.toJson(writer, value.buttonText)

        writer.name("bottom_html_tag")
        stringAdapter.toJson(writer, value.extraDescription)

        writer.name("status")
        stringAdapter.toJson(writer, value._status)

        writer.name("product_uuids")
        listOfStringAdapter.toJson(writer, value.productUuids)

        writer.name("products")
        listOfProductsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DaltaRa)"
}
