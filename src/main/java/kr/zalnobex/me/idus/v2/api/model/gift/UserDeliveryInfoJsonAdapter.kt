/*
 * Converts UserDeliveryInfo to and from a JSON object with snake_case keys through Moshi. fromJson
 * reads the object once, sends each known key by its options index to a shared String or Boolean
 * adapter, and keeps the values in locals until it builds the object. toJson writes all seven keys
 * in a fixed order, reusing the same two adapters, which are fetched once at construction.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

import kr.zalnobex.me.idus.v2.api.model.gift.UserDeliveryInfo

class UserDeliveryInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDeliveryInfo>() {
    /**
     * Each name's position here is the number matched in fromJson's when branches, so inserting or
     * reordering a name means renumbering them; for example "is_remote" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery_address",
        "delivery_name", "delivery_phone", "is_remote", "uuid", "origin_number",
        "use_safe_number")
    /**
     * This single nullable String adapter serves all five text properties, and the Boolean adapter
     * below serves both flags.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "deliveryAddress")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isRemote")

    override fun fromJson(reader: JsonReader): UserDeliveryInfo {
        // All properties start as null, so a key missing from the input just leaves that property
        // null; nothing is required, and a repeated key keeps its last value.
        var deliveryAddress: String? = null
        var deliveryName: String? = null
        var deliveryPhone: String? = null
        var isRemote: Boolean? = null
        var uuid: String? = null
        var originNumber: String? = null
        var useSafeNumber: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deliveryAddress = nullableStringAdapter.fromJson(reader)
                1 -> deliveryName = nullableStringAdapter.fromJson(reader)
                2 -> deliveryPhone = nullableStringAdapter.fromJson(reader)
                3 -> isRemote = nullableBooleanAdapter.fromJson(reader)
                4 -> uuid = nullableStringAdapter.fromJson(reader)
                5 -> originNumber = nullableStringAdapter.fromJson(reader)
                6 -> useSafeNumber = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue drops its whole value, nested
                    // content included, so the next hasNext starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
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
        // A null object throws rather than writing JSON null; null properties instead go through
        // the nullable adapters, and whether their keys are emitted depends on the writer's
        // serializeNulls setting.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("delivery_address")
        nullableStringAdapter.toJson(writer, value.deliveryAddress)
        writer.name("delivery_name")
        nullableStringAdapter.toJson(writer, value.deliveryName)
        writer.name("delivery_phone")
        nullableStringAdapter.toJson(writer, value.deliveryPhone)
        writer.name("is_remote")
        nullableBooleanAdapter.toJson(writer, value.isRemote)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("origin_number")
        nullableStringAdapter.toJson(writer, value.originNumber)
        writer.name("use_safe_number")
        nullableBooleanAdapter.toJson(writer, value.useSafeNumber)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 16 for the
     * type name, 1 for ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserDeliveryInfo").append(')')
    }
}
