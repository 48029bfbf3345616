/*
 * Converts Product to and from JSON with Moshi. fromJson matches each key against the options
 * table, reads its value with the adapter for that field's type, and keeps the results in locals
 * until the object closes, then checks the required ones. toJson writes all seven keys in a fixed
 * order through the same adapters.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.api.model.gift.checkout.Option

class ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {

    /**
     * Positions in this list are the numbers matched in fromJson's when branches, so adding,
     * removing or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_uuid",
        "product_name",
        "product_image",
        "is_auth",
        "option_items",
        "order_message",
        "category_uuid"
    )
    /**
     * Shared by all four nullable String fields: product_uuid, product_name, product_image and
     * category_uuid.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productUuid")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAuth")
    private val optionItemsAdapter: JsonAdapter<List<Option>> = moshi.adapter<List<Option>>(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(), "optionItems")
    /**
     * Kept separate from stringAdapter because order_message is non-null in Product; a null it
     * returns is rejected in fromJson.
     */
    private val orderMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderMessage")

    override fun fromJson(reader: JsonReader): Product {
        var productUuid: String? = null
        var productName: String? = null
        var productImage: String? = null
        var isAuth: Boolean? = null
        var optionItems: List<Option>? = null
        var orderMessage: String? = null
        var categoryUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> productUuid = stringAdapter.fromJson(reader)
                1 -> productName = stringAdapter.fromJson(reader)
                2 -> productImage = stringAdapter.fromJson(reader)
                // An explicit JSON null for a required key fails right here, while an absent key
                // fails only after the loop.
                3 -> isAuth = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAuth", "is_auth", reader)
                4 -> optionItems = optionItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionItems", "option_items", reader)
                5 -> orderMessage = orderMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderMessage", "order_message", reader)
                6 -> categoryUuid = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value both, so the loop stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only product_uuid and is_auth reaches this point and throws for
        // option_items, the first required field still null.
        return Product(
            productUuid = productUuid,
            productName = productName,
            productImage = productImage,
            isAuth = isAuth ?: throw Util.missingProperty("isAuth", "is_auth", reader),
            optionItems = optionItems ?: throw Util.missingProperty("optionItems", "option_items", reader),
            orderMessage = orderMessage ?: throw Util.missingProperty("orderMessage", "order_message", reader),
            categoryUuid = categoryUuid
        )
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("product_image")
        stringAdapter.toJson(writer, value.productImage)
        writer.name("is_auth")
        booleanAdapter.toJson(writer, value.isAuth)
        writer.name("option_items")
        optionItemsAdapter.toJson(writer, value.optionItems)
        writer.name("order_message")
        orderMessageAdapter.toJson(writer, value.orderMessage)
        writer.name("category_uuid")
        stringAdapter.toJson(writer, value.categoryUuid)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 is the exact length: 21 characters of prefix, 7 of Product and 1 for the
        // closing parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Product").append(')')
        }
    }
}
