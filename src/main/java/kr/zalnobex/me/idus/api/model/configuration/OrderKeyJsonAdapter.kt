/*
 * Converts OrderKey to and from a JSON object whose single key is "idus_order_key", handing the
 * string to an adapter from the Moshi instance. When that key is present, fromJson calls the
 * constructor directly. When it is absent, fromJson reflectively calls the Kotlin default-argument
 * constructor, so OrderKey's own default for key applies.
 */
package kr.zalnobex.me.idus.api.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import json.JsonWriter

class OrderKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderKey>() {

    @Volatile
    private var constructorRef: Constructor<OrderKey>? = null

    private val options: Options = Options.of("idus_order_key")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): OrderKey {
        var key: String? = null
        // A mask of -1 means the key has not been read; setting it to -2 clears bit 0 once the key
        // is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    mask = -2
                }
                -1 -> {
                    // Keys other than "idus_order_key" are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return if (mask == -2) {
            OrderKey(key)
        } else {
            // When the key is missing, the mask stays -1 and bit 0 stays set, so the default for
            // key is used; the constructor is cached after the first lookup.
            val constructor = constructorRef ?: OrderKey::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }

            constructor.newInstance(key, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderKey?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("idus_order_key")
        stringAdapter.toJson(writer, value.key)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderKey)"
}
