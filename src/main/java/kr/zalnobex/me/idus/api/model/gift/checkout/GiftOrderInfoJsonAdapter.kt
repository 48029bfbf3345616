/*
 * Converts GiftOrderInfo to and from JSON with Moshi while keeping the class's default values for
 * keys the JSON omits. fromJson clears one bit of an int mask per key read, bit i for option i,
 * and afterwards picks a constructor. When all eight keys were seen it uses the plain one;
 * otherwise it uses the Kotlin default-argument constructor found by reflection, which receives
 * the mask and fills defaults for the bits still set. toJson always writes all eight keys in a
 * fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import moshiutil.Util
import java.lang.reflect.Constructor
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo

class GiftOrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GiftOrderInfo>() {
    /**
     * Order must match the when branches in fromJson and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "temp_shopping_bag_id",
        "sb_uuid_list",
        "artist_coupon_list",
        "is_coupon_auto_selected",
        "idus_coupon",
        "idus_use_point",
        "is_coupon_master",
        "platform"
    )

    private val tempCartIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tempCartId")

    private val productCartUuidsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "productCartUuids"
        )

    private val artistCouponListAdapter: JsonAdapter<List<UsedCoupon>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UsedCoupon::class.java
            ), emptySet(), "artistCouponList"
        )

    /**
     * This Boolean adapter serves both is_coupon_auto_selected and is_coupon_master.
     */
    private val isAutoSelectedCouponAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(),
            "isAutoSelectedCoupon"
        )

    private val idusCouponAdapter: JsonAdapter<UsedCoupon?> =
        moshi.adapter(
            UsedCoupon::class.java, emptySet(),
            "idusCoupon"
        )

    /**
     * Boxed Integer type so idus_use_point can decode as null.
     */
    private val idusUsePointAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "idusUsePoint"
        )

    private val platformAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    @Volatile
    private var constructorRef: Constructor<GiftOrderInfo>? = null

    override fun fromJson(reader: JsonReader): GiftOrderInfo? {
        var tempCartId: String? = null
        var productCartUuids: List<String>? = null
        var artistCouponList: List<UsedCoupon>? = null
        // The false and null starting values are placeholders: when the key is absent, its mask
        // bit stays set and the constructor substitutes the declared default instead.
        var isAutoSelectedCoupon: Boolean? = false
        var idusCoupon: UsedCoupon? = null
        var idusUsePoint: Int? = null
        var isCouponMaster: Boolean? = false
        var platform: String? = null
        // -1 has all 32 bits set; only the low eight, one per key, are ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tempCartId = tempCartIdAdapter.fromJson(reader)
                    // 0xfffffffe is a Long literal, so toInt() is needed. The result clears bit 0,
                    // marking temp_shopping_bag_id as supplied even when its value was null.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    productCartUuids = productCartUuidsAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    artistCouponList = artistCouponListAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    isAutoSelectedCoupon = isAutoSelectedCouponAdapter.fromJson(reader)
                    // The three non-null properties may be omitted but not sent as JSON null; an
                    // explicit null throws here.
                    if (isAutoSelectedCoupon == null) {
                        throw Util.unexpectedNull(
                            "isAutoSelectedCoupon",
                            "is_coupon_auto_selected",
                            reader
                        )
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    idusCoupon = idusCouponAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    idusUsePoint = idusUsePointAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isCouponMaster = isAutoSelectedCouponAdapter.fromJson(reader)
                    if (isCouponMaster == null) {
                        throw Util.unexpectedNull(
                            "isCouponMaster",
                            "is_coupon_master",
                            reader
                        )
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    platform = platformAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means bits 0 to 7 are all cleared, so every key was present. For example,
        // JSON with only temp_shopping_bag_id and platform leaves mask 0xffffff7e, so the
        // reflective path runs and the other six properties take defaults.
        return if (mask == 0xffffff00.toInt()) {
            // The cast on platform cannot fail here: its branch threw on null, and the mask shows
            // that branch ran.
            GiftOrderInfo(
                tempCartId,
                productCartUuids,
                artistCouponList,
                isAutoSelectedCoupon,
                idusCoupon,
                idusUsePoint,
                isCouponMaster,
                platform as String
            )
        } else {
            // Looks up the synthetic constructor Kotlin generates for default arguments. It takes
            // the eight property types, then an int mask and a marker parameter, which is passed
            // null.
            val localConstructor: Constructor<GiftOrderInfo> =
                this.constructorRef ?: GiftOrderInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    UsedCoupon::class.java,
                    Integer::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                    it
                }
            // Set mask bits tell the constructor which arguments to ignore in favour of defaults.
            localConstructor.newInstance(
                tempCartId,
                productCartUuids,
                artistCouponList,
                isAutoSelectedCoupon,
                idusCoupon,
                idusUsePoint,
                isCouponMaster,
                platform,
                mask,
                null
            )
        }
    }

    /**
     * A null GiftOrderInfo is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: GiftOrderInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("temp_shopping_bag_id")
        tempCartIdAdapter.toJson(writer, value.tempCartId)
        writer.name("sb_uuid_list")
        productCartUuidsAdapter.toJson(writer, value.productCartUuids)
        writer.name("artist_coupon_list")
        artistCouponListAdapter.toJson(writer, value.artistCouponList)
        writer.name("is_coupon_auto_selected")
        isAutoSelectedCouponAdapter.toJson(writer, value.isAutoSelectedCoupon)
        writer.name("idus_coupon")
        idusCouponAdapter.toJson(writer, value.idusCoupon)
        writer.name("idus_use_point")
        idusUsePointAdapter.toJson(writer, value.idusUsePoint)
        writer.name("is_coupon_master")
        // Reuses the shared Boolean adapter for is_coupon_master.
        isAutoSelectedCouponAdapter.toJson(writer, value.isCouponMaster)
        writer.name("platform")
        platformAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    /**
     * Capacity 35 equals 21 for the prefix, 13 for GiftOrderInfo and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GiftOrderInfo").append(')')
    }
}
