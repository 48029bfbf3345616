/*
 * Reads and writes SectionInfo. title and sub_title share one DecoratedString list adapter, and
 * details uses a list adapter for DetailsInfo elements; both are fetched from Moshi at
 * construction. Keys may arrive in any order, unknown keys are skipped and absent ones stay null,
 * so no key is required. The output always contains the three keys in the order title, sub_title,
 * details.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class SectionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SectionInfo>() {
    private val options = JsonReader.Options.of("title", "sub_title", "details")
    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "title")
    /**
     * The name "details" only labels lookup errors; the element adapter is whatever this Moshi
     * instance resolves for DetailsInfo.
     */
    private val listOfDetailsInfoAdapter: JsonAdapter<List<DetailsInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DetailsInfo::class.java), emptySet(), "details")

    override fun fromJson(reader: JsonReader): SectionInfo {
        reader.beginObject()
        var title: List<DecoratedString>? = null
        var subTitle: List<DecoratedString>? = null
        var details: List<DetailsInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned for the next
                    // selectName call.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = this.listOfDecoratedStringAdapter.fromJson(reader)
                1 -> subTitle = this.listOfDecoratedStringAdapter.fromJson(reader)
                2 -> details = this.listOfDetailsInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SectionInfo(
            title,
            subTitle,
            details,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SectionInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.listOfDecoratedStringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        this.listOfDecoratedStringAdapter.toJson(writer, value_.subTitle)
        writer.name("details")
        this.listOfDetailsInfoAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 33 is the label length: 20 + 1 + 11 + 1 characters.
        return buildString(33) {
            append("GeneratedJsonAdapter")
            append("(")
            append("SectionInfo")
            append(")")
            toString()
        }
    }
}
