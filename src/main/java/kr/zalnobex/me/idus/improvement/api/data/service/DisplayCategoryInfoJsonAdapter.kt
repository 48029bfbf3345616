/*
 * Reads and writes DisplayCategoryInfo as a JSON object with a single version key. One mask bit
 * tracks whether version was read. The primary constructor is used when it was, and the cached
 * defaults constructor otherwise.
 */
package kr.zalnobex.me.idus.improvement.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisplayCategoryInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisplayCategoryInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")
    @Volatile
    private var constructorRef: Constructor<DisplayCategoryInfo>? = null
    override fun fromJson(reader: JsonReader): DisplayCategoryInfo {
        var version: String? = null
        // Only bit 0 matters here, and it is cleared when version is read, so the full-object
        // value is 0xfffffffe rather than 0.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    version = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                    continue
                }
                else -> continue
            }
        }
        reader.endObject()
        // Every property present: call the primary constructor, else the synthetic one that fills in defaults
        return if (mask0 == 0xfffffffe.toInt()) {
            DisplayCategoryInfo(version)
        } else {
            val localConstructor: Constructor<DisplayCategoryInfo> = this.constructorRef ?:
                DisplayCategoryInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Reached only when version never appeared, e.g. for {}, where the mask stays -1 and
            // version takes its default.
            localConstructor.newInstance(version, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DisplayCategoryInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * 41 is 21 for the prefix, 19 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("DisplayCategoryInfo").append(')') }
}
