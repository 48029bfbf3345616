/*
 * Reads and writes GiftOrderInfo JSON with Moshi while still honouring the Kotlin default values
 * declared on the class. fromJson tracks which keys appear in a bit mask. When all six keys appear
 * it calls the normal constructor. Otherwise it calls, through reflection, the constructor that
 * takes the mask and fills in the defaults for the missing properties. That reflective constructor
 * is looked up once and cached in constructorRef.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import moshiutil.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon

class GiftOrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GiftOrderInfo>() {

    /**
     * Index i here corresponds to bit 1 shl i in the mask used by fromJson; for example, platform
     * is index 5, which is bit 32.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "temp_shopping_bag_id", "sb_uuid_list", "artist_coupon_list",
            "idus_coupon", "idus_use_point", "platform"
        )

    /**
     * A nullable string adapter used only for temp_shopping_bag_id. platform uses its own non-null
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "tempCartId"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, String::class.java
        ),
        emptySet(),
        "productCartUuids"
    )

    private val listOfUsedCouponAdapter: JsonAdapter<List<UsedCoupon>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UsedCoupon::class.java
            ),
            emptySet(),
            "artistCouponList"
        )

    private val usedCouponAdapter: JsonAdapter<UsedCoupon?> = moshi.adapter(
        UsedCoupon::class.java,
        emptySet(),
        "idusCoupon"
    )

    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "idusUsePoint"
    )

    /**
     * platform is the only non-null property, so a JSON null for it is rejected in fromJson.
     */
    private val platformAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "platform"
    )

    /**
     * Volatile so that a constructor cached by one thread is seen by others. If two threads race,
     * both may do the lookup, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<GiftOrderInfo>? = null

    /**
     * Unlike the Coupon adapter, an explicit JSON null is accepted for every key except platform,
     * and it counts as "present", so it overrides the default.
     */
    override fun fromJson(reader: JsonReader): GiftOrderInfo {
        var tempCartId: String? = null
        var productCartUuids: List<String>? = null
        var artistCouponList: List<UsedCoupon>? = null
        var idusCoupon: UsedCoupon? = null
        var idusUsePoint: Int? = null
        var platform: String? = null
        // Starts with all bits set (-1). Each key that is read clears its bit, so any bit that
        // stays set marks a property that should take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tempCartId = stringAdapter.fromJson(reader)
                    // For example, -1 and 1.inv() gives 0xFFFFFFFE, which records that tempCartId
                    // was supplied.
                    mask = mask and 1.inv()
                }
                1 -> {
                    productCartUuids = listOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    artistCouponList = listOfUsedCouponAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    idusCoupon = usedCouponAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    idusUsePoint = nullableIntegerAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    platform = platformAdapter.fromJson(reader)
                    // A present but null platform throws here instead of falling back to "A". Only
                    // an absent platform gets the default.
                    if (platform == null) {
                        throw unexpectedNull(
                            "platform", "platform",
                            reader
                        )
                    }
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with the low six bits cleared, meaning all six keys were seen. platform
        // is then non-null, because its null case already threw, so the !! cannot fail.
        if (mask == 0xFFFFFFC0.toInt()) {
            return GiftOrderInfo(
                tempCartId = tempCartId,
                productCartUuids = productCartUuids,
                artistCouponList = artistCouponList,
                idusCoupon = idusCoupon,
                idusUsePoint = idusUsePoint,
                platform = platform!!
            )
        } else {
            // This selects the constructor whose parameters are the six properties followed by an
            // Int mask and a marker, which is the constructor Kotlin emits for default arguments.
            val localConstructor = constructorRef
                ?: GiftOrderInfo::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, List::class.java,
                    UsedCoupon::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For example, if only platform was absent, the mask is 0xFFFFFFE0; bit 32 is set, so
            // the constructor ignores the null passed for platform and uses "A". The trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                tempCartId, productCartUuids, artistCouponList,
                idusCoupon, idusUsePoint, platform, mask, null
            )
        }
    }

    /**
     * All six keys are always written in options order. A null GiftOrderInfo is rejected.
     */
    override fun toJson(writer: JsonWriter, value: GiftOrderInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("temp_shopping_bag_id")
            stringAdapter.toJson(writer, value.tempCartId)
            writer.name("sb_uuid_list")
            listOfStringAdapter.toJson(writer, value.productCartUuids)
            writer.name("artist_coupon_list")
            listOfUsedCouponAdapter.toJson(writer, value.artistCouponList)
            writer.name("idus_coupon")
            usedCouponAdapter.toJson(writer, value.idusCoupon)
            writer.name("idus_use_point")
            nullableIntegerAdapter.toJson(writer, value.idusUsePoint)
            writer.name("platform")
            platformAdapter.toJson(writer, value.platform)
            writer.endObject()
        }
    }

    /**
     * The capacity of 35 equals the length of "GeneratedJsonAdapter(GiftOrderInfo)".
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(35)
        stringBuilder.append("GeneratedJsonAdapter(").append("GiftOrderInfo").append(')')
        return stringBuilder.toString()
    }
}
