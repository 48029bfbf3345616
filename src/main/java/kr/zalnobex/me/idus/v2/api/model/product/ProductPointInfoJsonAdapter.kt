/*
 * Converts ProductPointInfo to and from a JSON object with the two keys max_add_point and popup.
 * Both values are nested objects whose parsing is left to the MaxAddPoint and PointPopup adapters
 * that the Moshi instance provides. fromJson tolerates missing, repeated and unknown keys, and
 * toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductPointInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductPointInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max_add_point",
        "popup")

    /**
     * Both nested adapters are looked up once here, so any custom adapter registered in this Moshi
     * instance for MaxAddPoint or PointPopup is the one used.
     */
    private val maxAddPointAdapter: JsonAdapter<MaxAddPoint> = moshi.adapter(MaxAddPoint::class.java,
        emptySet(), "maxAddPoint")

    private val pointPopupAdapter: JsonAdapter<PointPopup> = moshi.adapter(PointPopup::class.java, emptySet(),
        "pointPopup")

    override fun fromJson(reader: JsonReader): ProductPointInfo {
        var maxAddPoint: MaxAddPoint? = null
        var pointPopup: PointPopup? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is max_add_point and index 1 is popup, matching the order of options; any
            // other key returns -1 and is skipped.
            when (reader.selectName(options)) {
                0 -> maxAddPoint = maxAddPointAdapter.fromJson(reader)
                1 -> pointPopup = pointPopupAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent leaves its field null, so {"popup": {...}} yields maxAddPoint null
        // and only pointPopup set.
        return ProductPointInfo(
            maxAddPoint = maxAddPoint,
            pointPopup = pointPopup
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductPointInfo?) {
        // A null ProductPointInfo cannot be written directly; callers must use nullSafe for that.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_add_point")
        maxAddPointAdapter.toJson(writer, value.maxAddPoint)
        writer.name("popup")
        pointPopupAdapter.toJson(writer, value.pointPopup)
        writer.endObject()
    }

    /**
     * The capacity 38 equals 21 characters of "GeneratedJsonAdapter(", 16 of "ProductPointInfo"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").
        append("ProductPointInfo").
        append(')') }
}
