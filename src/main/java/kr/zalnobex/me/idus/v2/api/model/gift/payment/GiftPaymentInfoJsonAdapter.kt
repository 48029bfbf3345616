/*
 * Converts GiftPaymentInfo to and from its snake_case JSON form. Each field is read by its
 * position in a fixed name table, and each value is handed to a Moshi adapter chosen for that
 * property's type. fromJson collects every field into locals and uses a bit mask to track which of
 * four defaulted properties appeared. It then builds the object through the plain constructor when
 * all four appeared, or through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all ten keys back in table order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter
import json.Types
import jsonutil.Util
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentInfo

class GiftPaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GiftPaymentInfo>() {
    /**
     * Each name's index here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches; names not in the list yield -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("version",
                "temp_shopping_bag_id",
                "sb_uuid_list",
                "gift_info",
                "payment_info",
                "artist_coupon_list",
                "idus_coupon",
                "idus_use_point",
                "price_support",
                "platform")

    /**
     * This non-null String adapter is shared by version and platform, both when reading and when
     * writing.
     */
    private val versionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    /**
     * The JSON key temp_shopping_bag_id is read into tempShoppingBagId and passed as the second
     * constructor argument, but toJson takes it from the property tempCartId.
     */
    private val tempCartIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tempCartId")

    private val productCartUuidsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                emptySet(),
                "productCartUuids")

    private val giftInfoAdapter: JsonAdapter<GiftInfo> =
        moshi.adapter(GiftInfo::class.java, emptySet(), "giftInfo")

    private val paymentInfoAdapter: JsonAdapter<PaymentInfo> =
        moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

    private val artistCouponListAdapter: JsonAdapter<List<UsedCoupon>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UsedCoupon::class.java),
                emptySet(),
                "artistCouponList")

    private val idusCouponAdapter: JsonAdapter<UsedCoupon> =
        moshi.adapter(UsedCoupon::class.java, emptySet(), "idusCoupon")

    private val idusUsePointAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "idusUsePoint")

    private val priceSupportAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "priceSupport")

    @Volatile
    private var constructorRef: Constructor<GiftPaymentInfo>? = null

    /**
     * Reads one JSON object. A repeated key overwrites the earlier value. An explicit null for
     * version, gift_info, payment_info or platform throws at once, and an absent version,
     * gift_info or payment_info throws after endObject.
     */
    override fun fromJson(reader: JsonReader): GiftPaymentInfo {
        reader.beginObject()
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask = -1
        var version: String? = null
        var tempShoppingBagId: String? = null
        var productCartUuids: List<String>? = null
        var giftInfo: GiftInfo? = null
        var paymentInfo: PaymentInfo? = null
        var artistCouponList: List<UsedCoupon>? = null
        var idusCoupon: UsedCoupon? = null
        var idusUsePoint: Int? = null
        var priceSupport: Double? = null
        var platform: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version = versionAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }

                1 -> {
                    tempShoppingBagId = tempCartIdAdapter.fromJson(reader)
                    // Bit value 2 records temp_shopping_bag_id; an explicit JSON null still clears
                    // it, so that null replaces the constructor default.
                    mask = mask and 2.inv()
                }

                2 -> {
                    productCartUuids = productCartUuidsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    giftInfo = giftInfoAdapter.fromJson(reader)
                    if (giftInfo == null) {
                        throw Util.unexpectedNull("giftInfo", "gift_info", reader)
                    }
                }

                4 -> {
                    paymentInfo = paymentInfoAdapter.fromJson(reader)
                    if (paymentInfo == null) {
                        throw Util.unexpectedNull("paymentInfo", "payment_info", reader)
                    }
                }

                5 -> {
                    artistCouponList = artistCouponListAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                // idus_coupon, idus_use_point and price_support touch no mask bit, so when absent
                // they reach the constructor as plain null on either path.
                6 -> idusCoupon = idusCouponAdapter.fromJson(reader)

                7 -> idusUsePoint = idusUsePointAdapter.fromJson(reader)

                8 -> priceSupport = priceSupportAdapter.fromJson(reader)

                9 -> {
                    platform = versionAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                    // Bit value 512 is cleared only after the null check, so a platform counted as
                    // present is never null.
                    mask = mask and 512.inv()
                }

                -1 -> {
                    // Keys outside the table are discarded with their values, so extra fields are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -551 is -1 with bit values 2, 4, 32 and 512 cleared (-1 - 550), meaning all four
        // defaulted fields appeared. A body missing only sb_uuid_list leaves the mask at -547 and
        // takes the reflective path.
        if (mask == -551) {
            // The cast of platform to String holds on this path, because reaching -551 requires
            // bit 512 to be cleared, which happens only after platform passed its null check.
            return GiftPaymentInfo(version ?: throw Util.missingProperty("version", "version", reader),
                    tempShoppingBagId,
                    productCartUuids,
                    giftInfo ?: throw Util.missingProperty("giftInfo", "gift_info", reader),
                    paymentInfo ?: throw Util.missingProperty("paymentInfo", "payment_info", reader),
                    artistCouponList,
                    idusCoupon,
                    idusUsePoint,
                    priceSupport,
                    platform as String
                    )
        } else {
            // The defaults constructor takes the ten properties, then the Int mask whose still-set
            // bits select which arguments get their defaults, then a marker parameter, which
            // receives null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                    ?: GiftPaymentInfo::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            List::class.java,
                            GiftInfo::class.java,
                            PaymentInfo::class.java,
                            List::class.java,
                            UsedCoupon::class.java,
                            Int::class.javaObjectType,
                            Double::class.javaObjectType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For an absent tempShoppingBagId, productCartUuids, artistCouponList or platform, the
            // null passed here is replaced by the default, because that field's mask bit is still
            // set.
            return localConstructor.newInstance(version
                    ?: throw Util.missingProperty("version", "version", reader),
                    tempShoppingBagId,
                    productCartUuids,
                    giftInfo ?: throw Util.missingProperty("giftInfo", "gift_info", reader),
                    paymentInfo ?: throw Util.missingProperty("paymentInfo", "payment_info", reader),
                    artistCouponList,
                    idusCoupon,
                    idusUsePoint,
                    priceSupport,
                    platform,
                    mask,
                    null)
        }
    }

    /**
     * A null GiftPaymentInfo throws IllegalArgumentException, so call sites that allow null must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GiftPaymentInfo?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.name("temp_shopping_bag_id")
        tempCartIdAdapter.toJson(writer, value.tempCartId)
        writer.name("sb_uuid_list")
        productCartUuidsAdapter.toJson(writer, value.productCartUuids)
        writer.name("gift_info")
        giftInfoAdapter.toJson(writer, value.giftInfo)
        writer.name("payment_info")
        paymentInfoAdapter.toJson(writer, value.paymentInfo)
        writer.name("artist_coupon_list")
        artistCouponListAdapter.toJson(writer, value.artistCouponList)
        writer.name("idus_coupon")
        idusCouponAdapter.toJson(writer, value.idusCoupon)
        writer.name("idus_use_point")
        idusUsePointAdapter.toJson(writer, value.idusUsePoint)
        writer.name("price_support")
        priceSupportAdapter.toJson(writer, value.priceSupport)
        writer.name("platform")
        versionAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 37 is 21 characters of prefix, 15 of type name and the closing
        // parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("GiftPaymentInfo")
            append(')')
        }
    }
}
