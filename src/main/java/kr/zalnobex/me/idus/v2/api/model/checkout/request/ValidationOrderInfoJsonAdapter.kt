/*
 * Converts the checkout validation request between JSON and ValidationOrderInfo with Moshi,
 * mapping fourteen snake_case keys to constructor arguments. fromJson reads keys in any order into
 * locals and records in a bit mask which defaultable properties appeared. It then builds the
 * object through the primary constructor, or through the Kotlin defaults constructor if any of
 * those properties was absent; that constructor is found by reflection once and cached. toJson
 * writes every property back under the same keys in a fixed order. The delegate adapters are built
 * once from the Moshi instance passed in and are shared by fields of the same type.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValidationOrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationOrderInfo>() {
    /**
     * The index of each key here is what selectName returns and what the when branches in fromJson
     * switch on, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sb_uuid_list",
        "rm_sb_uuid_list",
        "is_shopping_bag",
        "artist_coupon",
        "idus_coupon",
        "idus_use_point",
        "idus_use_gift_card_point",
        "total_payment_price",
        "is_safe_number",
        "price_support",
        "selected_address_uuid",
        "payment_info",
        "platform",
        "version"
    )

    /**
     * Serves both sb_uuid_list and rm_sb_uuid_list, which have the same list type.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "productCartUuids"
    )

    /**
     * Serves the three primitive Int keys: is_shopping_bag, idus_use_point and
     * idus_use_gift_card_point.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "isCart"
    )

    private val artistCouponsAdapter: JsonAdapter<List<ValidationArtistCoupon>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ValidationArtistCoupon::class.java
        ), emptySet(), "artistCoupons"
    )

    private val idusCouponAdapter: JsonAdapter<ValidationIdusCoupon> = moshi.adapter(
        ValidationIdusCoupon::class.java,
        emptySet(),
        "idusCoupon"
    )

    /**
     * Serves both total_payment_price and price_support.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "totalPaymentPrice"
    )

    /**
     * Built for the boxed Integer type, so is_safe_number can hold null, unlike the keys served by
     * intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "isSafePhoneNumber"
    )

    private val selectedAddressUuidAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "selectedAddressUuid"
    )

    private val paymentAdapter: JsonAdapter<ValidationPayment?> = moshi.adapter(
        ValidationPayment::class.java,
        emptySet(),
        "paymentInfo"
    )

    /**
     * Also reads and writes version, the other non-null string key.
     */
    private val platformAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "platform"
    )

    @Volatile
    private var cachedConstructor: Constructor<ValidationOrderInfo>? = null

    /**
     * Required properties (both uuid lists, is_shopping_bag, artist_coupon, total_payment_price,
     * version) have no mask bit: an explicit JSON null for one of them throws unexpectedNull while
     * reading, and an absent one throws missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): ValidationOrderInfo {
        reader.beginObject()
        var productCartUuids: List<String>? = null
        var removeProductCartUuids: List<String>? = null
        var isCart: Int? = null
        var artistCoupons: List<ValidationArtistCoupon>? = null
        var idusCoupon: ValidationIdusCoupon? = null
        var useIdusPoint = 0
        var totalPaymentPrice: Long? = null
        var isSafeNumber: Int? = null
        var priceSupport = 0L
        var selectedAddressUuid: String? = null
        var paymentInfo: ValidationPayment? = null
        var platform: String? = null
        var useDorveZo = 0
        // Each optional property that was read clears its bit in the mask
        var mask = -1
        var version: String? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and its mask
        // bit simply stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, so extra keys do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productCartUuids =
                    stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productCartUuids",
                        "sb_uuid_list",
                        reader
                    )
                1 -> removeProductCartUuids =
                    stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "removeProductCartUuids",
                        "rm_sb_uuid_list",
                        reader
                    )
                2 -> isCart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isCart",
                    "is_shopping_bag",
                    reader
                )
                3 -> artistCoupons = artistCouponsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "artistCoupons",
                    "artist_coupon",
                    reader
                )
                4 -> {
                    // Nullable: an explicit JSON null still clears bit 0x10, so null is passed on
                    // instead of the class default being used.
                    idusCoupon = idusCouponAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // Mask bits follow constructor parameter positions: useIdusPoint is parameter
                    // 5, so its bit is 1 shl 5 = 0x20.
                    useIdusPoint = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "useIdusPoint",
                        "idus_use_point",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    useDorveZo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "useDorveZo",
                        "idus_use_gift_card_point",
                        reader
                    )
                    mask = mask and 0x40.inv()
                }
                // Has no mask bit because total_payment_price is required, so bit 0x80 is never
                // cleared and stays set in the all-present mask value.
                7 -> totalPaymentPrice =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPaymentPrice", "total_payment_price", reader)
                8 -> {
                    // A JSON null is kept as null and, like any other value here, clears bit
                    // 0x100.
                    isSafeNumber = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    priceSupport = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "priceSupport",
                        "price_support",
                        reader
                    )
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    selectedAddressUuid = selectedAddressUuidAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    paymentInfo = paymentAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    // Only a non-null value clears bit 0x1000, so once that bit is cleared,
                    // platform cannot be null.
                    platform = platformAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform",
                        "platform",
                        reader
                    )
                    mask = mask and 0x1000.inv()
                }
                // Shares the String adapter with platform but is required, so it clears no mask
                // bit.
                13 -> version = platformAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version",
                    "version",
                    reader
                )
            }
        }
        // Consumes the closing brace before building. Worked example: clearing 0x10, 0x20, 0x40,
        // 0x100, 0x200, 0x400, 0x800 and 0x1000 (together 0x1F70) from -1 gives 0xFFFFE08F; if
        // only idus_coupon was absent, the mask is 0xFFFFE09F and the defaults branch is taken.
        reader.endObject()
        // All optional properties present: call the primary constructor directly
        if (mask == 0xffffe08f.toInt()) {
            // Argument order must follow the primary constructor: useIdusPoint comes before
            // useDorveZo, even though the options order is the same and the JSON key order
            // is irrelevant.
            return ValidationOrderInfo(
                productCartUuids
                    ?: throw Util.missingProperty(
                        "productCartUuids",
                        "sb_uuid_list",
                        reader
                    ),
                removeProductCartUuids
                    ?: throw Util.missingProperty(
                        "removeProductCartUuids",
                        "rm_sb_uuid_list",
                        reader
                    ),
                isCart
                    ?: throw Util.missingProperty(
                        "isCart",
                        "is_shopping_bag",
                        reader
                    ),
                artistCoupons
                    ?: throw Util.missingProperty(
                        "artistCoupons",
                        "artist_coupon",
                        reader
                    ),
                idusCoupon,
                useIdusPoint,
                useDorveZo,
                totalPaymentPrice
                    ?: throw Util.missingProperty(
                        "totalPaymentPrice",
                        "total_payment_price",
                        reader
                    ),
                isSafeNumber,
                priceSupport,
                selectedAddressUuid,
                paymentInfo,
                platform as String,
                version
                    ?: throw Util.missingProperty(
                        "version",
                        "version",
                        reader
                    )
            )
        } else {
            // Some properties missing: use the synthetic defaults constructor with the mask
            val constructorRef = cachedConstructor
            // The parameter types mirror the fourteen constructor arguments, followed by the int
            // mask and the marker type that Kotlin appends to defaults constructors; any mismatch
            // makes getDeclaredConstructor throw NoSuchMethodException.
            val constructor = constructorRef ?: ValidationOrderInfo::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                List::class.java,
                ValidationIdusCoupon::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Long::class.javaPrimitiveType,
                String::class.java,
                ValidationPayment::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // Each set bit in mask makes the constructor ignore the matching argument, such as the
            // initial 0 of useIdusPoint or a null platform, and use the declared default; the
            // trailing null fills the marker parameter.
            return constructor.newInstance(
                productCartUuids
                    ?: throw Util.missingProperty(
                        "productCartUuids",
                        "sb_uuid_list",
                        reader
                    ),
                removeProductCartUuids
                    ?: throw Util.missingProperty(
                        "removeProductCartUuids",
                        "rm_sb_uuid_list",
                        reader
                    ),
                isCart
                    ?: throw Util.missingProperty(
                        "isCart", "is_shopping_bag",
                        reader
                    ),
                artistCoupons
                    ?: throw Util.missingProperty("artistCoupons", "artist_coupon", reader), idusCoupon,
                useIdusPoint, useDorveZo, totalPaymentPrice
                    ?: throw Util.missingProperty(
                        "totalPaymentPrice", "total_payment_price",
                        reader
                    ), isSafeNumber, priceSupport, selectedAddressUuid, paymentInfo, platform,
                version
                    ?: throw Util.missingProperty("version", "version", reader), mask, null
            ) as ValidationOrderInfo
        }
    }

    /**
     * Writes all fourteen keys in the same order as options; a nullable property that is null is
     * handed to its delegate as null, while a null object itself is rejected and must be wrapped
     * in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ValidationOrderInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("sb_uuid_list")
            stringListAdapter.toJson(
                writer,
                value.productCartUuids
            )
            writer.name("rm_sb_uuid_list")
            stringListAdapter.toJson(
                writer,
                value.removeProductCartUuids
            )
            writer.name("is_shopping_bag")
            intAdapter.toJson(
                writer,
                value.isCart
            )
            writer.name("artist_coupon")
            artistCouponsAdapter.toJson(
                writer,
                value.artistCoupons
            )
            writer.name("idus_coupon")
            idusCouponAdapter.toJson(
                writer,
                value.idusCoupon
            )
            writer.name("idus_use_point")
            intAdapter.toJson(
                writer,
                value.useIdusPoint
            )
            writer.name("idus_use_gift_card_point")
            intAdapter.toJson(
                writer,
                value.useDorveZo
            )
            writer.name("total_payment_price")
            longAdapter.toJson(
                writer,
                value.totalPaymentPrice
            )
            writer.name("is_safe_number")
            nullableIntAdapter.toJson(
                writer,
                value.isSafePhoneNumber
            )
            writer.name("price_support")
            longAdapter.toJson(
                writer,
                value.priceSupport
            )
            writer.name("selected_address_uuid")
            selectedAddressUuidAdapter.toJson(
                writer,
                value.selectedAddressUuid
            )
            writer.name("payment_info")
            paymentAdapter.toJson(
                writer,
                value.paymentInfo
            )
            writer.name("platform")
            platformAdapter.toJson(
                writer,
                value.platform
            )
            writer.name("version")
            // version is written through the same String adapter as platform.
            platformAdapter.toJson(
                writer,
                value.version
            )
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 41 is the exact length: 21 characters for "GeneratedJsonAdapter(", 19 for
        // "ValidationOrderInfo" and 1 for the closing parenthesis.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ValidationOrderInfo")
        sb.append(')')
        return sb.toString()
    }
}
