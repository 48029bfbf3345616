/*
 * Reads and writes a SearchHomeUnit as a JSON object with the keys "type", "title" and "api".
 * fromJson matches each key against options and hands the value to the adapter for that field's
 * type. It passes the three collected values, null where a key was missing, to the constructor.
 * toJson writes the same three keys in that order, each through the same adapter. Unknown keys are
 * skipped, so extra fields in the input do not stop parsing.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.l_2
import com.squareup.moshi.Types

class SearchHomeUnitJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHomeUnit>() {

    /**
     * selectName returns the position in this list, so "api" gives 2, which routes to
     * unitApiAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "api")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "strType")

    private val titleAdapter: JsonAdapter<List<DecoratedString>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "title")

    /**
     * UnitApi is resolved through Moshi like any other type, so whatever adapter Moshi returns for
     * it decides how the nested object is read.
     */
    private val unitApiAdapter: JsonAdapter<UnitApi> = moshi.adapter(
            UnitApi::class.java, emptySet(), "unitApi")

    override fun fromJson(reader: JsonReader): SearchHomeUnit? {
        reader.beginObject()
        var strType: String? = null
        var title: List<DecoratedString>? = null
        var unitApi: UnitApi? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> strType = typeAdapter.fromJson(reader)
                1 -> title = titleAdapter.fromJson(reader)
                2 -> unitApi = unitApiAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchHomeUnit(
                strType,
                title,
                unitApi)
    }

    override fun toJson(writer: l_2, value: SearchHomeUnit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.strType)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("api")
        unitApiAdapter.toJson(writer, value.unitApi)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 36 equals the appended length, 21 + 14 + 1 characters, so the builder does
        // not grow.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("SearchHomeUnit").append(')')
        return sb.toString()
    }
}
