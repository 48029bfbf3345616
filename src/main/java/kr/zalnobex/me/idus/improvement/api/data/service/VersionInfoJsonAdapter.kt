/*
 * Reads and writes VersionInfo as a JSON object keyed platform, last_version, recommend and
 * minimum. Two delegates serve the four properties: one String adapter for the first two and one
 * AppUpdateInfo adapter for both nested notices. fromJson clears one mask bit per key read. It
 * builds through the primary constructor when all four keys appeared, and otherwise through the
 * cached defaults constructor. toJson writes the four keys in that same order.
 */
package kr.zalnobex.me.idus.improvement.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VersionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionInfo>() {
    /**
     * selectName indices are platform 0, last_version 1, recommend 2 and minimum 3; unmatched
     * names give -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "last_version", "recommend", "minimum")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "platform")
    private val appUpdateInfoAdapter: JsonAdapter<AppUpdateInfo?> = moshi.adapter(AppUpdateInfo::class.java, emptySet(), "recommend")
    @Volatile
    private var constructorRef: Constructor<VersionInfo>? = null
    override fun fromJson(reader: JsonReader): VersionInfo {
        var platform: String? = null
        var lastVersion: String? = null
        var recommend: AppUpdateInfo? = null
        var minimum: AppUpdateInfo? = null
        // Bits 0 to 3 follow the option indices; clearing all four gives 0xfffffff0.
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
                    platform = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                    continue
                }
                1 -> {
                    lastVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                    continue
                }
                2 -> {
                    recommend = appUpdateInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                    continue
                }
                3 -> {
                    minimum = appUpdateInfoAdapter.fromJson(reader)
                    // Clears bit 3. A repeated key just replaces the earlier value, since clearing
                    // a bit twice changes nothing.
                    mask0 = mask0 and 0xfffffff7.toInt()
                    continue
                }
                else -> continue
            }
        }
        reader.endObject()
        // Every property present: call the primary constructor, else the synthetic one that fills in defaults
        return if (mask0 == 0xfffffff0.toInt()) {
            VersionInfo(platform, lastVersion, recommend, minimum)
        } else {
            // Example: reading only platform and recommend clears bits 0 and 2, giving mask
            // 0xfffffffa, so lastVersion and minimum take their defaults.
            val localConstructor: Constructor<VersionInfo> = this.constructorRef ?:
                VersionInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, AppUpdateInfo::class.java, AppUpdateInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(platform, lastVersion, recommend, minimum, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VersionInfo?) {
        // A null value throws here; callers that may pass null need the adapter wrapped in
        // nullSafe().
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
        writer.endObject()
    }

    /**
     * 33 is 21 for the prefix, 11 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("VersionInfo").append(')') }
}
