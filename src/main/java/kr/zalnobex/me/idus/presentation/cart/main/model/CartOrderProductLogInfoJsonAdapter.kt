/*
 * Reads and writes CartOrderProductLogInfo as a JSON object through Moshi, using one delegate
 * adapter per field type built from the given Moshi. fromJson matches each key against a fixed
 * option table, holds the values in locals and builds the object once the JSON object ends. toJson
 * writes the five keys in a fixed order. Required fields fail on a JSON null or when absent, while
 * the two nullable fields stay null when missing.
 */
package kr.zalnobex.me.idus.presentation.cart.main.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CartOrderProductLogInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartOrderProductLogInfo>() {
    /**
     * Key order fixes the indices that selectName returns, so branches 0 to 4 in fromJson must
     * follow this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_uuid", "product_total_count", "product_total_price", "bundle_benefit_id",
        "is_bundle_applicable"
    )

    private val productUuidAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "productUuid"
    )

    /**
     * Shared by count and price, which are both non-null Int values.
     */
    private val productTotalCountAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "productTotalCount"
    )

    /**
     * Uses the boxed Long type so the delegate can return null for a JSON null.
     */
    private val bundleIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "bundleId"
    )

    private val isAppliedBundleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "isAppliedBundle"
    )

    override fun fromJson(reader: JsonReader): CartOrderProductLogInfo {
        var productUuid: String? = null
        var productTotalCount: Int? = null
        var productTotalPrice: Int? = null
        var bundleBenefitId: Long? = null
        var isAppliedBundle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is just reassigned, so its last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, naming both the
                // property and the JSON key.
                0 -> productUuid = productUuidAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "productUuid",
                        "product_uuid",
                        reader
                    )
                1 -> productTotalCount = productTotalCountAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "productTotalCount",
                        "product_total_count",
                        reader
                    )
                2 -> productTotalPrice = productTotalCountAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "productTotalPrice",
                        "product_total_price",
                        reader
                    )
                // No null check here: a null value and an absent key both leave the field null.
                3 -> bundleBenefitId = bundleIdAdapter.fromJson(reader)
                4 -> isAppliedBundle = isAppliedBundleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the unmatched key and its whole value, nested content included, so
                    // extra fields don't break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty here; for example, input with
        // only product_uuid and product_total_count fails on productTotalPrice.
        return CartOrderProductLogInfo(
            productUuid = productUuid
                ?: throw missingProperty(
                    "productUuid",
                    "product_uuid",
                    reader
                ),
            productTotalCount = productTotalCount
                ?: throw missingProperty(
                    "productTotalCount",
                    "product_total_count",
                    reader
                ),
            productTotalPrice = productTotalPrice
                ?: throw missingProperty(
                    "productTotalPrice",
                    "product_total_price",
                    reader
                ),
            bundleId = bundleBenefitId,
            isAppliedBundle = isAppliedBundle
        )
    }

    override fun toJson(writer: JsonWriter, value_: CartOrderProductLogInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("product_uuid")
        productUuidAdapter.toJson(writer, value_.productUuid)
        writer.name("product_total_count")
        productTotalCountAdapter.toJson(writer, value_.productTotalCount)
        writer.name("product_total_price")
        productTotalCountAdapter.toJson(writer, value_.productTotalPrice)
        writer.name("bundle_benefit_id")
        // A null bundle id still goes to the delegate; whether the pair is written as null or
        // dropped depends on the writer's serializeNulls setting.
        bundleIdAdapter.toJson(writer, value_.bundleId)
        writer.name("is_bundle_applicable")
        isAppliedBundleAdapter.toJson(writer, value_.isAppliedBundle)
        writer.endObject()
    }

    /**
     * Capacity 45 is exactly the length of the label built below.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CartOrderProductLogInfo").append(')')
    }
}
