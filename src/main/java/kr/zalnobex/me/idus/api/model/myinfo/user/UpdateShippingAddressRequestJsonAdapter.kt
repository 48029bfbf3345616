/*
 * Serialises UpdateShippingAddressRequest as a seven-key JSON object. Three Moshi adapters, built
 * once at construction, are shared across fields: one String adapter for the four required text
 * fields, one Boolean adapter for is_default, and one String adapter for the two optional fields.
 * fromJson collects each key into a nullable local, skips unknown keys and throws on an explicit
 * null for any required field. After the object closes it throws for any required field never
 * seen, then builds the request under its renamed Kotlin properties. toJson writes every key,
 * including null optionals, and refuses a null value.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import jsonutil.Util

@Suppress("unused")
class UpdateShippingAddressRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateShippingAddressRequest>() {
    private val options: JsonReader.Options
    /**
     * One adapter serves delivery_name, phone, postal_code and address; the field name passed here
     * only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String>
    private val booleanAdapter: JsonAdapter<Boolean>
    /**
     * This adapter is used for alias and address_detail, whose values are allowed to be null.
     */
    private val optionalStringAdapter: JsonAdapter<String?>
    init {
        // Indices 0 to 6 follow this list and must stay aligned with the when branches below.
        this.options = JsonReader.Options.of("delivery_name", "phone",
            "postal_code", "address", "is_default", "alias", "address_detail")
        this.stringAdapter = moshi.adapter(String::class.java,
            emptySet(), "name")
        // javaPrimitiveType!! requests the primitive boolean adapter, which is non-null for
        // Boolean.
        this.booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isDefault")
        this.optionalStringAdapter = moshi.adapter(String::class.java,
            emptySet(), "alias")
    }

    override fun fromJson(reader: JsonReader): UpdateShippingAddressRequest {
        // The locals stay null until their key is read; a non-null value afterwards means the key
        // was present with a value.
        var deliveryName: String? = null

        var phone: String? = null

        var postalCode: String? = null

        var address: String? = null

        var isDefault: Boolean? = null

        var alias: String? = null

        var addressDetail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    deliveryName = stringAdapter.fromJson(reader)
                    if (deliveryName == null) {
                        // Each error reports the Kotlin property name first and the JSON key
                        // second, for example "name" for delivery_name.
                        throw Util.unexpectedNull("name", "delivery_name", reader)
                    }
                }

                1 -> {
                    phone = stringAdapter.fromJson(reader)
                    if (phone == null) {
                        throw Util.unexpectedNull("phoneNumber", "phone", reader)
                    }
                }

                2 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    if (postalCode == null) {
                        throw Util.unexpectedNull("zipCode", "postal_code", reader)
                    }
                }

                3 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }

                4 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    if (isDefault == null) {
                        throw Util.unexpectedNull("isDefault", "is_default", reader)
                    }
                }

                // alias and address_detail have no null checks, so absent and null both leave the
                // local null.
                5 -> alias = optionalStringAdapter.fromJson(reader)

                6 -> addressDetail = optionalStringAdapter.fromJson(reader)

                else -> {}
            }
        }
        reader.endObject()
        // The required checks run in declaration order, so when several keys are missing the first
        // one named, delivery_name, is reported.
        if (deliveryName == null) {
            throw Util.missingProperty("name", "delivery_name", reader)
        }
        if (phone == null) {
            throw Util.missingProperty("phoneNumber", "phone", reader)
        }
        if (postalCode == null) {
            throw Util.missingProperty("zipCode", "postal_code", reader)
        }
        if (address == null) {
            throw Util.missingProperty("address", "address", reader)
        }
        if (isDefault == null) {
            throw Util.missingProperty("isDefault", "is_default", reader)
        }
        // Renames are applied here: deliveryName becomes name, phone becomes phoneNumber,
        // postalCode becomes zipCode and addressDetail becomes detailAddress.
        return UpdateShippingAddressRequest(
            name = deliveryName,
            phoneNumber = phone,
            zipCode = postalCode,
            address = address,
            isDefault = isDefault,
            alias = alias,
            detailAddress = addressDetail
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value: UpdateShippingAddressRequest?
    ) {
        if (value == null) {
            // A null request is refused; nullSafe() is the way to allow one.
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
        // The optional keys are always written, with a null value when the property is null.
        optionalStringAdapter.toJson(writer, value.alias)
        writer.name("address_detail")
        optionalStringAdapter.toJson(writer, value.detailAddress)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UpdateShippingAddressRequest)"
}
