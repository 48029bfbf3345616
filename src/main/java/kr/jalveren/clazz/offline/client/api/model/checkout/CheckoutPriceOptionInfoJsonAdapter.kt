/*
 * Converts CheckoutPriceOptionInfo to and from JSON with Moshi for its five properties. Child
 * adapters are looked up once in the constructor and reused by both directions. fromJson reads
 * keys into nullable locals and clears one mask bit for each of the three properties that have a
 * null default. It then calls either the primary constructor or a cached reflective constructor
 * that fills in the defaults. toJson writes all five keys in constructor order.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod

class CheckoutPriceOptionInfoJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<CheckoutPriceOptionInfo>() {
    /**
     * selectName returns the position in this list, so branch 0 is "price_info" and branch 4 is
     * "notice_info". Here the list order also equals constructor order, which the mask bits
     * follow, so a change must keep the list, the branches and the bits aligned.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("price_info", "coupon_info", "point_info",
            "payment_info", "notice_info")

    /**
     * Non-null adapter for the required price_info object; fromJson rejects a null read through
     * it.
     */
    private val priceInfoAdapter: com.squareup.moshi.JsonAdapter<PriceInfo> =
        moshi.adapter(PriceInfo::class.java, kotlin.collections.emptySet(), "priceInfo")

    private val nullableListOfCouponInfoAdapter:
            com.squareup.moshi.JsonAdapter<kotlin.collections.List<CouponInfo>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java,
            CouponInfo::class.java), kotlin.collections.emptySet(), "couponInfo")

    private val nullablePointInfoAdapter: com.squareup.moshi.JsonAdapter<PointInfo?> =
        moshi.adapter(PointInfo::class.java, kotlin.collections.emptySet(), "pointInfo")

    /**
     * Maps the required "payment_info" array onto paymentMethod. The property has no default, so a
     * missing key ends in missingProperty.
     */
    private val listOfPaymentMethodAdapter:
            com.squareup.moshi.JsonAdapter<kotlin.collections.List<PaymentMethod>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java,
            PaymentMethod::class.java), kotlin.collections.emptySet(), "paymentMethod")

    private val nullableNoticeAdapter: com.squareup.moshi.JsonAdapter<Notice?> =
        moshi.adapter(Notice::class.java, kotlin.collections.emptySet(), "noticeInfo")

    // Cached synthetic constructor that fills in default values.
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<CheckoutPriceOptionInfo>? = null

    /**
     * 45 = 21 characters of "GeneratedJsonAdapter(" + 23 of "CheckoutPriceOptionInfo" + 1 for ")".
     */
    override fun toString(): kotlin.String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CheckoutPriceOptionInfo").append(')')
    }

    /**
     * A JSON null in price_info or payment_info throws at once. A missing one throws only after
     * the object has been fully read.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): CheckoutPriceOptionInfo {
        // Null means "not yet seen". A duplicate key overwrites the earlier value and clears the
        // same mask bit again, which changes nothing.
        var priceInfo: PriceInfo? = null
        var couponInfo: kotlin.collections.List<CouponInfo>? = null
        var pointInfo: PointInfo? = null
        var paymentMethod: kotlin.collections.List<PaymentMethod>? = null
        var noticeInfo: Notice? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> priceInfo = priceInfoAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("priceInfo",
                    "price_info", reader)

                1 -> {
                    couponInfo = nullableListOfCouponInfoAdapter.fromJson(reader)
                    // Bit 1 (0x2) is cleared because couponInfo is constructor position 1. An
                    // explicit JSON null is then kept rather than replaced by the default, though
                    // here both give null.
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    pointInfo = nullablePointInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                // paymentMethod is position 3 but has no default, so this branch leaves bit 3 set.
                // Only bits 1, 2 and 4 are ever cleared.
                3 -> paymentMethod = listOfPaymentMethodAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("paymentMethod",
                    "payment_info", reader)

                4 -> {
                    noticeInfo = nullableNoticeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, nested content included, so extra fields do
                    // not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -23 is -1 with bits 0x2, 0x4 and 0x10 cleared (2 + 4 + 16 = 22, and ~22 = -23), meaning
        // coupon_info, point_info and notice_info all appeared. If only notice_info is absent,
        // mask0 is -7 and the defaults constructor runs.
        if (mask0 == -23) {
            // Every parameter with a default was read; call the primary constructor.
            return CheckoutPriceOptionInfo(
                priceInfo = priceInfo ?: throw com.squareup.moshi.internal.Util.missingProperty("priceInfo", "price_info",
                    reader),
                couponInfo = couponInfo,
                pointInfo = pointInfo,
                paymentMethod = paymentMethod ?: throw com.squareup.moshi.internal.Util.missingProperty("paymentMethod",
                    "payment_info", reader),
                noticeInfo = noticeInfo
            )
        } else {
            // Some defaults are needed; go through the synthetic defaults constructor.
            val localConstructor: java.lang.reflect.Constructor<CheckoutPriceOptionInfo> = this.constructorRef
                ?: CheckoutPriceOptionInfo::class.java.getDeclaredConstructor(
                    PriceInfo::class.java,
                    kotlin.collections.List::class.java,
                    PointInfo::class.java,
                    kotlin.collections.List::class.java,
                    Notice::class.java,
                    kotlin.Int::class.java,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow constructor order, then mask0, whose still-set bits make the
            // constructor supply the null defaults, then null for the marker. The constructor
            // looked up above is reused on later calls through constructorRef.
            return localConstructor.newInstance(
                priceInfo ?: throw com.squareup.moshi.internal.Util.missingProperty("priceInfo", "price_info",
                    reader),
                couponInfo,
                pointInfo,
                paymentMethod ?: throw com.squareup.moshi.internal.Util.missingProperty("paymentMethod",
                    "payment_info", reader),
                noticeInfo,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes the five keys through the same child adapters fromJson uses, so the output carries
     * the key names fromJson accepts.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CheckoutPriceOptionInfo?) {
        if (value_ == null) {
            // Null is refused here; wrapping the adapter with nullSafe() handles a null value
            // before this method is called.
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price_info")
        priceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("coupon_info")
        nullableListOfCouponInfoAdapter.toJson(writer, value_.couponInfo)
        writer.name("point_info")
        nullablePointInfoAdapter.toJson(writer, value_.pointInfo)
        writer.name("payment_info")
        listOfPaymentMethodAdapter.toJson(writer, value_.paymentMethod)
        // notice_info is written last, matching its position in the constructor and in the options
        // list.
        writer.name("notice_info")
        nullableNoticeAdapter.toJson(writer, value_.noticeInfo)
        writer.endObject()
    }
}
