/*
 * Reads and writes Address as a JSON object keyed as in options. fromJson gathers each field and
 * records in a bit mask which keys appeared. It builds Address directly when all of them did, and
 * otherwise goes through the reflective defaults constructor cached in constructorRef.
 */
package kr.jalveren.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * The key order here fixes the indices that selectName returns, and both the when branches and
     * the mask bits rely on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "deliveryName", "deliveryAddress", "deliveryPhone", "safe_phone_number")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Filled on first use; concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    override fun fromJson(reader: JsonReader): Address {
        var uuid: String? = null
        var deliveryName: String? = null
        var deliveryAddress: String? = null
        var deliveryPhone: String? = null
        var safePhoneNumber: String? = null
        // Starts with all bits set. Bit n is cleared when key n is read, even if its value is an
        // explicit JSON null, so a bit that stays set means that parameter takes its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    deliveryName = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    deliveryAddress = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    deliveryPhone = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    safePhoneNumber = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // Unknown keys are skipped by name and value, so the loop stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 4 from -1 gives -32, which means all five keys were present. For
        // example, with only uuid and deliveryName read, the mask is -4 and the reflective path
        // runs.
        return if (mask == -32) {
            Address(
                uuid = uuid,
                deliveryName = deliveryName,
                deliveryAddress = deliveryAddress,
                deliveryPhone = deliveryPhone,
                deliverySafePhone = safePhoneNumber
            )
        } else {
            // The synthetic constructor takes the five values, then the mask, then a marker
            // argument passed as null.
            val localConstructor = constructorRef
                ?: Address::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                uuid,
                deliveryName,
                deliveryAddress,
                deliveryPhone,
                safePhoneNumber,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("deliveryName")
        stringAdapter.toJson(writer, value.deliveryName)
        writer.name("deliveryAddress")
        stringAdapter.toJson(writer, value.deliveryAddress)
        writer.name("deliveryPhone")
        stringAdapter.toJson(writer, value.deliveryPhone)
        writer.name("safe_phone_number")
        stringAdapter.toJson(writer, value.deliverySafePhone)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 is 21 characters for the prefix, plus 7 for Address, plus 1 for the closing
        // parenthesis.
        return StringBuilder(29)
            .append("GeneratedJsonAdapter(")
            .append("Address")
            .append(')')
            .toString()
    }
}
