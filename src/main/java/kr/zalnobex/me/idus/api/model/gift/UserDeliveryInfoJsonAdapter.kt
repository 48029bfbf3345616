/*
 * Converts UserDeliveryInfo to and from a JSON object. fromJson matches each key to its index in
 * options and hands the value to a shared String or Boolean adapter. toJson writes all seven keys
 * in a fixed order. Every field is nullable, so a key that is missing or explicitly null both give
 * null.
 */
package kr.zalnobex.me.idus.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class UserDeliveryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDeliveryInfo>() {

    /**
     * The index of each name here is the number matched in fromJson's when, from 0 for
     * delivery_address to 6 for use_safe_number. Reordering the list without changing the branches
     * puts values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("delivery_address", "delivery_name", "delivery_phone", "is_remote", "uuid", "origin_number", "use_safe_number")

    /**
     * This one nullable String adapter serves all five string fields. The "deliveryAddress"
     * argument is only the field name given to Moshi.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "deliveryAddress")
    /**
     * javaObjectType asks for java.lang.Boolean rather than primitive boolean, so a JSON null can
     * come back as null.
     */
    private val booleanNullableAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isRemote")

    override fun fromJson(reader: JsonReader): UserDeliveryInfo {
        reader.beginObject()

        var deliveryAddress: String? = null
        var deliveryName: String? = null
        var deliveryPhone: String? = null
        var isRemote: Boolean? = null
        var uuid: String? = null
        var originNumber: String? = null
        var useSafeNumber: Boolean? = null

        // A key that never appears leaves its local at null. If a key repeats, the last value read
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both their name and their value skipped, so the reader
                    // stays lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> deliveryAddress = stringAdapter.fromJson(reader)
                1 -> deliveryName = stringAdapter.fromJson(reader)
                2 -> deliveryPhone = stringAdapter.fromJson(reader)
                3 -> isRemote = booleanNullableAdapter.fromJson(reader)
                4 -> uuid = stringAdapter.fromJson(reader)
                5 -> originNumber = stringAdapter.fromJson(reader)
                6 -> useSafeNumber = booleanNullableAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Every field may be null, so there is no check for missing keys before construction.
        return UserDeliveryInfo(
            deliveryAddress = deliveryAddress,
            deliveryName = deliveryName,
            deliveryPhone = deliveryPhone,
            isRemote = isRemote,
            uuid = uuid,
            originNumber = originNumber,
            useSafeNumber = useSafeNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: UserDeliveryInfo?) {
        // A null value is rejected here; callers that need to write null must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("delivery_address")
        stringAdapter.toJson(writer, value.deliveryAddress)
        writer.name("delivery_name")
        stringAdapter.toJson(writer, value.deliveryName)
        writer.name("delivery_phone")
        stringAdapter.toJson(writer, value.deliveryPhone)
        writer.name("is_remote")
        booleanNullableAdapter.toJson(writer, value.isRemote)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("origin_number")
        stringAdapter.toJson(writer, value.originNumber)
        writer.name("use_safe_number")
        booleanNullableAdapter.toJson(writer, value.useSafeNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserDeliveryInfo)"
    }
}
