/*
 * Converts IdusCs to and from JSON objects with title and desc keys. fromJson tracks the keys it
 * finds in a two-bit mask. When both appeared, it calls the primary constructor. Otherwise it uses
 * the cached defaults constructor, so missing properties take their declared null defaults.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IdusCsJsonAdapter(moshi: Moshi) : JsonAdapter<IdusCs>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "desc")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile private var constructorRef: Constructor<IdusCs>? = null

    override fun fromJson(reader: JsonReader): IdusCs {
        var title: String? = null
        var desc: String? = null
        // Reading title clears the bit of value 1, and reading desc clears the bit of value 2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with both bits cleared. Example: a body with only title leaves mask -2, with
        // bit value 2 still set, so desc comes from its default through the reflective path.
        return if (mask == -4) {
            IdusCs(
                title = title,
                desc = desc
            )
        } else {
            // The constructor is looked up once and cached in constructorRef. Its arguments are
            // the two values, the mask and a null marker.
            val localConstructor: Constructor<IdusCs> = constructorRef ?: IdusCs::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                title,
                desc,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IdusCs?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    /**
     * 28 = 21 + 6 + 1 characters of the returned label.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("IdusCs").append(')')
    }
}
