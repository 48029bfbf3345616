/*
 * Reads and writes AppUpdateInfo as a JSON object keyed version, title and message, all through
 * one Moshi String adapter. fromJson records which keys appeared in a bitmask. It uses the primary
 * constructor only when all three did, and otherwise the Kotlin defaults constructor, which it
 * finds by reflection once and keeps in constructorRef. toJson writes all three keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.improvement.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppUpdateInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppUpdateInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version", "title", "message")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")
    @Volatile
    private var constructorRef: Constructor<AppUpdateInfo>? = null
    override fun fromJson(reader: JsonReader): AppUpdateInfo {
        var version: String? = null
        var title: String? = null
        var message: String? = null
        // All bits are set to start. Reading version, title or message clears bit 0, 1 or 2, and a
        // bit left set makes the defaults constructor use that property's default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra payload fields
                    // don't fail the parse.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    version = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                    continue
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                    continue
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                    continue
                }
                else -> continue
            }
        }
        reader.endObject()
        // Every property present: call the primary constructor, else the synthetic one that fills in defaults
        return if (mask0 == 0xfffffff8.toInt()) {
            AppUpdateInfo(version, title, message)
        } else {
            // Example: if only title was read, the mask is 0xfffffffd with bits 0 and 2 still set,
            // so version and message take their defaults; an empty object keeps -1 and defaults
            // everything.
            val localConstructor: Constructor<AppUpdateInfo> = this.constructorRef ?:
                AppUpdateInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the DefaultConstructorMarker parameter that the synthetic
            // constructor requires.
            localConstructor.newInstance(version, title, message, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AppUpdateInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 for the prefix, 13 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("AppUpdateInfo").append(')') }
}
