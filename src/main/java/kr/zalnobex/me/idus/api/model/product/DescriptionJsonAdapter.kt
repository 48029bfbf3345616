/*
 * Converts a product description between a JSON object keyed product_uuid and component_list and a
 * Description. fromJson reads both keys in any order and skips any others, then builds a
 * Description from them. toJson writes the same two keys in a fixed order. The component list goes
 * through the List adapter Moshi supplies for DescriptionComponent, which hands each element to
 * whatever adapter Moshi has for that type.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.Types

class DescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Description>() {

    private val options: JsonReader.Options = JsonReader.Options.of("product_uuid", "component_list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productUuid")

    /**
     * Built from a parameterized MutableList type so that Moshi returns a list adapter; the
     * element adapter is looked up once, when this adapter is constructed.
     */
    private val componentListAdapter: JsonAdapter<List<DescriptionComponent>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DescriptionComponent::class.java
            ),
            emptySet(), "descriptionComponents"
        )

    override fun fromJson(reader: JsonReader): Description? {
        var productUuid: String? = null
        var descriptionComponents: List<DescriptionComponent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productUuid = stringAdapter.fromJson(reader)
                }
                1 -> {
                    descriptionComponents = componentListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the object reach the constructor as null.
        return Description(productUuid, descriptionComponents)
    }

    override fun toJson(writer: l_2, value: Description?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)

        writer.name("component_list")
        componentListAdapter.toJson(writer, value.componentList)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Description" + ")"
    }
}
