/*
 * Converts ShowroomBannerItem to and from {"items": [...]}. fromJson uses a one-bit mask to record
 * whether items was read. If it was, it calls the ordinary constructor. Otherwise it reflectively
 * calls the constructor taking the value, the mask and a DefaultConstructorMarker, so the declared
 * default for items applies.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter
import json.Types
import kotlin.jvm.internal.DefaultConstructorMarker

class ShowroomBannerItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShowroomBannerItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The adapter for ShowroomBanner elements comes from Moshi through the parameterized List
     * type.
     */
    private val listAdapter: JsonAdapter<List<ShowroomBanner>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShowroomBanner::class.java), emptySet(), "items")

    @Volatile
    private var constructorCache: Constructor<ShowroomBannerItem>? = null

    override fun fromJson(reader: JsonReader): ShowroomBannerItem {
        // All bits are set at first; bit 0 is cleared once items is read, even when its value is a
        // JSON null.
        var mask = -1

        var items: List<ShowroomBanner>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = listAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()

        // For input {} the mask stays -1, bit 0 stays set, and the reflective call fills items
        // from its default. For {"items": null} the mask is 0xFFFFFFFE and null is passed
        // directly.
        return if (mask == 0xFFFFFFFE.toInt()) {
            ShowroomBannerItem(items)
        } else {
            // The cached constructor is reused across calls; a race only repeats the lookup.
            val constructor =constructorCache
                ?: ShowroomBannerItem::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it }
            constructor.newInstance(items, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShowroomBannerItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 40 = 21 + 18 for ShowroomBannerItem + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
            .append("ShowroomBannerItem")
            .append(')')
    }
}
