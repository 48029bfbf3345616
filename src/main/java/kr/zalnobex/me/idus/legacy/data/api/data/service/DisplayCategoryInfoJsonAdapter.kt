/*
 * Reads and writes DisplayCategoryInfo as a JSON object with a single "version" string key,
 * skipping any other key on read. fromJson uses a one-bit mask to choose between the plain
 * constructor and a reflected defaults constructor, which is cached after its first use.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import un.l_2
import com.squareup.moshi.internal.Util

class DisplayCategoryInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisplayCategoryInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<DisplayCategoryInfo>? = null

    override fun fromJson(reader: JsonReader): DisplayCategoryInfo {
        var version: String? = null
        // -1 means "version" has not been seen; since only bit 0 matters, reading the key sets the
        // mask to 0xfffffffe outright instead of clearing a bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With "version" present the plain constructor runs; for an empty object the mask stays
        // -1, so the defaults constructor receives all bits set and gives version its default
        // null.
        return if (mask == 0xfffffffe.toInt()) {
            DisplayCategoryInfo(
                version = version
            )
        } else {
            val localConstructor = constructorRef ?:
            DisplayCategoryInfo::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it }
            localConstructor.newInstance(
                version,
                mask,
                null)
        }
    }

    override fun toJson(
        writer: l_2,
        value: DisplayCategoryInfo?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * 41 = 21 + 19 + 1 characters of the result.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DisplayCategoryInfo").append(')') }
}
