/*
 * Converts IdusCs to and from a JSON object with "title" and "description" strings. fromJson
 * records which keys were present in a bit mask. If both were read it calls the primary
 * constructor; otherwise it calls Kotlin's defaults constructor so absent fields take their
 * declared defaults. That constructor is found by reflection and cached in constructorRef. toJson
 * writes both keys and throws on a null IdusCs.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IdusCsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdusCs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "title")

    @Volatile
    private var constructorRef: Constructor<IdusCs>? = null

    override fun fromJson(reader: JsonReader): IdusCs {
        var title: String? = null
        var description: String? = null
        // Each field read clears its bit; set bits tell the defaults constructor which values to default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both bits are cleared, -1 and ~1 and ~2 is -4, so every field was present and no
        // default is needed.
        if (mask == -4) {
            return IdusCs(title, description)
        }
        val constructor = constructorRef ?: IdusCs::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For example, reading only title gives mask -2, so bit 1 tells the constructor to default
        // description; the marker argument is passed as null.
        return constructor.newInstance(title, description, mask, null)
    }

    override fun toJson(writer: JsonWriter2, resultSet: IdusCs?) {
        if (resultSet == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, resultSet.title)

        writer.name("description")
        stringAdapter.toJson(writer, resultSet.description)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IdusCs)"
    }


}
