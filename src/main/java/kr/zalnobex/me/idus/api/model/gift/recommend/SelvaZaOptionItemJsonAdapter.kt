/*
 * Reads and writes SelvaZaOptionItem as JSON with Moshi's streaming API, resolving the delegate
 * adapters once in the constructor. Unknown keys are skipped on read, and all six keys are named
 * on output in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.recommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.gift.recommend.SelvaZaOptionItem

@OptIn(ExperimentalStdlibApi::class)
public class SelvaZaOptionItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelvaZaOptionItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "label", "image_url",
      "selected", "children")

  /**
   * One String adapter serves id, type, label and image_url; the "id" argument only labels the
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType asks for the boxed Boolean, so the value can be null instead of a primitive.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

  /**
   * The list holds the same item type this adapter handles, so each child is decoded by the
   * adapter Moshi holds for that type, letting option trees nest to any depth.
   */
  private val childrenAdapter: JsonAdapter<List<SelvaZaOptionItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelvaZaOptionItem::class.java),
      emptySet(), "children")

  /**
   * Example: {"id":"a","children":[]} gives id "a", an empty children list and null for the other
   * four fields.
   */
  public override fun fromJson(reader: JsonReader): SelvaZaOptionItem {
    var id: String? = null
    var type: String? = null
    var label: String? = null
    var imageUrl: String? = null
    var isSelected: Boolean? = null
    var children: List<SelvaZaOptionItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> label = stringAdapter.fromJson(reader)
        3 -> imageUrl = stringAdapter.fromJson(reader)
        4 -> isSelected = booleanAdapter.fromJson(reader)
        5 -> children = childrenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelvaZaOptionItem(
      id = id,
      type = type,
      label = label,
      imageUrl = imageUrl,
      isSelected = isSelected,
      children = children,
    )
  }

  /**
   * Keys are written in the same order as the options table; a null item throws, while null fields
   * go to the delegates.
   */
  public override fun toJson(writer: JsonWriter, value_: SelvaZaOptionItem?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.name("children")
    childrenAdapter.toJson(writer, value_.children)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SelvaZaOptionItem").append(')')
  }
}
