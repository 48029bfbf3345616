/*
 * Reads and writes Set values as JSON objects with the keys "title", "name" and "price". title and
 * name share one String adapter, and price uses a boxed Int adapter, so each of the three
 * properties accepts a JSON null without throwing. fromJson clears one of three mask bits per key
 * it sees. It calls Set(title, name, price) when all three keys appear and otherwise uses the
 * cached reflective defaults constructor. toJson writes the three keys in that order.
 */
package kr.zalnobex.me.idus.improvement.api.data.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import moshi.JsonWriter
import moshiinternal.Util

class SetJsonAdapter(moshi: Moshi) : JsonAdapter<Set>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "name", "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType yields the boxed Integer adapter, which matches the nullable price and the
     * Integer parameter in the constructor lookup below.
     */
    private val priceAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<Set>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Set)"

    override fun fromJson(reader: JsonReader): Set {
        var title: String? = null
        var name: String? = null
        var price: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    price = priceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are cleared. Example: a missing price leaves mask0 = -1 and ~1 and
        // ~2 = -4, so the defaults constructor supplies price.
        if (mask0 == -8) {
            // Every field was read, so the primary constructor is enough.
            return Set(title, name, price)
        }
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            // The types must match Set's defaults constructor exactly: String, String and Integer
            // for the properties, then the primitive int mask and the marker.
            // getDeclaredConstructor throws if they do not.
            @Suppress("UNCHECKED_CAST")
            constructorRef = Set::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef!!.newInstance(
                title, name, price, mask0, null
            )
        } else {
            localConstructor.newInstance(
                title, name, price, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Set?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.endObject()
    }
}
