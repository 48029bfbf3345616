/*
 * Reads and writes ServiceInfo as a JSON object with keys version_info and display-category. Each
 * nested object goes to the adapter Moshi supplies for VersionInfo or DisplayCategoryInfo. Parsing
 * records the keys it sees in a two-bit mask. It picks the primary constructor only when both keys
 * appeared, and otherwise the reflectively found defaults constructor cached in constructorRef.
 */
package kr.zalnobex.me.idus.improvement.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceInfo>() {
    /**
     * Positions are the selectName results: version_info is 0 and display-category is 1. These
     * JSON names differ from the Kotlin property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version_info", "display-category")
    private val versionInfoAdapter: JsonAdapter<VersionInfo?> = moshi.adapter(VersionInfo::class.java, emptySet(), "versionInfo")
    private val displayCategoryInfoAdapter: JsonAdapter<DisplayCategoryInfo?> = moshi.adapter(DisplayCategoryInfo::class.java, emptySet(), "displayCategoryInfo")
    /**
     * Null until the first partial object is built, and reused after that; volatile makes one
     * thread's write visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceInfo>? = null
    override fun fromJson(reader: JsonReader): ServiceInfo {
        var versionInfo: VersionInfo? = null
        var displayCategoryInfo: DisplayCategoryInfo? = null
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
                    // The delegate parses the nested object whole before the loop reads the next
                    // key.
                    versionInfo = versionInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                    continue
                }
                1 -> {
                    displayCategoryInfo = displayCategoryInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                    continue
                }
                else -> continue
            }
        }
        reader.endObject()
        // Every property present: call the primary constructor, else the synthetic one that fills in defaults
        return if (mask0 == 0xfffffffc.toInt()) {
            ServiceInfo(versionInfo, displayCategoryInfo)
        } else {
            // Example: if only version_info was read, the mask is 0xfffffffe, and the set bit 1
            // makes displayCategoryInfo take its default. Reading both keys gives 0xfffffffc and
            // takes the branch above.
            val localConstructor: Constructor<ServiceInfo> = this.constructorRef ?:
                ServiceInfo::class.java.getDeclaredConstructor(VersionInfo::class.java, DisplayCategoryInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(versionInfo, displayCategoryInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ServiceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version_info")
        versionInfoAdapter.toJson(writer, value.versionInfo)
        writer.name("display-category")
        displayCategoryInfoAdapter.toJson(writer, value.displayCategoryInfo)
        writer.endObject()
    }

    /**
     * 33 is 21 for the prefix, 11 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ServiceInfo").append(')') }
}
