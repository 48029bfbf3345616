/*
 * Converts PointPopup to and from a JSON object with title, button_label, list and vip keys. The
 * constructor fetches three adapters from Moshi once and each later call reuses them: a string
 * adapter shared by the two text fields, a list adapter for the entries, and an adapter for
 * VipPointInfo. fromJson fills locals key by key in whatever order the keys arrive and builds the
 * object at the end. toJson writes the four keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import un.Types

@Suppress("unused")
class PointPopupJsonAdapter(moshi: Moshi) : JsonAdapter<PointPopup>() {
    /**
     * The order here gives the indices 0 to 3 tested in fromJson, so changing it means changing
     * those branches.
     */
    private val options = JsonReader.Options.of("title", "button_label", "list", "vip")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    /**
     * Types.newParameterizedType describes List<TitleAndDescription> so Moshi can look up an
     * adapter for the element type, which a plain List class would not carry.
     */
    private val nullableListOfTitleAndDescriptionAdapter = moshi.adapter<List<TitleAndDescription>>(
        Types.newParameterizedType(List::class.java, TitleAndDescription::class.java),
        emptySet(),
        "titleAndDescriptionList"
    )

    private val vipPointInfoAdapter = moshi.adapter<VipPointInfo>(VipPointInfo::class.java, emptySet(), "vipPointInfo")

    override fun fromJson(reader: JsonReader): PointPopup {
        reader.beginObject()
        var title: String? = null
        var buttonLabel: String? = null
        var titleAndDescriptionList: List<TitleAndDescription>? = null
        var vipPointInfo: VipPointInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> buttonLabel = stringAdapter.fromJson(reader)
                2 -> titleAndDescriptionList = nullableListOfTitleAndDescriptionAdapter.fromJson(reader)
                3 -> vipPointInfo = vipPointInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointPopup(title, buttonLabel, titleAndDescriptionList, vipPointInfo)
    }

    override fun toJson(writer: JsonWriter2, value: PointPopup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("button_label")
        stringAdapter.toJson(writer, value.buttonLabel)
        writer.name("list")
        nullableListOfTitleAndDescriptionAdapter.toJson(writer, value.titleAndDescriptionList)
        writer.name("vip")
        vipPointInfoAdapter.toJson(writer, value.vipPointInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PointPopup)"
    }
}
