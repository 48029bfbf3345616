/*
 * Reads and writes BundleDiscountRecommend as a JSON object of eight keys, each routed to an
 * adapter obtained once from the Moshi instance at construction. fromJson matches keys against the
 * options table, keeps values in locals, skips unknown keys and builds the object at endObject.
 * toJson writes the eight keys back in the same fixed order, with bundle_benefit_id and image
 * mapped to the properties bundleDiscountId and imageUrl.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class BundleDiscountRecommendJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BundleDiscountRecommend>() {
    /**
     * selectName returns the position in this list, so inserting or reordering names means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bundle_benefit_id",
            "title",
            "header",
            "image",
            "item_count",
            "badge",
            "message",
            "products"
        )

    /**
     * javaObjectType asks for the boxed Long, matching the nullable property so a JSON null reads
     * as null.
     */
    private val bundleBenefitIdAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType, emptySet(),
        "bundleDiscountId"
    )

    /**
     * Serves both title and image; the "title" label only names the field in Moshi's lookup
     * messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "title"
    )

    private val headerAdapter: JsonAdapter<BundleDiscountHeader?> =
        moshi.adapter<BundleDiscountHeader?>(
                BundleDiscountHeader::class.java,
                emptySet(), "header"
        )

    private val itemCountAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(),
        "itemCount"
    )

    private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter<Badge?>(
        Badge::class.java, emptySet(),
        "badge"
    )

    private val messageAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter<List<DecoratedString>?>(
                Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(),
                "message"
        )

    /**
     * Nested products are parsed one element at a time by whatever adapter Moshi supplies for
     * ProductsResponse.
     */
    private val productsAdapter: JsonAdapter<List<ProductsResponse>?> =
        moshi.adapter<List<ProductsResponse>?>(
                Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(),
                "products"
        )

    override fun fromJson(reader: JsonReader): BundleDiscountRecommend {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var bundleBenefitId: Long? = null
        var title: String? = null
        var header: BundleDiscountHeader? = null
        var image: String? = null
        var itemCount: Int? = null
        var badge: Badge? = null
        var message: List<DecoratedString>? = null
        var products: List<ProductsResponse>? = null
        while (_reader.hasNext()) {
            // For {"title":"A","item_count":3,"x":1}, title takes index 1 and item_count index 4,
            // x returns -1 and is skipped, and the other six locals stay null.
            when (_reader.selectName(options)) {
                0 -> bundleBenefitId = bundleBenefitIdAdapter.fromJson(_reader)
                1 -> title = stringAdapter.fromJson(_reader)
                2 -> header = headerAdapter.fromJson(_reader)
                3 -> image = stringAdapter.fromJson(_reader)
                4 -> itemCount = itemCountAdapter.fromJson(_reader)
                5 -> badge = badgeAdapter.fromJson(_reader)
                6 -> message = messageAdapter.fromJson(_reader)
                7 -> products = productsAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // selectName leaves an unmatched name unconsumed; after skipName, skipValue
                    // discards the whole value, including nested objects and arrays.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return BundleDiscountRecommend(
                bundleDiscountId = bundleBenefitId,
                title = title,
                header = header,
                imageUrl = image,
                itemCount = itemCount,
                badge = badge,
                message = message,
                products = products)
    }

    /**
     * Null properties still pass through their adapters, so whether their keys appear in the
     * output depends on those adapters and on how the writer handles nulls.
     */
    override fun toJson(writer: JsonWriter, value: BundleDiscountRecommend?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bundle_benefit_id")
        bundleBenefitIdAdapter.toJson(writer, value.bundleDiscountId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("header")
        headerAdapter.toJson(writer, value.header)
        writer.name("image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("item_count")
        itemCountAdapter.toJson(writer, value.itemCount)
        writer.name("badge")
        badgeAdapter.toJson(writer, value.badge)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    /**
     * 45 equals the appended text length: 20 for GeneratedJsonAdapter plus 25 for
     * (BundleDiscountRecommend).
     */
    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(BundleDiscountRecommend)") }
}
