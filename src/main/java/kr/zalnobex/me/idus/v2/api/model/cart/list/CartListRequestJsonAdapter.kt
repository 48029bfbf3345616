/*
 * Reads and writes CartListRequest as JSON through Moshi, using delegate adapters built once per
 * adapter instance. fromJson matches each key to an options index, stores its value in a local and
 * clears that property's bit in a mask. It then calls the primary constructor when all five
 * defaulted keys appeared. Otherwise it calls Kotlin's default-argument constructor through cached
 * reflection, so absent keys take their declared defaults. toJson writes the six keys in
 * declaration order.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter
import json.Types
import jsonutil.Util

internal class CartListRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartListRequest>() {
    /**
     * This order fixes the indices that selectName returns and that fromJson's when branches test,
     * so both must change together.
     */
    private val options =
        JsonReader.Options.of(
            "is_shopping_bag", "temp_shopping_bag_id", "selected_uuid_type",
            "selected_uuid_list", "selected_artist_coupon_user_id_list",
            "manual_coupon_artist_uuid_list",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCartType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tempCartId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "selectedUuidType")

    private val nullableListOfStringAdapter: JsonAdapter<kotlin.collections.List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ), emptySet(), "selectedProductUuids"
        )

    private val nullableListOfLongAdapter: JsonAdapter<kotlin.collections.List<Long>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Long::class.javaObjectType,
            ), emptySet(), "selectedCouponIds"
        )

    private val listOfStringAdapter: JsonAdapter<kotlin.collections.List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ), emptySet(), "manualCouponArtistUuids"
        )

    @Volatile
    private var constructorRef: Constructor<CartListRequest>? = null

    override fun fromJson(reader: JsonReader): CartListRequest {
        // Placeholder only: if is_shopping_bag is absent, its bit stays set and the constructor
        // uses the default true instead of this false.
        var isCartType = false
        var tempCartId: kotlin.String? = null
        var selectedUuidType: kotlin.String? = null
        var selectedProductUuids: kotlin.collections.List<kotlin.String>? = null
        var selectedCouponIds: kotlin.collections.List<kotlin.Long>? = null
        var manualCouponArtistUuids: kotlin.collections.List<kotlin.String>? = null
        // Starts with all bits set. Bits 0 to 4 stand for the five defaulted keys in options
        // order, and each read clears its bit so that key's value is used instead of the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values. A repeated known key is
                    // read again, so its last value wins.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws because isCartType is non-null; only an absent key falls
                    // back to the default.
                    isCartType = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCartType",
                        "is_shopping_bag", reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // An explicit null is accepted and still clears the bit, so it counts as
                    // present.
                    tempCartId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    selectedUuidType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selectedUuidType",
                        "selected_uuid_type", reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    selectedProductUuids = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    selectedCouponIds = nullableListOfLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                // This key has no mask bit because the property has no default. A missing key
                // throws missingProperty at construction instead.
                5 ->
                    manualCouponArtistUuids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "manualCouponArtistUuids",
                        "manual_coupon_artist_uuid_list", reader
                    )
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 to 4 cleared. Example: a body with only is_shopping_bag and
        // manual_coupon_artist_uuid_list leaves mask 0xfffffffe, so the reflective path runs and
        // selectedUuidType becomes PRODUCT_UUID.
        if (mask == 0xffffffe0.toInt()) {
            // Every parameter with a default was read, so the constructor is called directly.
            @Suppress("UNCHECKED_CAST")
            return CartListRequest(
                isCartType = isCartType,
                tempCartId = tempCartId,
                selectedUuidType = selectedUuidType as String,
                selectedProductUuids = selectedProductUuids,
                selectedCouponIds = selectedCouponIds,
                manualCouponArtistUuids = manualCouponArtistUuids ?: throw Util.missingProperty(
                    "manualCouponArtistUuids", "manual_coupon_artist_uuid_list", reader
                )
            )
        }
        // The parameter types mirror the primary constructor, followed by the Int mask and marker
        // of Kotlin's default-argument constructor. They must track any change to
        // CartListRequest's parameters.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<CartListRequest> = this.constructorRef
            ?: CartListRequest::class.java.getDeclaredConstructor(
                kotlin.Boolean::class.javaPrimitiveType!!,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Null placeholders for absent keys are passed through and replaced by defaults wherever
        // the mask bit is still set.
        return localConstructor.newInstance(
            isCartType,
            tempCartId,
            selectedUuidType,
            selectedProductUuids,
            selectedCouponIds,
            manualCouponArtistUuids ?: throw Util.missingProperty(
                "manualCouponArtistUuids", "manual_coupon_artist_uuid_list", reader),
            mask, null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CartListRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named on each call, whether or not its value equals the default.
        writer.beginObject()
        writer.name("is_shopping_bag")
        booleanAdapter.toJson(writer, value.isCartType)
        writer.name("temp_shopping_bag_id")
        nullableStringAdapter.toJson(writer, value.tempCartId)
        writer.name("selected_uuid_type")
        stringAdapter.toJson(writer, value.selectedUuidType)
        writer.name("selected_uuid_list")
        nullableListOfStringAdapter.toJson(writer, value.selectedProductUuids)
        writer.name("selected_artist_coupon_user_id_list")
        nullableListOfLongAdapter.toJson(writer, value.selectedCouponIds)
        writer.name("manual_coupon_artist_uuid_list")
        listOfStringAdapter.toJson(writer, value.manualCouponArtistUuids)
        writer.endObject()
    }

    /**
     * 37 is the exact length of GeneratedJsonAdapter(CartListRequest).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CartListRequest").append(')')
    }
}
