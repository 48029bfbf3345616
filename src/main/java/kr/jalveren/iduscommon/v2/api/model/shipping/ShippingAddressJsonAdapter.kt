/*
 * Converts ShippingAddress to and from a JSON object with ten keys. Reading matches each name
 * against a fixed option list and stores the value in the local for that property. It skips
 * unknown names and passes all ten locals to the constructor at the end. Writing emits the ten
 * keys in the same order as the option list and maps properties back to their JSON names, such as
 * zipCode to postal_code.
 */
package kr.jalveren.iduscommon.v2.api.model.shipping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShippingAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingAddress>() {

    /**
     * The index of each name here is its branch number in fromJson: 0 is id, 8 is is_default and 9
     * is is_remote. Changing this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "delivery_name",
        "alias",
        "phone",
        "postal_code",
        "address",
        "address_detail",
        "display_address",
        "is_default",
        "is_remote"
    )

    /**
     * Serves all eight string keys, from id through display_address.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    /**
     * Serves is_default and is_remote; a JSON value that is not true, false or null makes the read
     * fail.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isDefault"
        )

    override fun fromJson(reader: JsonReader): ShippingAddress {
        // Every local starts null, so a missing key and an explicit JSON null give the same
        // result. For example, {"is_remote":null} leaves isRemote null, just as omitting the key
        // does.
        var id: String? = null
        var name: String? = null
        var alias: String? = null
        var phoneNumber: String? = null
        var zipCode: String? = null
        var address: String? = null
        var detailAddress: String? = null
        var displayAddress: String? = null
        var isDefault: Boolean? = null
        var isRemote: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in the list, so both the name and its value are
            // skipped. A key seen twice keeps its later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    address = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    detailAddress = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    displayAddress = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                }
                9 -> {
                    isRemote = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return ShippingAddress(
            id = id,
            name = name,
            alias = alias,
            phoneNumber = phoneNumber,
            zipCode = zipCode,
            address = address,
            detailAddress = detailAddress,
            displayAddress = displayAddress,
            isDefault = isDefault,
            isRemote = isRemote
        )
    }

    override fun toJson(writer: JsonWriter, value: ShippingAddress?) {
        // Null values are rejected; callers who want to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("delivery_name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value.alias)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("address_detail")
        nullableStringAdapter.toJson(writer, value.detailAddress)
        writer.name("display_address")
        nullableStringAdapter.toJson(writer, value.displayAddress)
        writer.name("is_default")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.name("is_remote")
        nullableBooleanAdapter.toJson(writer, value.isRemote)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(37)
        .append("GeneratedJsonAdapter(").append("ShippingAddress").append(')')
        .toString()
}
