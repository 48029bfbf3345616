/*
 * Reads and writes OrderProductLogInfo as a JSON object through Moshi, holding keys in locals and
 * building the object after the JSON object closes. Because bundleId and isAppliedBundle have
 * defaults, fromJson records in a bit mask which of them appeared. If both did, it calls the
 * constructor directly; otherwise it calls the synthetic defaults constructor by reflection with
 * that mask, so absent ones take their defaults. That constructor is looked up once and cached,
 * and toJson writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.presentation.cart.main.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class OrderProductLogInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderProductLogInfo>() {
    /**
     * selectName returns indices that follow this key order, and the fromJson branches rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_uuid", "product_total_count", "product_total_price", "bundle_benefit_id",
        "is_bundle_applicable"
    )

    private val productUuidAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "productUuid"
    )

    private val productTotalCountAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "productTotalCount"
    )

    private val bundleIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "bundleId"
    )

    private val isAppliedBundleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "isAppliedBundle"
    )

    @Volatile
    private var constructorRef: Constructor<OrderProductLogInfo>? = null

    override fun fromJson(reader: JsonReader): OrderProductLogInfo {
        var productUuid: String? = null

        var productTotalCount: Int? = null
        var productTotalPrice: Int? = null

        var bundleId: Long? = null

        var isAppliedBundle: String? = null

        // A set bit n means constructor parameter n takes its default; only bits 3 and 4 are ever
        // cleared, and -1 starts with every default requested.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once; an absent key is only detected
                // after the loop.
                0 -> productUuid = productUuidAdapter.fromJson(reader)
                    ?: throw unexpectedNull("productUuid", "product_uuid", reader)
                1 -> productTotalCount = productTotalCountAdapter.fromJson(reader)
                    ?: throw unexpectedNull("productTotalCount", "product_total_count", reader)
                2 -> productTotalPrice = productTotalCountAdapter.fromJson(reader)
                    ?: throw unexpectedNull("productTotalPrice", "product_total_price", reader)
                3 -> {
                    bundleId = bundleIdAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null is passed as
                    // given instead of defaulted; both yield null here.
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    isAppliedBundle = isAppliedBundleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key and its entire value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFE7 is -1 with bits 3 and 4 cleared, meaning both optional keys appeared. For
        // example, input with only bundle_benefit_id leaves 0xFFFFFFF7 with bit 4 still set, so
        // the reflective path runs and isAppliedBundle gets its default null.
        if (mask0 == 0xFFFFFFE7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OrderProductLogInfo(
                productUuid = productUuid ?: throw missingProperty("productUuid", "product_uuid", reader),
                productTotalCount = productTotalCount
                    ?: throw missingProperty("productTotalCount", "product_total_count", reader),
                productTotalPrice = productTotalPrice
                    ?: throw missingProperty("productTotalPrice", "product_total_price", reader),
                bundleId = bundleId,
                isAppliedBundle = isAppliedBundle
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                ?: OrderProductLogInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the five fields, then the mask as the
            // extra Int, then null for the marker parameter; missing required keys throw
            // missingProperty before the call.
            return localConstructor.newInstance(
                productUuid ?: throw missingProperty("productUuid", "product_uuid", reader),
                productTotalCount ?: throw missingProperty("productTotalCount", "product_total_count", reader),
                productTotalPrice ?: throw missingProperty("productTotalPrice", "product_total_price", reader),
                bundleId,
                isAppliedBundle,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderProductLogInfo?) {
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
        // Null optional values still go to their delegates; the writer's serializeNulls setting
        // decides whether they appear as null or are omitted.
        bundleIdAdapter.toJson(writer, value_.bundleId)
        writer.name("is_bundle_applicable")
        isAppliedBundleAdapter.toJson(writer, value_.isAppliedBundle)
        writer.endObject()
    }

    /**
     * Capacity 41 equals the length of the label built below.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OrderProductLogInfo").append(')')
    }
}
