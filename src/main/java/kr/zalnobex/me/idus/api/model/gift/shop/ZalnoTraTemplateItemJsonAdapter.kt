/*
 * Reads and writes ZalnoTraTemplateItem as a JSON object with the keys title, showroom_id, sort,
 * type and url. Two child adapters cover them all: one String adapter for the four text fields and
 * one Int adapter for sort. fromJson gathers values into nullable locals and calls the
 * constructor, which also derives templateType from the type string. toJson writes only the five
 * raw fields, so templateType never appears in the output.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter2

/**
 * A `Json` adapter for [ZalnoTraTemplateItem] with Moshi.
 */
public class ZalnoTraTemplateItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZalnoTraTemplateItem>() {
  /**
   * Order sets the index selectName returns: title 0, showroom_id 1, sort 2, type 3 and url 4,
   * matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "showroom_id", "sort",
      "type", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  /**
   * The boxed Int type lets a JSON null for sort decode to null instead of failing.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "index")

  public override fun toString(): String = "GeneratedJsonAdapter(ZalnoTraTemplateItem)"

  public override fun fromJson(reader: JsonReader): ZalnoTraTemplateItem {
    var title: String? = null
    var showroomId: String? = null
    var sort: Int? = null
    var type: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys fall to -1 and are skipped. Missing keys leave their locals null, and a
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader)
        1 -> showroomId = stringAdapter.fromJson(reader)
        2 -> sort = intAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
        4 -> url = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ZalnoTraTemplateItem(
        title = title,
        showroomId = showroomId,
        sort = sort,
        type = type,
        url = url
    )
  }

  /**
   * Throws on a null item. Each field is written under its JSON name even when its value is null.
   */
  public override fun toJson(writer: JsonWriter2, value_: ZalnoTraTemplateItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("showroom_id")
    stringAdapter.toJson(writer, value_.showroomId)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
