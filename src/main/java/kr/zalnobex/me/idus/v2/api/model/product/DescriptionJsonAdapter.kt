/*
 * Converts Description to and from a JSON object with keys product_uuid and component_list. The
 * list adapter comes from Moshi for List<DescriptionComponent> and decodes each array element as a
 * DescriptionComponent, so one bad element fails the whole Description.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2
import com.squareup.moshi.Types

class DescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Description>() {
    val options: JsonReader.Options = JsonReader.Options.of("product_uuid", "component_list")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "productUuid")

    /**
     * The name passed here is the Kotlin property name, not the JSON key component_list.
     */
    val listOfDescriptionComponentAdapter: JsonAdapter<List<DescriptionComponent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DescriptionComponent::class.java), emptySet(),
            "descriptionComponents")

    override fun toString(): String {
        // 33 is the exact length of GeneratedJsonAdapter(Description).
        return buildString(33) {
            append("GeneratedJsonAdapter(Description)")
        }
    }

    override fun toJson(writer: m_2, value: Description?) {
        if (value == null) {
            // A null Description throws instead of being written as JSON null; wrap this adapter
            // with nullSafe() for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuid")
        this.stringAdapter.toJson(writer, value.productUuid)
        writer.name("component_list")
        this.listOfDescriptionComponentAdapter.toJson(writer, value.descriptionComponents)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Description {
        reader.beginObject()
        var productUuid: String? = null
        var descriptionComponents: List<DescriptionComponent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> productUuid = this.stringAdapter.fromJson(reader)
                1 -> descriptionComponents =
                        this.listOfDescriptionComponentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without component_list, descriptionComponents is null, which differs from an empty array
        // producing an empty list.
        return Description(productUuid, descriptionComponents)
    }
}
