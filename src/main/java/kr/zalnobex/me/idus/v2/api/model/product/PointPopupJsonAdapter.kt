/*
 * Reads and writes PointPopup as a JSON object with two string fields, a list of
 * TitleAndDescription and a nested VipPointInfo object. Each field type has its own delegate
 * adapter, obtained from the Moshi instance at construction. Nested values are therefore parsed by
 * whatever adapters that instance provides. fromJson collects values in any key order and builds
 * the popup after endObject. toJson writes title, button_label, list and vip in that fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import kr.zalnobex.me.idus.api.model.product.TitleAndDescription

class PointPopupJsonAdapter(moshi: Moshi) : JsonAdapter<PointPopup>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "button_label",
        "list",
        "vip"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    /**
     * Types.newParameterizedType builds the List<TitleAndDescription> type so Moshi can find an
     * adapter for the element type, which a raw List class would not carry.
     */
    private val titleAndDescriptionListAdapter: JsonAdapter<List<TitleAndDescription>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TitleAndDescription::class.java
        ),
        emptySet(),
        "titleAndDescriptionList"
    )
    private val vipPointInfoAdapter: JsonAdapter<VipPointInfo?> = moshi.adapter(
        VipPointInfo::class.java,
        emptySet(),
        "vipPointInfo"
    )

    override fun fromJson(reader: JsonReader): PointPopup {
        var title: String? = null
        var buttonLabel: String? = null
        var titleAndDescriptionList: List<TitleAndDescription>? = null
        var vipPointInfo: VipPointInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key not in options and skips its whole value, including nested arrays or
            // objects. A missing list or vip stays null rather than empty.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> buttonLabel = stringAdapter.fromJson(reader)
                2 -> titleAndDescriptionList = titleAndDescriptionListAdapter.fromJson(reader)
                3 -> vipPointInfo = vipPointInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PointPopup(title, buttonLabel, titleAndDescriptionList, vipPointInfo)
    }

    override fun toJson(writer: JsonWriter, value_: PointPopup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("button_label")
        stringAdapter.toJson(writer, value_.buttonLabel)
        writer.name("list")
        titleAndDescriptionListAdapter.toJson(writer, value_.titleAndDescriptionList)
        writer.name("vip")
        vipPointInfoAdapter.toJson(writer, value_.vipPointInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(PointPopup)")
    }
}
