/*
 * Converts VersionInfo to and from a JSON object with five keys. fromJson walks the object once.
 * It sends each known key, by its index in options, to a shared String or AppUpdateInfo adapter
 * and clears one bit of a mask for each key it reads. When all five keys were seen it calls the
 * plain constructor; otherwise it reflectively calls the constructor that also takes the mask and
 * a DefaultConstructorMarker, caching that lookup. toJson writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter
import kotlin.jvm.internal.DefaultConstructorMarker

class VersionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionInfo>() {

    /**
     * The order of keys here fixes the indices returned by selectName: index 0 is platform and 4
     * is os_minimum. Reordering means changing the when branches and the mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "platform",
        "last_version",
        "recommend",
        "minimum",
        "os_minimum"
    )

    /**
     * Shared by platform and last_version.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    /**
     * Shared by recommend, minimum and os_minimum.
     */
    private val appUpdateInfoAdapter: JsonAdapter<AppUpdateInfo> =
        moshi.adapter(AppUpdateInfo::class.java, emptySet(), "recommend")

    @Volatile
    private var constructorCache: Constructor<VersionInfo>? = null

    override fun fromJson(reader: JsonReader): VersionInfo {
        // Starts with every bit set; bit n is cleared when the key at index n is read, so bits
        // still set mark keys absent from the JSON.
        var mask = -1

        var platform: String? = null
        var lastVersion: String? = null
        var recommend: AppUpdateInfo? = null
        var minimum: AppUpdateInfo? = null
        var osMinimum: AppUpdateInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    platform = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    lastVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    recommend = appUpdateInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    minimum = appUpdateInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    osMinimum = appUpdateInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()

        // All five low bits cleared means every key was present. Example: reading only platform
        // and minimum leaves mask at 0xFFFFFFF6, which fails this test and takes the reflective
        // path with bits 1, 2 and 4 still set.
        if (mask == 0xFFFFFFE0.toInt()) {
            return VersionInfo(
                platform,
                lastVersion,
                recommend,
                minimum,
                osMinimum
            )
        }

        // Looked up once and kept in the @Volatile field so later calls skip reflection; threads
        // racing here may each look it up, and the last write wins.
        val constructor = constructorCache
            ?: VersionInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                AppUpdateInfo::class.java,
                AppUpdateInfo::class.java,
                AppUpdateInfo::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorCache = it }
        // The trailing null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(
            platform,
            lastVersion,
            recommend,
            minimum,
            osMinimum,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: VersionInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("last_version")
        stringAdapter.toJson(writer, value.lastVersion)
        writer.name("recommend")
        appUpdateInfoAdapter.toJson(writer, value.recommend)
        writer.name("minimum")
        appUpdateInfoAdapter.toJson(writer, value.minimum)
        writer.name("os_minimum")
        appUpdateInfoAdapter.toJson(writer, value.osSupportInfo)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(VersionInfo): 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
            .append("VersionInfo")
            .append(')')
    }
}
