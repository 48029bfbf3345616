/*
 * Converts VirtualAccountDeliveryInfo to and from JSON and chooses between two ways to build the
 * object. fromJson reads the five keys into locals and uses a bit mask to track whether
 * isChangeable appeared. When it did, the normal constructor is called. When it didn't, the Kotlin
 * default-arguments constructor is looked up by reflection, cached in constructorRef, and called
 * with the mask so isChangeable takes its declared default. toJson writes all five keys under the
 * same names fromJson reads.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VirtualAccountDeliveryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VirtualAccountDeliveryInfo>() {

    private val options = JsonReader.Options.of("deliveryName", "deliveryPhone", "safe_phone_number", "deliveryAddress", "isChangeable")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "deliveryName"
    )

    /**
     * Looks up the adapter by the boxed Boolean class, matching the nullable Boolean? property.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isChangeable"
    )

    @Volatile
    private var constructorRef: Constructor<VirtualAccountDeliveryInfo>? = null

    override fun fromJson(reader: JsonReader): VirtualAccountDeliveryInfo {
        var deliveryName: String? = null
        var deliveryPhone: String? = null
        var safePhoneNumber: String? = null
        var deliveryAddress: String? = null
        var isChangeable: Boolean? = null
        // Default-argument mask; bit 4 is cleared once isChangeable was read
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deliveryName = stringAdapter.fromJson(reader)
                }
                1 -> {
                    deliveryPhone = stringAdapter.fromJson(reader)
                }
                2 -> {
                    safePhoneNumber = stringAdapter.fromJson(reader)
                }
                3 -> {
                    deliveryAddress = stringAdapter.fromJson(reader)
                }
                4 -> {
                    isChangeable = booleanAdapter.fromJson(reader)
                    mask = -17
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"deliveryName":"A","isChangeable":true} sets mask to -17 and takes this direct
        // path; {"deliveryName":"A"} leaves mask at -1 and falls to the reflective path.
        if (mask == -17) {
            return VirtualAccountDeliveryInfo(deliveryName, deliveryPhone, safePhoneNumber, deliveryAddress, isChangeable)
        } else {
            // Use the synthetic default-arguments constructor so isChangeable gets its default
            val localConstructor = constructorRef
                ?: VirtualAccountDeliveryInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Argument order must match the lookup above: the five fields, the mask, then null for
            // the marker parameter; bits set for fields without defaults are ignored by that
            // constructor.
            return localConstructor.newInstance(deliveryName, deliveryPhone, safePhoneNumber, deliveryAddress,isChangeable, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VirtualAccountDeliveryInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("deliveryName")
        stringAdapter.toJson(writer, value_.deliveryName)
        writer.name("deliveryPhone")
        stringAdapter.toJson(writer, value_.deliveryPhone)
        writer.name("safe_phone_number")
        stringAdapter.toJson(writer, value_.safePhoneNumber)
        writer.name("deliveryAddress")
        stringAdapter.toJson(writer, value_.deliveryAddress)
        writer.name("isChangeable")
        booleanAdapter.toJson(writer, value_.isChangeable)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(VirtualAccountDeliveryInfo)"

}
