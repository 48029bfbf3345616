/*
 * Maps AttributeReport to and from the JSON keys trust_center_url and user_guide using Moshi's
 * streaming API. Adapters are looked up once per instance. The user_guide list adapter handles
 * each element through the adapter Moshi holds for AttributeReportDescription. Reading tolerates
 * missing, null and unknown keys and leaves absent fields null; writing emits both keys every
 * time.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AttributeReportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttributeReport>() {

    /**
     * The order defines the selectName indexes: 0 for trust_center_url and 1 for user_guide.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("trust_center_url", "user_guide")

    private val reportCenterUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reportCenterUrl")

    /**
     * The parameterized type keeps the element class, so nested objects decode as
     * AttributeReportDescription rather than as generic maps.
     */
    private val attributeReportDescriptionsAdapter: JsonAdapter<List<AttributeReportDescription>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AttributeReportDescription::class.java
            ), emptySet(), "attributeReportDescription"
        )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AttributeReport").append(')')
    }

    override fun fromJson(reader: JsonReader): AttributeReport {
        var reportCenterUrl: String? = null
        var attributeReportDescriptions: List<AttributeReportDescription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"user_guide": [], "x": 1} yields a null reportCenterUrl and an empty list,
            // and x is skipped through the -1 branch.
            when (reader.selectName(options)) {
                0 -> reportCenterUrl = reportCenterUrlAdapter.fromJson(reader)
                1 -> attributeReportDescriptions = attributeReportDescriptionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so a missing key never causes an error here.
        return AttributeReport(
            reportCenterUrl = reportCenterUrl,
            attributeReportDescription = attributeReportDescriptions
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttributeReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trust_center_url")
        reportCenterUrlAdapter.toJson(writer, value_.reportCenterUrl)
        writer.name("user_guide")
        attributeReportDescriptionsAdapter.toJson(writer, value_.attributeReportDescription)
        writer.endObject()
    }
}
