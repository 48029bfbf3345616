/*
 * Converts AppUpdateInfo to and from a JSON object with "version", "title" and "message" keys, all
 * read and written through one nullable-string adapter obtained from Moshi at construction.
 * fromJson records in a bitmask which keys appeared and picks the constructor from it; toJson
 * writes the three keys in a fixed order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import un.l_2
import com.squareup.moshi.internal.Util

class AppUpdateInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppUpdateInfo>() {
    /**
     * Index order sets what selectName returns, so branches 0, 1 and 2 in fromJson must stay
     * aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version",
        "title",
        "message",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<AppUpdateInfo>? = null

    override fun fromJson(reader: JsonReader): AppUpdateInfo {
        var version: String? = null
        var title: String? = null
        var message: String? = null
        // All bits start set; reading version clears bit 0, title bit 1 and message bit 2, even
        // when the value is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three keys were read. With only "title" present the mask is
        // 0xfffffffd, so bits 0 and 2 make the defaults constructor give version and message their
        // null defaults.
        return if (mask == 0xfffffff8.toInt()) {
            AppUpdateInfo(
                version = version,
                title = title,
                message = message
            )
        } else {
            val localConstructor = constructorRef ?:
            AppUpdateInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                version,
                title,
                message,
                mask,
                null)
        }
    }

    override fun toJson(
        writer: l_2,
        value: AppUpdateInfo?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 35 = 21 + 13 + 1 characters of the built string.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AppUpdateInfo").append(')') }
}
