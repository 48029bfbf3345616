/*
 * Reads and writes CartProduct JSON. fromJson walks the object once and sends each of the thirteen
 * known keys, by its options index, to one of four shared delegate adapters; any other key is
 * skipped along with its value. No property is required, so a key that is absent or null just
 * leaves that property null. toJson emits every key in the same fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CartProductJsonAdapter(moshi: Moshi) : JsonAdapter<CartProduct>() {
    /**
     * The position of each name in this list is the index matched in fromJson's when; inserting a
     * name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shopping_bag_uuid",
      "category_uuid", "product_uuid", "product_name", "product_image", "product_item_count",
      "is_sale", "is_auth", "used_coupon", "option_items", "order_message", "is_shopping_bag",
      "is_removed")

    /**
     * One string adapter serves all six string properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productCartUuid")

    /**
     * Boxed Integer adapter shared by product_item_count, is_sale, is_auth and is_shopping_bag, so
     * each of them can be null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productItemCount")

    /**
     * Shared by used_coupon and is_removed.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "usedCoupon")

    /**
     * Built from a parameterized List type, so Moshi supplies a list adapter that decodes each
     * element with the adapter it finds for CartProductOption.
     */
    private val optionItemsAdapter: JsonAdapter<List<CartProductOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartProductOption::class.java),
        emptySet(), "optionItems")

    /**
     * An empty object {} gives a CartProduct with all thirteen properties null.
     */
    override fun fromJson(reader: JsonReader): CartProduct {
        var productCartUuid: String? = null
        var categoryUuid: String? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImage: String? = null
        var productItemCount: Int? = null
        var isSale: Int? = null
        var isAuth: Int? = null
        var usedCoupon: Boolean? = null
        var optionItems: List<CartProductOption>? = null
        var orderMessage: String? = null
        var isCart: Int? = null
        var isRemoved: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches; on -1 the name is still pending,
            // which is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> productCartUuid = stringAdapter.fromJson(reader)
                1 -> categoryUuid = stringAdapter.fromJson(reader)
                2 -> productUuid = stringAdapter.fromJson(reader)
                3 -> productName = stringAdapter.fromJson(reader)
                4 -> productImage = stringAdapter.fromJson(reader)
                5 -> productItemCount = integerAdapter.fromJson(reader)
                6 -> isSale = integerAdapter.fromJson(reader)
                7 -> isAuth = integerAdapter.fromJson(reader)
                8 -> usedCoupon = booleanAdapter.fromJson(reader)
                9 -> optionItems = optionItemsAdapter.fromJson(reader)
                10 -> orderMessage = stringAdapter.fromJson(reader)
                11 -> isCart = integerAdapter.fromJson(reader)
                12 -> isRemoved = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The locals are passed through unchanged; a key seen twice keeps its last value.
        return CartProduct(
            productCartUuid = productCartUuid,
            categoryUuid = categoryUuid,
            productUuid = productUuid,
            productName = productName,
            productImage = productImage,
            productItemCount = productItemCount,
            isSale = isSale,
            isAuth = isAuth,
            usedCoupon = usedCoupon,
            optionItems = optionItems,
            orderMessage = orderMessage,
            isCart = isCart,
            isRemoved = isRemoved
        )
    }

    override fun toJson(writer: JsonWriter, value: CartProduct?) {
        // Null input throws instead of writing JSON null; to write null, wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
              "values.")
        }

        // Each property is written with its key even when it is null; whether that null reaches
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("shopping_bag_uuid")
        stringAdapter.toJson(writer, value.productCartUuid)
        writer.name("category_uuid")
        stringAdapter.toJson(writer, value.categoryUuid)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("product_image")
        stringAdapter.toJson(writer, value.productImage)
        writer.name("product_item_count")
        integerAdapter.toJson(writer, value.productItemCount)
        writer.name("is_sale")
        integerAdapter.toJson(writer, value.isSale)
        writer.name("is_auth")
        integerAdapter.toJson(writer, value.isAuth)
        writer.name("used_coupon")
        booleanAdapter.toJson(writer, value.usedCoupon)
        writer.name("option_items")
        optionItemsAdapter.toJson(writer, value.optionItems)
        writer.name("order_message")
        stringAdapter.toJson(writer, value.orderMessage)
        writer.name("is_shopping_bag")
        integerAdapter.toJson(writer, value.isCart)
        writer.name("is_removed")
        booleanAdapter.toJson(writer, value.isRemoved)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the length of the appended text.
     */
    override fun toString(): String = StringBuilder(33)
        .append("GeneratedJsonAdapter(CartProduct)")
        .toString()
}
