/*
 * Reads and writes PolicyResponse. The heading and subheading go through one shared
 * DecoratedString list adapter, and the policies array goes through a list adapter whose elements
 * are PolicyData. Keys may come in any order, unknown ones are skipped and none is required, so an
 * empty object yields a response with three nulls. Writing always emits the three keys in the
 * order title, sub_title, policies.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class PolicyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PolicyResponse>() {
    private val options = JsonReader.Options.of("title", "sub_title", "policies")
    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "title")
    /**
     * The element type is built with Types.newParameterizedType so that Moshi resolves an adapter
     * for List<PolicyData> rather than a raw List.
     */
    private val listOfPolicyDataAdapter: JsonAdapter<List<PolicyData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PolicyData::class.java), emptySet(), "policies")

    override fun fromJson(reader: JsonReader): PolicyResponse {
        reader.beginObject()
        var title: List<DecoratedString>? = null
        var subTitle: List<DecoratedString>? = null
        var policies: List<PolicyData>? = null
        while (reader.hasNext()) {
            // The branch numbers follow the options order, so "policies" at index 2 selects the
            // PolicyData list adapter.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = this.listOfDecoratedStringAdapter.fromJson(reader)
                1 -> subTitle = this.listOfDecoratedStringAdapter.fromJson(reader)
                2 -> policies = this.listOfPolicyDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PolicyResponse(
            title,
            subTitle,
            policies,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PolicyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.listOfDecoratedStringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        this.listOfDecoratedStringAdapter.toJson(writer, value_.subTitle)
        writer.name("policies")
        this.listOfPolicyDataAdapter.toJson(writer, value_.policies)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 36 matches the label length: 20 + 1 + 14 + 1 characters.
        return buildString(36) {
            append("GeneratedJsonAdapter")
            append("(")
            append("PolicyResponse")
            append(")")
            toString()
        }
    }
}
