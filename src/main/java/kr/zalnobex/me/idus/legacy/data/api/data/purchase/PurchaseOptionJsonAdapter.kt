/*
 * Maps PurchaseOption to and from JSON. fromJson reads keys in any order into locals and tracks in
 * a bit mask which of the three defaulted keys were seen. If all three were seen, it calls the
 * constructor directly; otherwise it calls Kotlin's default-argument constructor by reflection, so
 * unseen parameters get their declared defaults. On either path the four fields without defaults
 * must be present and non-null. productUUID and userUUID share one String adapter, and isTemp and
 * isGift share one Boolean adapter.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import moshi.JsonWriter
import moshi.Types
import moshiinternal.Util

class PurchaseOptionJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseOption>() {

    /**
     * The indexes follow this order and match the constructor's parameter positions, which is why
     * indexes 4, 5 and 6 clear bits 4, 5 and 6 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_temp",
        "options",
        "product_uuid",
        "user_uuid",
        "is_gift",
        "desired_ship_date",
        "is_fastest_ship_date",
    )

    private val isTempAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isTemp")

    private val optionsAdapter: JsonAdapter<List<Option>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Option::class.java),
            emptySet(),
            "options",
        )

    private val productUUIDAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productUUID")

    private val desiredShipDateAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desiredShipDate")

    /**
     * javaObjectType asks for the boxed Boolean adapter to match the nullable isFastestShipDate,
     * while isTempAdapter uses the primitive type for the non-null flags.
     */
    private val isFastestShipDateAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFastestShipDate")

    /**
     * Caches the reflected default-argument constructor; Volatile makes a value stored by one
     * thread visible to others, and concurrent first calls may each look it up before one of them
     * stores it.
     */
    @Volatile
    private var constructor: Constructor<PurchaseOption>? = null

    override fun fromJson(reader: JsonReader): PurchaseOption {
        reader.beginObject()
        var isTemp: Boolean? = null
        var optionList: List<Option>? = null
        var productUUID: String? = null
        var userUUID: String? = null
        // isGift starts at its declared default of false; if the key is absent, the reflective
        // path applies the default anyway because bit 4 stays set.
        var isGift: Boolean = false
        var desiredShipDate: String? = null
        var isFastestShipDate: Boolean? = null
        // -1 has every bit set, and a set bit tells the default-argument constructor to use that
        // parameter's default; reading a defaulted key clears its bit.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isTemp = isTempAdapter.fromJson(reader)
                    if (isTemp == null) {
                        throw Util.unexpectedNull(
                            "isTemp",
                            "is_temp",
                            reader
                        )
                    }
                }

                1 -> {
                    optionList = optionsAdapter.fromJson(reader)
                    if (optionList == null) {
                        throw Util.unexpectedNull(
                            "options_",
                            "options",
                            reader
                        )
                    }
                }

                2 -> {
                    productUUID = productUUIDAdapter.fromJson(reader)
                    if (productUUID == null) {
                        throw Util.unexpectedNull(
                            "productUUID",
                            "product_uuid",
                            reader
                        )
                    }
                }

                3 -> {
                    userUUID = productUUIDAdapter.fromJson(reader)
                    if (userUUID == null) {
                        throw Util.unexpectedNull(
                            "userUUID",
                            "user_uuid",
                            reader
                        )
                    }
                }

                4 -> {
                    // A null is rejected even though the field has a default, because the
                    // parameter is a non-null Boolean.
                    isGift = isTempAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isGift", "is_gift", reader
                        )
                    // 0b10000 is 16, which is bit 4, the position of isGift among the constructor
                    // parameters.
                    mask = mask and 0b10000.inv()
                }

                5 -> {
                    desiredShipDate = desiredShipDateAdapter.fromJson(reader)
                    mask = mask and 0b100000.inv()
                }

                6 -> {
                    isFastestShipDate = isFastestShipDateAdapter.fromJson(reader)
                    mask = mask and 0b1000000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 4, 5 and 6 from -1 removes 16 + 32 + 64 = 112, which gives -113. Any other
        // value means at least one defaulted key was absent; for example, reading only is_gift
        // gives -1 and not 16 = -17.
        if (mask == -113) {
            // All parameters with defaults are set, invoke the constructor directly
            if (isTemp == null) {
                throw Util.missingProperty("isTemp", "is_temp", reader)
            }
            if (optionList == null) {
                throw Util.missingProperty("options_", "options", reader)
            }
            if (productUUID == null) {
                throw Util.missingProperty("productUUID", "product_uuid", reader)
            }
            if (userUUID == null) {
                throw Util.missingProperty("userUUID", "user_uuid", reader)
            }
            return PurchaseOption(
                isTemp,
                optionList,
                productUUID,
                userUUID,
                isGift,
                desiredShipDate,
                isFastestShipDate,
            )
        } else {
            // Reflection with all parameters, use the cached constructor
            val localConstructor = run {
                val localConstructor = constructor
                // This parameter list matches the constructor Kotlin generates for default
                // arguments: the seven properties, an Int bit mask, and then a marker type from
                // Util.
                localConstructor ?: PurchaseOption::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructor = it
                }
            }
            // The required-field checks run after the constructor lookup, so a missing required
            // key still causes the one-time reflective lookup before it fails.
            if (isTemp == null) {
                throw Util.missingProperty(
                    "isTemp",
                    "is_temp",
                    reader
                )
            }
            if (optionList == null) {
                throw Util.missingProperty(
                    "options_",
                    "options",
                    reader
                )
            }
            if (productUUID == null) {
                throw Util.missingProperty(
                    "productUUID",
                    "product_uuid",
                    reader
                )
            }
            if (userUUID == null) {
                throw Util.missingProperty(
                    "userUUID",
                    "user_uuid",
                    reader
                )
            }
            // The trailing null fills the marker parameter. If only is_gift was read, bits 5 and 6
            // stay set in mask, so desiredShipDate and isFastestShipDate take their defaults of
            // null.
            return localConstructor.newInstance(
                isTemp,
                optionList,
                productUUID,
                userUUID,
                isGift,
                desiredShipDate,
                isFastestShipDate,
                mask,
                null,
            )
        }
    }

    /**
     * Every key is written, including the optional ones; how a null value appears in the output is
     * left to the writer and the adapters.
     */
    override fun toJson(writer: JsonWriter, value: PurchaseOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_temp")
        isTempAdapter.toJson(writer, value.isTemp)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.name("product_uuid")
        productUUIDAdapter.toJson(writer, value.productUUID)
        writer.name("user_uuid")
        productUUIDAdapter.toJson(writer, value.userUUID)
        writer.name("is_gift")
        isTempAdapter.toJson(writer, value.isGift)
        writer.name("desired_ship_date")
        desiredShipDateAdapter.toJson(writer, value.desiredShipDate)
        writer.name("is_fastest_ship_date")
        isFastestShipDateAdapter.toJson(writer, value.isFastestShipDate)
        writer.endObject()
    }

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(PurchaseOption)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("PurchaseOption")
        append(')')
    }

}
