/*
 * Converts Option to and from JSON with Moshi: three string keys, plus two string-list keys that
 * share one list adapter. fromJson reads keys in any order into nullable locals and skips unknown
 * keys. toJson names all six keys in the same order every time.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
    /**
     * Positions 0 to 5 line up with the when branches in fromJson; option_text_list (2) and
     * sub_options (5) are the list-valued keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count_label", "price_label",
        "option_text_list", "name", "value", "sub_options")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "count")
    /**
     * Both option_text_list and sub_options use this adapter, since both are List<String>.
     */
    private val textListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "textList")

    override fun fromJson(reader: JsonReader): Option {
        var count: String? = null
        var price: String? = null
        var textList: List<String>? = null
        var name: String? = null
        var value: String? = null
        // Every local begins null, so an Option read from JSON without sub_options gets null
        // there, not an empty list.
        var subOptions: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = stringAdapter.fromJson(reader)
                1 -> price = stringAdapter.fromJson(reader)
                2 -> textList = textListAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> value = stringAdapter.fromJson(reader)
                5 -> subOptions = textListAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped along with their values, so the loop stays on
                    // key boundaries.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Option(count, price, textList, name, value, subOptions)
    }

    override fun toJson(writer: JsonWriter, value_: Option?) {
        // Throws on null; wrap this adapter with nullSafe() to write a nullable Option.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count_label")
        stringAdapter.toJson(writer, value_.count)
        writer.name("price_label")
        stringAdapter.toJson(writer, value_.price)
        writer.name("option_text_list")
        textListAdapter.toJson(writer, value_.textList)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("sub_options")
        textListAdapter.toJson(writer, value_.subOptions)
        writer.endObject()
    }

    /**
     * 28 matches the length of "GeneratedJsonAdapter(Option)": 21 + 6 + 1.
     */
    override fun toString(): String = buildString (28) {
            append("GeneratedJsonAdapter(").append("Option").append(')') }
}
