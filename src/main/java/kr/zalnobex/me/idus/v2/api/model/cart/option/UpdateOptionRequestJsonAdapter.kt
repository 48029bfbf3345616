/*
 * Converts UpdateOptionRequest to and from JSON. fromJson reads each known key into a local,
 * choosing the local by the key's index in options, and then builds the request. Because of this,
 * user_uuid, sb_uuid and is_shopping_bag must be present and non-null, while the other keys may be
 * missing. toJson writes all six keys in a fixed order. The delegate adapters are created once
 * from the Moshi instance and reused on every call.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.option

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateOptionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateOptionRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so this list must stay
     * in step with the when branches in fromJson; for example, option_id gives 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_uuid", "sb_uuid",
      "is_shopping_bag", "option_id", "update_item_cnt", "order_message")

    /**
     * This adapter is also reused for sb_uuid; the explicit null checks in fromJson reject a JSON
     * null for either key.
     */
    private val userUuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "userUuid")

    private val isCartAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "isCart")

    /**
     * Shared by option_id and order_message, which are both optional strings.
     */
    private val optionIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "optionId")

    /**
     * javaObjectType gives the boxed Integer, so this adapter can hold null.
     */
    private val updateItemCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "updateItemCount")

    override fun fromJson(reader: JsonReader): UpdateOptionRequest {
        var userUuid: String? = null
        var productCartUuid: String? = null
        var isCart: Int? = null
        var optionId: String? = null
        var updateItemCount: Int? = null
        var orderMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    userUuid = userUuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUuid",
                      "user_uuid", reader)
                // sb_uuid goes through the same string adapter; input such as {"sb_uuid": null}
                // throws unexpectedNull here, before the rest of the object is read.
                1 ->
                    productCartUuid = userUuidAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productCartUuid", "sb_uuid", reader)
                2 -> isCart = isCartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCart",
                  "is_shopping_bag", reader)
                3 -> optionId = optionIdAdapter.fromJson(reader)
                4 -> updateItemCount = updateItemCountAdapter.fromJson(reader)
                // If a key appears twice in the input, the later value overwrites the earlier one,
                // here and in every other branch.
                5 -> orderMessage = optionIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so
        // {"user_uuid":"a","is_shopping_bag":1} throws missingProperty for sb_uuid.
        return UpdateOptionRequest(
            userUuid = userUuid ?: throw Util.missingProperty("userUuid", "user_uuid", reader),
            productCartUuid = productCartUuid ?: throw Util.missingProperty("productCartUuid",
              "sb_uuid", reader),
            isCart = isCart ?: throw Util.missingProperty("isCart", "is_shopping_bag", reader),
            optionId = optionId,
            updateItemCount = updateItemCount,
            orderMessage = orderMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateOptionRequest?) {
        // A null request throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_uuid")
        userUuidAdapter.toJson(writer, value.userUuid)
        writer.name("sb_uuid")
        userUuidAdapter.toJson(writer, value.productCartUuid)
        writer.name("is_shopping_bag")
        isCartAdapter.toJson(writer, value.isCart)
        writer.name("option_id")
        optionIdAdapter.toJson(writer, value.optionId)
        writer.name("update_item_cnt")
        updateItemCountAdapter.toJson(writer, value.updateItemCount)
        writer.name("order_message")
        optionIdAdapter.toJson(writer, value.orderMessage)
        writer.endObject()
    }

    /**
     * The capacity of 41 is exactly the length of the appended text.
     */
    override fun toString(): String = StringBuilder(41)
        .append("GeneratedJsonAdapter(UpdateOptionRequest)")
        .toString()
}
