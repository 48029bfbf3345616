/*
 * Reads and writes Picture as a JSON object with picType and picPath. fromJson marks the keys it
 * reads in a bit mask. It uses the primary constructor only when both keys appeared, and otherwise
 * a reflective defaults constructor cached after the first lookup.
 */
package kr.jalveren.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PictureJsonAdapter(moshi: Moshi) : JsonAdapter<Picture>() {
    private val options: JsonReader.Options = JsonReader.Options.of("picType", "picPath")

    /**
     * One nullable String adapter serves both fields.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<Picture>? = null

    override fun fromJson(reader: JsonReader): Picture {
        var picType: String? = null
        var picPath: String? = null
        // Bit 0 tracks picType and bit 1 tracks picPath. A cleared bit means the key was read,
        // even if its value was null.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    picType = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    picPath = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4. If only picPath was read, the mask is -2, so type
        // takes its default.
        return if (mask == -4) {
            Picture(
                type = picType,
                path = picPath
            )
        } else {
            // Integer.TYPE is the primitive int slot for the mask, and it is followed by the
            // defaults-constructor marker, passed as null.
            val localConstructor = constructorRef ?: Picture::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            localConstructor.newInstance(
                picType,
                picPath,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Picture?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("picType")
        stringAdapter.toJson(writer, value.type)
        writer.name("picPath")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 covers the 21-character prefix, 7 for Picture and 1 for the closing
        // parenthesis.
        return StringBuilder(29)
            .append("GeneratedJsonAdapter(")
            .append("Picture")
            .append(')')
            .toString()
    }
}
