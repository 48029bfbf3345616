/*
 * Reads and writes an UpdateOption as a JSON object with four sbop_ keys. fromJson collects values
 * into nullable locals in any key order, skips unknown keys, and builds the UpdateOption after
 * endObject. It throws for any field that is null or absent. toJson writes the four keys in a
 * fixed order. The nested item list goes through a List<Option> adapter from the same Moshi
 * instance, so each element uses whichever adapter that Moshi holds for Option.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateOption>() {
  /**
   * selectName returns indices 0 to 3 in this order, which the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sbop_name", "sbop_itemcount",
      "sbop_opttotalprice", "sbop_itemlist")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "optionNames")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "itemCount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "optionTotalPrice")

  /**
   * Built from a parameterized List<Option> type so that Moshi resolves an element adapter for
   * Option. An empty JSON array gives an empty list.
   */
  private val listOfOptionAdapter: JsonAdapter<List<Option>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(),
      "options")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UpdateOption").append(')') }

  override fun fromJson(reader: JsonReader): UpdateOption {
    var optionNames: String? = null
    var itemCount: Int? = null
    var optionTotalPrice: Long? = null
    var options_: List<Option>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the value read earlier, and -1 marks a key outside the options
      // list.
      when (reader.selectName(this.options)) {
        0 -> optionNames = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionNames",
            "sbop_name", reader)
        1 -> itemCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemCount",
            "sbop_itemcount", reader)
        2 -> optionTotalPrice = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("optionTotalPrice", "sbop_opttotalprice", reader)
        // Error messages here use the label options_ together with the JSON key sbop_itemlist.
        3 -> options_ = listOfOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "sbop_itemlist", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown value as well keeps the reader lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The fields are checked in this order, so only the first missing one is reported. For
    // example, if both sbop_name and sbop_itemlist are absent, the error names optionNames.
    return UpdateOption(
        optionNames = optionNames ?: throw Util.missingProperty("optionNames", "sbop_name", reader),
        itemCount = itemCount ?: throw Util.missingProperty("itemCount", "sbop_itemcount", reader),
        optionTotalPrice = optionTotalPrice ?: throw Util.missingProperty("optionTotalPrice",
            "sbop_opttotalprice", reader),
        options = options_ ?: throw Util.missingProperty("options_", "sbop_itemlist", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateOption?) {
    // Writing a null UpdateOption throws instead of emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sbop_name")
    stringAdapter.toJson(writer, value.optionNames)
    writer.name("sbop_itemcount")
    intAdapter.toJson(writer, value.itemCount)
    writer.name("sbop_opttotalprice")
    longAdapter.toJson(writer, value.optionTotalPrice)
    writer.name("sbop_itemlist")
    // The list adapter writes each Option in the list as a nested object.
    listOfOptionAdapter.toJson(writer, value.options)
    writer.endObject()
  }
}
