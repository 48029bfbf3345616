/*
 * Converts ProductPointInfo to and from a two-key JSON object, max_add_point and popup. The
 * adapter for each nested type comes from Moshi once, when the adapter is built. fromJson
 * dispatches on the index from options, and toJson writes both keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.MaxAddPoint
import kr.zalnobex.me.idus.v2.api.model.product.PointPopup
import kr.zalnobex.me.idus.v2.api.model.product.ProductPointInfo

class ProductPointInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductPointInfo>() {
    /**
     * Index 0 is max_add_point and index 1 is popup, matching the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "max_add_point", "popup"
    )
    val maxAddPointAdapter: JsonAdapter<MaxAddPoint?> = moshi.adapter(
            MaxAddPoint::class.java,
            emptySet(), "maxAddPoint"
    )
    val pointPopupAdapter: JsonAdapter<PointPopup?> = moshi.adapter(
            PointPopup::class.java,
            emptySet(), "pointPopup"
    )

    /**
     * A missing key leaves its field null, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ProductPointInfo {
        var maxAddPoint: MaxAddPoint? = null
        var pointPopup: PointPopup? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->         maxAddPoint = maxAddPointAdapter.fromJson(reader)
                1 ->         pointPopup = pointPopupAdapter.fromJson(reader)
                -1 ->       {
                    // A key outside options is not consumed by selectName, so its name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductPointInfo(maxAddPoint, pointPopup)
    }

    override fun toJson(writer: JsonWriter, value: ProductPointInfo?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are always named. Whether a null value is emitted depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("max_add_point")
        maxAddPointAdapter.toJson(writer, value!!.maxAddPoint)
        writer.name("popup")
        pointPopupAdapter.toJson(writer, value.pointPopup)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 equals the label length: 21 for the prefix, 16 for the class name and 1 for ")".
        val sb: StringBuilder = StringBuilder(38).apply {
            append("GeneratedJsonAdapter(ProductPointInfo)")
        }
        return sb.toString()
    }
}
