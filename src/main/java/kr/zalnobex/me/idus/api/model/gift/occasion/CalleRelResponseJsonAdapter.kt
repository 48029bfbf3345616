/*
 * Reads and writes a CalleRelResponse as a JSON object with eight known keys. The constructor
 * fetches one adapter per value type from the Moshi instance: a boxed Long adapter, a single
 * string adapter shared by occasion_id, icon and title, list adapters for targets and themes, and
 * adapters for the banner and the pagination cursor. fromJson fills eight locals and builds the
 * response once the object closes, and toJson writes the same eight keys in the order given in
 * options.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import json.JsonWriter2
import json.Types

class CalleRelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalleRelResponse>() {
    /**
     * The position of each name here is the index selectName returns, so inserting or reordering a
     * key means renumbering the branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "occasion_id", "icon",
        "title", "targets", "gift_themes", "gift_home_banner", "pagination_cursor")
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "id")
    /**
     * The last argument names the property in Moshi's error messages, and this one adapter serves
     * occasionId, icon and title alike.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "occasionId")
    private val nullableListOfCalleRelTargetAdapter: JsonAdapter<List<CalleRelTarget>> = moshi.adapter<List<CalleRelTarget>>(Types.newParameterizedType(List::class.java, CalleRelTarget::class.java), emptySet(), "targets")
    private val nullableListOfCalleRelThemeAdapter: JsonAdapter<List<CalleRelTheme>> = moshi.adapter<List<CalleRelTheme>>(Types.newParameterizedType(List::class.java, CalleRelTheme::class.java), emptySet(), "brireNor")
    private val nullableCalleRelBannerAdapter: JsonAdapter<CalleRelBanner?> = moshi.adapter<CalleRelBanner?>(CalleRelBanner::class.java, emptySet(), "banner")
    private val nullablePaginationCursorAdapter: JsonAdapter<PaginationCursor?> = moshi.adapter<PaginationCursor?>(PaginationCursor::class.java, emptySet(), "paginationCursor")
    override fun fromJson(reader: JsonReader): CalleRelResponse {
    	reader.beginObject()
        var id: Long? = null
        var occasionId: String? = null
        var icon: String? = null
        var title: String? = null
        var targets: List<CalleRelTarget>? = null
        var brireNor: List<CalleRelTheme>? = null
        var banner: CalleRelBanner? = null
        var paginationCursor: PaginationCursor? = null
        // Keys are handled in the order they arrive, so a duplicated key keeps its last value and
        // a missing one leaves null; for example {"id": 7, "id": 9} yields id 9.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> occasionId = nullableStringAdapter.fromJson(reader)
                2 -> icon = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> targets = nullableListOfCalleRelTargetAdapter.fromJson(reader)
                5 -> brireNor = nullableListOfCalleRelThemeAdapter.fromJson(reader)
                // The banner object goes to the CalleRelBanner adapter. JSON null yields null
                // here.
                6 -> banner = nullableCalleRelBannerAdapter.fromJson(reader)
                7 -> paginationCursor = nullablePaginationCursorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalleRelResponse(
            id = id,
            occasionId = occasionId,
            icon = icon,
            title = title,
            targets = targets,
            brireNor = brireNor,
            banner = banner,
            paginationCursor = paginationCursor
        )
    }

    /**
     * Null fields, including the banner and cursor, are handed to their adapters as null; only a
     * null response itself throws.
     */
    override fun toJson(writer: JsonWriter2, value: CalleRelResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("occasion_id")
        nullableStringAdapter.toJson(writer, value.occasionId)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("targets")
        nullableListOfCalleRelTargetAdapter.toJson(writer, value.targets)
        writer.name("gift_themes")
        nullableListOfCalleRelThemeAdapter.toJson(writer, value.brireNor)
        writer.name("gift_home_banner")
        nullableCalleRelBannerAdapter.toJson(writer, value.banner)
        writer.name("pagination_cursor")
        nullablePaginationCursorAdapter.toJson(writer, value.paginationCursor)
        writer.endObject()
    }
    /**
     * The capacity 42 presizes the builder for "GeneratedJsonAdapter(CalleRelResponse)", which is
     * 38 characters long.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("CalleRelResponse").append(')') }
}
