/*
 * Serializes and parses UpdateShippingAddressRequest, translating between its Kotlin property
 * names and the JSON keys in options. fromJson gathers each value into a nullable local and builds
 * the object only once the whole JSON object has been read, failing if any of the five required
 * fields is absent or null. toJson writes all seven keys in declaration order, using one string
 * adapter for the four required strings and another for the two optional ones.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdateShippingAddressRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateShippingAddressRequest>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches 0 to 6
     * must keep the same order.
     */
    val options = JsonReader.Options.of("delivery_name", "phone", "postal_code", "address", "is_default", "alias",
        "address_detail")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isDefault")
    val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "alias")

    override fun fromJson(reader: JsonReader): UpdateShippingAddressRequest {
        var name: String? = null
        var phoneNumber: String? = null
        var zipCode: String? = null
        var address: String? = null
        var isDefault: Boolean? = null
        var alias: String? = null
        var detailAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "delivery_name", reader)
                1 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneNumber", "phone", reader)
                2 -> zipCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("zipCode", "postal_code", reader)
                3 -> address = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)
                // For a JSON object like {"is_default": null} this throws unexpectedNull naming
                // both isDefault and is_default, whereas leaving the key out fails later with
                // missingProperty.
                4 -> isDefault = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDefault", "is_default", reader)
                // Optional fields accept null and stay null when absent; a duplicate key keeps the
                // last value read.
                5 -> alias = nullableStringAdapter.fromJson(reader)
                6 -> detailAddress = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run only after endObject, so the error reports the first missing
        // field in constructor order, starting with name.
        return UpdateShippingAddressRequest(
            name = name ?: throw Util.missingProperty("name", "delivery_name", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone", reader),
            zipCode = zipCode ?: throw Util.missingProperty("zipCode", "postal_code", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            isDefault = isDefault ?: throw Util.missingProperty("isDefault", "is_default", reader),
            alias = alias,
            detailAddress = detailAddress
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateShippingAddressRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("postal_code")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value.alias)
        writer.name("address_detail")
        nullableStringAdapter.toJson(writer, value.detailAddress)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length of the text: 21 prefix characters, 28 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("UpdateShippingAddressRequest").append(')')
    }
}
