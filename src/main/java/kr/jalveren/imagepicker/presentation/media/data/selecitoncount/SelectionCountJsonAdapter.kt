/*
 * Reads and writes SelectionCount as a JSON object with "min" and "max" keys, passing both values
 * to a single DefaultValueMessage adapter taken from moshi. fromJson records which keys it saw in
 * a bit mask and picks a constructor from that mask. toJson always writes both keys.
 */
package kr.jalveren.imagepicker.presentation.media.data.selecitoncount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.imagepicker.presentation.media.data.DefaultValueMessage
import un.JsonWriter
import vn.Util
import java.lang.reflect.Constructor

class SelectionCountJsonAdapter(moshi: Moshi) : JsonAdapter<SelectionCount>() {

    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    private val defaultValueMessageAdapter: JsonAdapter<DefaultValueMessage?> =
        moshi.adapter(DefaultValueMessage::class.java, emptySet(), "min")

    @Volatile
    private var constructorRef: Constructor<SelectionCount>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SelectionCount)"

    override fun fromJson(reader: JsonReader): SelectionCount {
        var minVal: DefaultValueMessage? = null
        var maxVal: DefaultValueMessage? = null
        // Starts with all bits set. Bit 0 is cleared when "min" is read and bit 1 when "max" is
        // read, so any bit still set marks a missing key.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    minVal = defaultValueMessageAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    maxVal = defaultValueMessageAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // With both keys present, the mask is -1 & ~1 & ~2 = -4, so the plain constructor is used.
        // With only "min", the mask is -2, and the still-set bit 1 makes the defaults constructor
        // give max its default.
        return if (mask == -4) {
            SelectionCount(minVal, maxVal)
        } else {
            // The reflective lookup of the defaults constructor runs once and is then kept in
            // constructorRef.
            val constructor = constructorRef
                ?: SelectionCount::class.java.getDeclaredConstructor(
                    DefaultValueMessage::class.java,
                    DefaultValueMessage::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            constructor.newInstance(
                minVal,
                maxVal,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SelectionCount?) {
        // A null SelectionCount is rejected here, while null min or max fields go on to the inner
        // adapter.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("min"); defaultValueMessageAdapter.toJson(writer, value_.min)
        writer.name("max"); defaultValueMessageAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
