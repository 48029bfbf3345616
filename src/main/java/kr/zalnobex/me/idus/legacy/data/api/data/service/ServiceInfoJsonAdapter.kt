/*
 * Converts ServiceInfo to and from a JSON object with three nested sections, each handed to the
 * adapter Moshi supplies for that section's type, so one call consumes the whole sub-object.
 * fromJson tracks in a bitmask which keys appeared, then builds the result with the plain
 * constructor or a cached reflected defaults constructor; toJson writes all three sections in a
 * fixed order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import un.l_2
import com.squareup.moshi.internal.Util

class ServiceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceInfo>() {
    /**
     * The hyphen in "display-category" must match the incoming key exactly; index order here
     * drives the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version_info",
        "display-category",
        "business_info",
    )

    private val nullableVersionInfoAdapter: JsonAdapter<VersionInfo?> =
        moshi.adapter(VersionInfo::class.java, emptySet(), "versionInfo")

    private val nullableDisplayCategoryInfoAdapter: JsonAdapter<DisplayCategoryInfo?> =
        moshi.adapter(DisplayCategoryInfo::class.java, emptySet(), "displayCategoryInfo")

    private val nullableBusinessInfoAdapter: JsonAdapter<BusinessInfo?> =
        moshi.adapter(BusinessInfo::class.java, emptySet(), "businessInfo")

    @Volatile
    private var constructorRef: Constructor<ServiceInfo>? = null

    override fun fromJson(reader: JsonReader): ServiceInfo {
        var versionInfo: VersionInfo? = null
        var displayCategoryInfo: DisplayCategoryInfo? = null
        var businessInfo: BusinessInfo? = null
        // Bit 0 is versionInfo, bit 1 displayCategoryInfo and bit 2 businessInfo; a bit is cleared
        // whenever its key is read, even if the value is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    versionInfo = nullableVersionInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    displayCategoryInfo = nullableDisplayCategoryInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    businessInfo = nullableBusinessInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three keys were read. Otherwise, e.g. with only "version_info"
        // present, the mask is 0xfffffffe, so bits 1 and 2 tell the defaults constructor to use
        // null for displayCategoryInfo and businessInfo.
        return if (mask == 0xfffffff8.toInt()) {
            ServiceInfo(
                versionInfo = versionInfo,
                displayCategoryInfo = displayCategoryInfo,
                businessInfo = businessInfo,
            )
        } else {
            // Looked up once and kept in constructorRef; its trailing Int and marker parameters
            // take the bitmask and the Kotlin default-constructor marker, which is passed as null.
            val localConstructor = constructorRef ?: ServiceInfo::class.java
                .getDeclaredConstructor(
                        VersionInfo::class.java,
                        DisplayCategoryInfo::class.java,
                        BusinessInfo::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                .also { constructorRef = it }
            localConstructor.newInstance(
                versionInfo,
                displayCategoryInfo,
                businessInfo,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: l_2,
        value: ServiceInfo?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version_info")
        nullableVersionInfoAdapter.toJson(writer, value.versionInfo)
        writer.name("display-category")
        nullableDisplayCategoryInfoAdapter.toJson(writer, value.displayCategoryInfo)
        writer.name("business_info")
        nullableBusinessInfoAdapter.toJson(writer, value.businessInfo)
        writer.endObject()
    }

    /**
     * 33 = 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ServiceInfo").append(')') }
}
