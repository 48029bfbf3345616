/*
 * Streams BenefitInfo as a five-key JSON object, with a single String adapter handling every
 * value. fromJson fills one local per matched key and constructs BenefitInfo after endObject.
 * toJson writes the keys in the order options lists them. Unknown keys are consumed and dropped.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BenefitInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenefitInfo>() {

    /**
     * Each key's index selects its when branch in fromJson; for example, description_html_tag is 2
     * and lands in descriptionHtml, so reordering one side without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title",
            "description_html_tag", "sub_description", "button")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BenefitInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): BenefitInfo {
        var title: String? = null
        var subTitle: String? = null
        var descriptionHtml: String? = null
        var subDescription: String? = null
        var button: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> subTitle = stringAdapter.fromJson(reader)
                2 -> descriptionHtml = stringAdapter.fromJson(reader)
                3 -> subDescription = stringAdapter.fromJson(reader)
                4 -> button = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Both skips are needed because selectName does not consume a name it fails to
                    // match.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BenefitInfo(title, subTitle, descriptionHtml, subDescription, button)
    }

    override fun toJson(writer: JsonWriter, value: BenefitInfo?) {
        // Null is rejected here because toJson has no object to write; wrapping the adapter with
        // nullSafe() makes the wrapper emit a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("description_html_tag")
        stringAdapter.toJson(writer, value.descriptionHtml)
        writer.name("sub_description")
        stringAdapter.toJson(writer, value.subDescription)
        writer.name("button")
        stringAdapter.toJson(writer, value.button)
        writer.endObject()
    }
}
