/*
 * Converts OrderListExtraInfoResponse to and from JSON by handing each of its four properties to a
 * child adapter fetched once from Moshi at construction. fromJson walks the object key by key,
 * matches each name against options and passes the value to that property's adapter. toJson writes
 * the four keys in a fixed order through the same adapters. These child adapters are the only
 * state, and every call shares them.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class OrderListExtraInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderListExtraInfoResponse>() {

    /**
     * Each name's position here is the index selectName returns, so it must stay in step with the
     * branches in fromJson: frequently_purchased is 0 and membership_nudge is 3.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "frequently_purchased", "recommend_product_title", "recommended_products",
        "membership_nudge"
    )

    val frequentlyPurchasedAdapter: JsonAdapter<FrequentlyPurchased?> =
        moshi.adapter(FrequentlyPurchased::class.java, emptySet(), "frequentlyPurchased")

    /**
     * The list type is built with newParameterizedType so the delegate reads each element as a
     * DecoratedString rather than as an untyped list.
     */
    val recommendProductTitleAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(), "recommendProductTitle"
    )

    val productsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
        emptySet(), "products"
    )

    val membershipNudgingBannerAdapter: JsonAdapter<OrderMembershipNudgingBanner?> =
        moshi.adapter(
            OrderMembershipNudgingBanner::class.java,
            emptySet(), "membershipNudgingBanner"
        )

    override fun fromJson(reader: JsonReader): OrderListExtraInfoResponse? {
        return reader.run {
            // Locals start as null, so a key absent from the input leaves its property null; a
            // repeated key is overwritten, and the last value wins.
            var frequentlyPurchased: FrequentlyPurchased? = null
            var recommendProductTitle: List<DecoratedString>? = null
            var products: List<ProductsResponse>? = null
            var membershipNudgingBanner: OrderMembershipNudgingBanner? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> frequentlyPurchased = frequentlyPurchasedAdapter.fromJson(this)
                    1 -> recommendProductTitle = recommendProductTitleAdapter.fromJson(this)
                    2 -> products = productsAdapter.fromJson(this)
                    3 -> membershipNudgingBanner = membershipNudgingBannerAdapter.fromJson(this)
                    -1 -> { /* Unknown name, skip it. */
                        // selectName does not consume a name it fails to match, so the name is
                        // skipped first and then its whole value, nested objects included.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            OrderListExtraInfoResponse(
                frequentlyPurchased = frequentlyPurchased,
                recommendProductTitle = recommendProductTitle,
                products = products,
                membershipNudgingBanner = membershipNudgingBanner
            )
        }
    }

    override fun toJson(
        writer: JsonWriter2,
        value: OrderListExtraInfoResponse?
    ) {
        // The exception is thrown before beginObject, so no partial object reaches the writer.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.apply {
            beginObject()
            // All four keys are emitted on every call, even when a property is null; what a null
            // value becomes is left to the child adapter and the writer.
            name("frequently_purchased")
            frequentlyPurchasedAdapter.toJson(this, value.frequentlyPurchased)
            name("recommend_product_title")
            recommendProductTitleAdapter.toJson(this, value.recommendProductTitle)
            name("recommended_products")
            productsAdapter.toJson(this, value.products)
            name("membership_nudge")
            membershipNudgingBannerAdapter.toJson(this, value.membershipNudgingBanner)
            endObject()
        }
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("OrderListExtraInfoResponse").append(')')
        }
}
