/*
 * Converts GiftPaymentInfo to and from JSON for Moshi while honouring its constructor defaults.
 * fromJson reads keys in any order into nullable locals, and nested objects go through their own
 * adapters. A bit mask records which defaulted properties were present. If all four were present,
 * fromJson calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor by reflection, cached in constructorRef, so absent keys take their declared
 * defaults. toJson writes all ten keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonlib.JsonWriter
import jsonlib.Types
import jsonutil.Util
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon

class GiftPaymentInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftPaymentInfo>() {
    /**
     * Key positions here are both the indices matched in fromJson and, matching the constructor's
     * parameter order, the mask bits of defaulted properties: index 1 is bit 2, index 2 is 4,
     * index 5 is 32 and index 9 is 512. Reordering keys changes both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "temp_shopping_bag_id",
        "sb_uuid_list", "gift_info", "payment_info", "artist_coupon_list", "idus_coupon",
        "idus_use_point", "price_support", "platform")

    /**
     * Serves both required strings, version and platform, despite the version label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "version")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "tempCartId")

    /**
     * Types.newParameterizedType builds List<String> at runtime, because a class literal alone
     * cannot carry the element type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "productCartUuids")

    private val giftInfoAdapter: JsonAdapter<GiftInfo> = moshi.adapter(GiftInfo::class.java,
        emptySet(), "giftInfo")

    private val paymentInfoAdapter: JsonAdapter<PaymentInfo> = moshi.adapter(PaymentInfo::class.java,
        emptySet(), "paymentInfo")

    private val nullableListOfUsedCouponAdapter: JsonAdapter<List<UsedCoupon>?> =
            moshi.adapter<List<UsedCoupon>?>(Types.newParameterizedType(List::class.java,
                    UsedCoupon::class.java), emptySet(), "artistCouponList")

    private val nullableUsedCouponAdapter: JsonAdapter<UsedCoupon?> =
            moshi.adapter(UsedCoupon::class.java, emptySet(), "idusCoupon")

    /**
     * javaObjectType gives java.lang.Integer rather than primitive int, so this adapter can yield
     * null for idus_use_point; the Double adapter below does the same for price_support.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "idusUsePoint")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "priceSupport")

    @Volatile
    private var constructorRef: Constructor<GiftPaymentInfo>? = null

    override fun fromJson(reader: JsonReader): GiftPaymentInfo {
        var version: String? = null
        var tempCartId: String? = null
        var productCartUuids: List<String>? = null
        var giftInfo: GiftInfo? = null
        var paymentInfo: PaymentInfo? = null
        var artistCouponList: List<UsedCoupon>? = null
        var idusCoupon: UsedCoupon? = null
        var idusUsePoint: Int? = null
        var priceSupport: Double? = null
        var platform: String? = null
        reader.beginObject()
        // Every bit of mask starts set; each defaulted property that appears clears its bit. A bit
        // still set later tells the defaults constructor to use that property's default. Bits of
        // properties without defaults stay set and are not consulted.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                1 -> {
                    // The bit is cleared even when the value is JSON null; tempCartId,
                    // productCartUuids and artistCouponList all default to null, so either
                    // constructor path gives null for them.
                    tempCartId = nullableStringAdapter.fromJson(reader)
                    // $mask mask and-ed with the inverse of 0x00000002 (2)
                    mask = mask and 2.inv()
                }
                2 -> {
                    productCartUuids = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A JSON null for gift_info is rejected here instead of reaching the
                    // constructor; the nested object's own key checks run inside the adapter Moshi
                    // resolved for GiftInfo.
                    giftInfo = giftInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftInfo", "gift_info", reader)
                }
                4 -> {
                    paymentInfo = paymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentInfo", "payment_info", reader)
                }
                5 -> {
                    artistCouponList = nullableListOfUsedCouponAdapter.fromJson(reader)
                    // $mask mask and-ed with the inverse of 0x00000020 (32)
                    mask = mask and 32.inv()
                }
                6 -> {
                    // idus_coupon, idus_use_point and price_support have no defaults, so they
                    // leave mask untouched, and an absent key leaves null.
                    idusCoupon = nullableUsedCouponAdapter.fromJson(reader)
                }
                7 -> {
                    idusUsePoint = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    priceSupport = nullableDoubleAdapter.fromJson(reader)
                }
                9 -> {
                    // Bit 512 is cleared only after a non-null string is read, which is why the
                    // direct constructor below can cast platform to String.
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    // $mask mask and-ed with the inverse of 0x00000200 (512)
                    mask = mask and 512.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 550 is 2 + 4 + 32 + 512, so -551 is -1 with exactly the four default bits cleared. For
        // example, a body lacking only platform leaves bit 512 set, giving mask -1 - 38 = -39, so
        // the else branch runs and platform becomes "A".
        return if (mask == -551) {
            // All parameters with defaults are set, invoke the constructor directly
            GiftPaymentInfo(
                    version = version ?: throw Util.missingProperty("version", "version", reader),
                    tempCartId = tempCartId,
                    productCartUuids = productCartUuids,
                    giftInfo = giftInfo ?: throw Util.missingProperty("giftInfo", "gift_info", reader),
                    paymentInfo = paymentInfo ?: throw Util.missingProperty("paymentInfo", "payment_info", reader),
                    artistCouponList = artistCouponList,
                    idusCoupon = idusCoupon,
                    idusUsePoint = idusUsePoint,
                    priceSupport = priceSupport,
                    platform = platform as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: GiftPaymentInfo::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java, GiftInfo::class.java,
                    PaymentInfo::class.java, List::class.java, UsedCoupon::class.java,
                    Integer::class.java, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask and a null marker. version,
            // gift_info and payment_info are still required on this path, but platform may be null
            // here, since its set bit makes the constructor substitute "A".
            localConstructor.newInstance(
                    version ?: throw Util.missingProperty("version", "version", reader),
                    tempCartId,
                    productCartUuids,
                    giftInfo ?: throw Util.missingProperty("giftInfo", "gift_info", reader),
                    paymentInfo ?: throw Util.missingProperty("paymentInfo", "payment_info", reader),
                    artistCouponList,
                    idusCoupon,
                    idusUsePoint,
                    priceSupport,
                    platform,
                    mask,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Every property is written, including the nullable ones and platform, so defaulted values are
     * sent explicitly; nested objects and lists are delegated to their own adapters.
     */
    override fun toJson(writer: JsonWriter, value_: GiftPaymentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("temp_shopping_bag_id")
        nullableStringAdapter.toJson(writer, value_.tempCartId)
        writer.name("sb_uuid_list")
        nullableListOfStringAdapter.toJson(writer, value_.productCartUuids)
        writer.name("gift_info")
        giftInfoAdapter.toJson(writer, value_.giftInfo)
        writer.name("payment_info")
        paymentInfoAdapter.toJson(writer, value_.paymentInfo)
        writer.name("artist_coupon_list")
        nullableListOfUsedCouponAdapter.toJson(writer, value_.artistCouponList)
        writer.name("idus_coupon")
        nullableUsedCouponAdapter.toJson(writer, value_.idusCoupon)
        writer.name("idus_use_point")
        nullableIntAdapter.toJson(writer, value_.idusUsePoint)
        writer.name("price_support")
        nullableDoubleAdapter.toJson(writer, value_.priceSupport)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for "GiftPaymentInfo" and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GiftPaymentInfo").append(')')
    }
}
