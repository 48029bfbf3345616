/*
 * Turns a ReviewResponse to and from JSON with Moshi. fromJson opens one object and uses
 * selectName to map each of ten known keys to an index. It reads each value with the adapter for
 * its type into a nullable local and skips anything else. After the closing brace it builds the
 * ReviewResponse from the locals. toJson emits the ten keys in the same order, and the nested
 * product object is handed to whatever adapter Moshi resolves for ProductsResponse.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewResponse>() {

    /**
     * The index in this list, from 0 for id through 9 for product, must stay in step with the when
     * branches in fromJson and with the key order in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "uuid",
            "created",
            "user_name",
            "rate",
            "contents",
            "image_urls",
            "show_time",
            "user_picture",
            "product")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * One string adapter serves five keys: uuid, user_name, contents, show_time and user_picture.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "created")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "rate")

    /**
     * Built as a parameterized List<String> type, so Moshi resolves an adapter for the String
     * elements and not for a raw List.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageUrl")

    private val productsResponseAdapter: JsonAdapter<ProductsResponse?> = moshi.adapter(ProductsResponse::class.java,
            emptySet(), "product")

    override fun fromJson(reader: JsonReader): ReviewResponse {
        reader.beginObject()
        var id: Int? = null
        var uuid: String? = null
        var created: Long? = null
        var userName: String? = null
        var rate: Float? = null
        var contents: String? = null
        var imageUrls: List<String>? = null
        var showTime: String? = null
        var userPicture: String? = null
        var product: ProductsResponse? = null
        // Keys may arrive in any order; a repeated key simply overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> created = longAdapter.fromJson(reader)
                3 -> userName = stringAdapter.fromJson(reader)
                4 -> rate = floatAdapter.fromJson(reader)
                5 -> contents = stringAdapter.fromJson(reader)
                6 -> imageUrls = stringListAdapter.fromJson(reader)
                7 -> showTime = stringAdapter.fromJson(reader)
                8 -> userPicture = stringAdapter.fromJson(reader)
                9 -> product = productsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed because selectName does not consume an unmatched name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The local imageUrls fills the property imageUrl, which toJson writes back under
        // image_urls.
        return ReviewResponse(
                id = id,
                uuid = uuid,
                created = created,
                userName = userName,
                rate = rate,
                contents = contents,
                imageUrl = imageUrls,
                showTime = showTime,
                userPicture = userPicture,
                product = product)
    }

    /**
     * Keys are always written, even for null properties; only a null ReviewResponse itself throws.
     */
    override fun toJson(writer: JsonWriter, value_: ReviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("rate")
        floatAdapter.toJson(writer, value_.rate)
        writer.name("contents")
        stringAdapter.toJson(writer, value_.contents)
        writer.name("image_urls")
        stringListAdapter.toJson(writer, value_.imageUrl)
        writer.name("show_time")
        stringAdapter.toJson(writer, value_.showTime)
        writer.name("user_picture")
        stringAdapter.toJson(writer, value_.userPicture)
        writer.name("product")
        productsResponseAdapter.toJson(writer, value_.product)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: 21 for the prefix, 14 for ReviewResponse and 1 for the
     * closing paren.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ReviewResponse").append(')') }

}
