/*
 * Converts Option objects to and from JSON objects with the keys "set" and "quantity". fromJson
 * reads the keys in any order and records in a bit mask which ones appeared. When both are present
 * it builds the Option directly; otherwise it goes through the reflective defaults constructor, so
 * absent properties get the data class defaults. toJson always writes both keys. The nested
 * adapters come from the Moshi instance passed in and are built once per adapter instance.
 */
package kr.zalnobex.me.idus.improvement.api.data.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import moshi.JsonWriter
import moshi.Types
import moshiinternal.Util

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
    /**
     * Key indices here are what selectName returns: 0 for "set", 1 for "quantity" and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("set", "quantity")

    private val setAdapter: JsonAdapter<List<Set>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Set::class.java), emptySet(), "set")

    private val quantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

    /**
     * Cached reflective constructor, looked up for the first object that lacks a key and reused
     * afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<Option>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Option)"

    override fun fromJson(reader: JsonReader): Option {
        var set: List<Set>? = null
        var quantity = 0
        // All bits start set, and clearing bit i marks property i as read. Example: JSON holding
        // only "set" leaves mask0 = -2, and the still-set bit 1 tells the constructor to default
        // quantity to 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    set = setAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }

                1 -> {
                    // An explicit JSON null for quantity is rejected instead of defaulted.
                    quantity = quantityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "quantity", "quantity", reader
                        )
                    mask0 = mask0 and 0x0002.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            // Every field was read, so the primary constructor is enough.
            return Option(set, quantity)
        }
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            @Suppress("UNCHECKED_CAST")
            constructorRef = Option::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef!!.newInstance(
                set, quantity, mask0, null
            )
        } else {
            localConstructor.newInstance(
                set, quantity, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("set")
        setAdapter.toJson(writer, value.set)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }
}
