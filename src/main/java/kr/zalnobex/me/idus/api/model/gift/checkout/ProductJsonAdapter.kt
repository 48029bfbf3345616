/*
 * Parses and serializes Product, keeping optional string fields apart from three required ones.
 * While scanning the object, fromJson collects every field into a nullable local. It throws as
 * soon as a required key holds JSON null, and after the closing brace it throws again for any
 * required key that never appeared. A Product is built only when is_auth, option_items and
 * order_message are all set. Option elements are handled by whatever adapter the Moshi instance
 * supplies for Option, and toJson writes all seven keys in the order of options.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import jsonutil.Util

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    val options: JsonReader.Options = JsonReader.Options.of("product_uuid", "product_name", "product_image", "is_auth", "option_items", "order_message", "category_uuid")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productUuid")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAuth")
    /**
     * Builds the List<Option> type at runtime, because a Class object cannot carry generic
     * arguments; Moshi resolves the element adapter from that type.
     */
    val listOfOptionAdapter: JsonAdapter<List<Option>> = moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(), "optionItems")
    /**
     * Uses the same lookup as nullableStringAdapter; the non-null type is enforced by the null
     * check after each read, not by the adapter itself.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderMessage")

    override fun fromJson(reader: JsonReader): Product {
        var productUuid: String? = null
        var productName: String? = null
        var productImage: String? = null
        // Locals are nullable even for required fields, so that "not seen yet" can be told apart
        // from a parsed value after the loop.
        var isAuth: Boolean? = null
        var optionItems: List<Option>? = null
        var orderMessage: String? = null
        var categoryUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productUuid = nullableStringAdapter.fromJson(reader)
                1 -> productName = nullableStringAdapter.fromJson(reader)
                2 -> productImage = nullableStringAdapter.fromJson(reader)
                3 -> {
                    isAuth = booleanAdapter.fromJson(reader)
                    // A key that is present but holds null is reported as unexpectedNull, which is
                    // distinct from a missing key, reported after the loop.
                    if (isAuth == null) {
                        throw Util.unexpectedNull(
                            "isAuth",
                            "is_auth",
                            reader
                        )
                    }
                }
                4 -> {
                    optionItems = listOfOptionAdapter.fromJson(reader)
                    if (optionItems == null) {
                        throw Util.unexpectedNull(
                            "optionItems",
                            "option_items",
                            reader
                        )
                    }
                }
                5 -> {
                    orderMessage = stringAdapter.fromJson(reader)
                    if (orderMessage == null) {
                        throw Util.unexpectedNull(
                            "orderMessage",
                            "order_message",
                            reader
                        )
                    }
                }
                6 -> categoryUuid = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Presence checks run only after endObject, so key order in the input does not matter. For
        // example, {"order_message":"x","is_auth":true} with no option_items passes this check and
        // then fails with missingProperty for optionItems.
        if (isAuth == null) {
            throw Util.missingProperty("isAuth", "is_auth", reader)
        }
        // Binds the checked flag to a non-null Boolean for the constructor call below.
        val booleanValue: Boolean = isAuth
        if (optionItems == null) {
            throw Util.missingProperty("optionItems", "option_items", reader)
        }
        if (orderMessage == null) {
            throw Util.missingProperty("orderMessage", "order_message", reader)
        }
        return Product(
            productUuid,
            productName,
            productImage,
            booleanValue,
            optionItems,
            orderMessage,
            categoryUuid
        )
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        // Null values must be handled by a nullSafe() wrapper rather than by this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuid")
        nullableStringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        nullableStringAdapter.toJson(writer, value.productName)
        writer.name("product_image")
        nullableStringAdapter.toJson(writer, value.productImage)
        writer.name("is_auth")
        booleanAdapter.toJson(writer, value.isAuth)
        writer.name("option_items")
        listOfOptionAdapter.toJson(writer, value.optionItems)
        writer.name("order_message")
        stringAdapter.toJson(writer, value.orderMessage)
        writer.name("category_uuid")
        nullableStringAdapter.toJson(writer, value.categoryUuid)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(Product)")
        return sb.toString()
    }
}
