/*
 * Reads and writes CartListRequest through Moshi while keeping the default values declared on its
 * properties. fromJson fills a local for each key it finds and clears that key's bit in an Int
 * mask. When all 11 keys are present, it calls the primary constructor. Otherwise it calls the
 * Kotlin defaults constructor by reflection and passes the mask, so each property whose bit is
 * still set takes its declared default. That constructor is looked up once and kept in
 * constructorRef, and toJson writes all 11 keys on every call.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import moshiinternal.Util
import java.lang.reflect.Constructor

class CartListRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartListRequest>() {
    /**
     * Index i in this list matches bit 1 shl i in the fromJson mask, for example
     * "is_manual_idus_coupon" at index 7 and bit 128, so this order, the when branches and the
     * CartListRequest parameter order must stay aligned.
     */
    private val options = Options.of("is_shopping_bag",
            "is_gift",
            "temp_shopping_bag_id",
            "selected_uuid_type",
            "selected_uuid_list",
            "selected_artist_coupon_user_id_list",
            "manual_coupon_artist_uuid_list",
            "is_manual_idus_coupon",
            "selected_idus_coupon_id",
            "selected_idus_coupon_user_id",
            "is_coupon_master")

    /**
     * Primitive Boolean lookup for the four non-null flags; if it yields null for any of them, the
     * ?: throw in fromJson turns that into an error.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "isCartType")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "tempCartId")

    /**
     * Kept apart from nullableStringAdapter because selected_uuid_type may not be null, which
     * fromJson enforces.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "selectedUuidType")

    private val listOfStringAdapter =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "selectedProductUuids")

    /**
     * Boxed Long elements; it fills selectedCouponIds, and the list itself may be null.
     */
    private val listOfNullableLongAdapter =
            moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java,
                    Long::class.javaObjectType), emptySet(), "selectedCouponIds")

    /**
     * Same list type as listOfStringAdapter, kept apart because manual_coupon_artist_uuid_list may
     * not be null.
     */
    private val listOfStringNonNullAdapter =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "manualCouponArtistUuids")

    /**
     * Shared by selected_idus_coupon_id and selected_idus_coupon_user_id.
     */
    private val nullableLongAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(),
            "selectedIdusCouponId")

    @Volatile
    private var constructorRef: Constructor<CartListRequest>? = null

    override fun fromJson(reader: JsonReader): CartListRequest {
        reader.beginObject()
        // The false start values are placeholders. A flag whose key never appears keeps its mask
        // bit set, so the constructor call below replaces the placeholder with the declared
        // default; isCartType, for example, becomes true.
        var isCartType: Boolean? = false
        var isGift: Boolean? = false
        var tempCartId: String? = null
        var selectedUuidType: String? = null
        var selectedProductUuids: List<String>? = null
        var selectedCouponIds: List<Long>? = null
        var manualCouponArtistUuids: List<String>? = null
        var isManualIdusCoupon: Boolean? = false
        var selectedIdusCouponId: Long? = null
        var selectedIdusCouponUserId: Long? = null
        var isCouponMaster: Boolean? = false
        // -1 has every bit set, meaning use the default for every property. Each key read clears
        // its bit even when a nullable property reads null, so an explicit null overrides the
        // default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isCartType = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isCartType", "is_shopping_bag", reader)
                    // 1.inv() has every bit set except bit 0, so this clears only the
                    // is_shopping_bag bit.
                    mask = mask and 1.inv()
                }
                1 -> {
                    isGift = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isGift", "is_gift", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    tempCartId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    selectedUuidType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("selectedUuidType", "selected_uuid_type", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    selectedProductUuids = listOfStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    selectedCouponIds = listOfNullableLongAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    manualCouponArtistUuids = listOfStringNonNullAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("manualCouponArtistUuids",
                                    "manual_coupon_artist_uuid_list",
                                    reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    isManualIdusCoupon = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isManualIdusCoupon",
                                    "is_manual_idus_coupon",
                                    reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    selectedIdusCouponId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    selectedIdusCouponUserId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    isCouponMaster = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isCouponMaster",
                                    "is_coupon_master",
                                    reader)
                    mask = mask and 1024.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0.inv().shl(11) is -2048, with every bit set except the low 11, so equality means all 11
        // keys were read; if only is_gift was missing, mask is -2046 and the else branch runs. The
        // !! below hold because each non-null key was checked as it was read.
        if (mask == 0.inv().shl(11)) {
            return CartListRequest(
                    isCartType = isCartType!!,
                    isGift = isGift!!,
                    tempCartId = tempCartId,
                    selectedUuidType = selectedUuidType!!,
                    selectedProductUuids = selectedProductUuids,
                    selectedCouponIds = selectedCouponIds,
                    manualCouponArtistUuids = manualCouponArtistUuids!!,
                    isManualIdusCoupon = isManualIdusCoupon!!,
                    selectedIdusCouponId = selectedIdusCouponId,
                    selectedIdusCouponUserId = selectedIdusCouponUserId,
                    isCouponMaster = isCouponMaster!!
            )
        } else {
            // The constructor looked up here takes the 11 properties, then the Int mask and a
            // DefaultConstructorMarker; the listed types must follow CartListRequest exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CartListRequest> =
                    this.constructorRef ?: CartListRequest::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            String::class.java, String::class.java, List::class.java, List::class.java,
                            List::class.java, Boolean::class.javaPrimitiveType, Long::class.javaObjectType,
                            Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Kotlin replaces each argument whose mask bit is set with its declared default and
            // ignores the placeholder passed; the trailing null fills the marker parameter.
            return localConstructor.newInstance(isCartType, isGift, tempCartId, selectedUuidType,
                    selectedProductUuids, selectedCouponIds, manualCouponArtistUuids, isManualIdusCoupon,
                    selectedIdusCouponId, selectedIdusCouponUserId, isCouponMaster, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CartListRequest?) {
        // Null is rejected rather than written as JSON null; callers that need it wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the options order, including nullable ones that hold null.
        writer.beginObject()
        writer.name("is_shopping_bag")
        booleanAdapter.toJson(writer, value.isCartType)
        writer.name("is_gift")
        booleanAdapter.toJson(writer, value.isGift)
        writer.name("temp_shopping_bag_id")
        nullableStringAdapter.toJson(writer, value.tempCartId)
        writer.name("selected_uuid_type")
        stringAdapter.toJson(writer, value.selectedUuidType)
        writer.name("selected_uuid_list")
        listOfStringAdapter.toJson(writer, value.selectedProductUuids)
        writer.name("selected_artist_coupon_user_id_list")
        listOfNullableLongAdapter.toJson(writer, value.selectedCouponIds)
        writer.name("manual_coupon_artist_uuid_list")
        listOfStringNonNullAdapter.toJson(writer, value.manualCouponArtistUuids)
        writer.name("is_manual_idus_coupon")
        booleanAdapter.toJson(writer, value.isManualIdusCoupon)
        writer.name("selected_idus_coupon_id")
        nullableLongAdapter.toJson(writer, value.selectedIdusCouponId)
        writer.name("selected_idus_coupon_user_id")
        nullableLongAdapter.toJson(writer, value.selectedIdusCouponUserId)
        writer.name("is_coupon_master")
        booleanAdapter.toJson(writer, value.isCouponMaster)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of the built string,
     * GeneratedJsonAdapter(CartListRequest).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CartListRequest").append(')')
    }
}
