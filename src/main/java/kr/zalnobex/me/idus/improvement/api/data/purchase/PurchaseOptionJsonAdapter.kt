/*
 * Converts PurchaseOption to and from JSON using shared adapters for booleans, option lists and
 * strings. Reading rejects JSON nulls at once and reports missing required keys after the object
 * closes. A bit mask records whether is_gift, the one defaulted property, was seen, which decides
 * between the ordinary constructor and Kotlin's synthetic default-arguments constructor, found by
 * reflection and cached. Writing always emits all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.improvement.api.data.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonapi.JsonWriter
import com.squareup.moshi.Types
import jsoninternal.Util
import java.lang.reflect.Constructor

class PurchaseOptionJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_temp", "options", "product_uuid", "user_uuid", "is_gift")

    /**
     * Serves both is_temp and is_gift.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isTemp")

    private val optionsAdapter: JsonAdapter<List<Option>> = moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(), "options")

    /**
     * Serves both product_uuid and user_uuid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productUUID")

    @Volatile
    private var constructorRef: Constructor<PurchaseOption>? = null

    override fun fromJson(reader: JsonReader): PurchaseOption {
        var isTemp: Boolean? = null
        var options_: List<Option>? = null
        var productUUID: String? = null
        var userUUID: String? = null
        var isGift = false
        // All bits set means every defaultable parameter keeps its default; bit 4 stands for the
        // fifth parameter, isGift.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isTemp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTemp", "is_temp", reader)
                1 -> options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                2 -> productUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productUUID", "product_uuid", reader)
                3 -> userUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUUID", "user_uuid", reader)
                4 -> {
                    isGift = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGift", "is_gift", reader)
                    // Records that is_gift was supplied: -1 and 0b10000.inv() gives 0xffffffef.
                    mask = mask and 0b10000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when is_gift was read, so every argument is known; if it was absent, mask is
        // still -1.
        return if (mask == 0xffffffef.toInt()) {
            PurchaseOption(isTemp
                ?: throw Util.missingProperty("isTemp", "is_temp", reader), options_
                ?: throw Util.missingProperty("options_", "options", reader), productUUID
                ?: throw Util.missingProperty("productUUID", "product_uuid", reader), userUUID
                ?: throw Util.missingProperty("userUUID", "user_uuid", reader), isGift)
        } else {
            // The synthetic constructor takes the five properties, then the int mask, then a
            // marker parameter that is passed as null.
            val localConstructor = constructorRef
                ?: PurchaseOption::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, List::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }

            // With bit 4 set, the constructor replaces the passed isGift with false; missing
            // required keys still throw before an instance is created.
            localConstructor.newInstance(isTemp ?: throw Util.missingProperty("isTemp", "is_temp", reader), options_
                ?: throw Util.missingProperty("options_", "options", reader), productUUID
                ?: throw Util.missingProperty("productUUID", "product_uuid", reader), userUUID
                ?: throw Util.missingProperty("userUUID", "user_uuid", reader), isGift, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_temp")
        booleanAdapter.toJson(writer, value_.isTemp)

        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)

        writer.name("product_uuid")
        stringAdapter.toJson(writer, value_.productUUID)

        writer.name("user_uuid")
        stringAdapter.toJson(writer, value_.userUUID)

        writer.name("is_gift")
        booleanAdapter.toJson(writer, value_.isGift)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact result length: 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("PurchaseOption")
        append(')')
    }
}
