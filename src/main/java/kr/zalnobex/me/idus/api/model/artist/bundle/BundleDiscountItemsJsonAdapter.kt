/*
 * Converts a JSON object into BundleDiscountItems and back, mapping each snake_case key to one
 * property. The property adapters are fetched from Moshi once, at construction, and reused on
 * every call. fromJson walks the keys in whatever order they arrive and builds the instance at the
 * end, while toJson writes all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.artist.bundle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import moshi.JsonWriter
import moshi.Types

class BundleDiscountItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BundleDiscountItems>() {
    /**
     * Position matters here: selectName returns the index of a key in this list, and the when
     * branches 0 to 5 in fromJson assume this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bundle_benefit_id",
        "start_message",
        "end_message",
        "products",
        "count",
        "badge"
    )

    private val bundleBenefitIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "bundleDiscountId"
    )

    // Shared by start_message and end_message
    private val listDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DecoratedString::class.java
        ),
        emptySet(),
        "startMessage"
    )

    private val productsAdapter: JsonAdapter<List<BundleDiscountProduct>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BundleDiscountProduct::class.java
        ),
        emptySet(),
        "products"
    )

    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count"
    )

    private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter(
        Badge::class.java,
        emptySet(),
        "badge"
    )


    override fun fromJson(reader: JsonReader): BundleDiscountItems? {
        // The reader raises an error if the next value is not a JSON object, so a bare null or
        // array here is rejected.
        reader.beginObject()

        var bundleDiscountId: Long? = null
        var startMessage: List<DecoratedString>? = null
        var endMessage: List<DecoratedString>? = null
        var products: List<BundleDiscountProduct>? = null
        var count: Int? = null
        var badge: Badge? = null

        while (reader.hasNext()) {
            // Unknown keys give -1, and a repeated key overwrites the earlier value. For example,
            // {"count":3,"x":1,"count":5} yields count 5 and leaves the other five properties
            // null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed so that the next hasNext call
                    // sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bundleDiscountId = bundleBenefitIdAdapter.fromJson(reader)
                1 -> startMessage = listDecoratedStringAdapter.fromJson(reader)
                2 -> endMessage = listDecoratedStringAdapter.fromJson(reader)
                3 -> products = productsAdapter.fromJson(reader)
                4 -> count = countAdapter.fromJson(reader)
                5 -> badge = badgeAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // This path never returns null; absent keys only yield null properties.
        return BundleDiscountItems(
            bundleDiscountId = bundleDiscountId,
            startMessage = startMessage,
            endMessage = endMessage,
            products = products,
            count = count,
            badge = badge
        )
    }

    override fun toJson(writer: JsonWriter, value: BundleDiscountItems?) {
        // Null input is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Keys are written in the same order as the options list, including properties whose
            // value is null.
            writer.beginObject()
            writer.name("bundle_benefit_id")
            bundleBenefitIdAdapter.toJson(writer, value.bundleDiscountId)
            writer.name("start_message")
            listDecoratedStringAdapter.toJson(writer, value.startMessage)
            writer.name("end_message")
            listDecoratedStringAdapter.toJson(writer, value.endMessage)
            writer.name("products")
            productsAdapter.toJson(writer, value.products)
            writer.name("count")
            countAdapter.toJson(writer, value.count)
            writer.name("badge")
            badgeAdapter.toJson(writer, value.badge)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BundleDiscountItems)"
    }

}
