/*
 * Reads and writes CategoryShop as a JSON object keyed id, title, thumbnail_image_url and
 * link_label. fromJson collects matched values into locals and constructs the CategoryShop once
 * the object closes. toJson emits the same four keys in that order. The key thumbnail_image_url
 * maps to the imageUrl property.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import rf.JsonWriter
import rf.Types

/**
 * Moshi에 의해서 자동 생성된 파일입니다.
 */
class CategoryShopJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryShop>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "thumbnail_image_url", "link_label")
  /**
   * One String adapter serves id, thumbnail_image_url and link_label. The title list needs its own
   * adapter, built from a List<DecoratedString> parameterized type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")
  private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(List::class.java,
          DecoratedString::class.java), emptySet(), "title")

  override fun fromJson(reader: JsonReader): CategoryShop? {
    var shopIdStr: String? = null
    var titleList: List<DecoratedString>? = null
    var imageUrlStr: String? = null

    var linkLabelStr: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shopIdStr = stringAdapter.fromJson(reader)
        1 -> titleList = decoratedStringListAdapter.fromJson(reader)
        2 -> imageUrlStr = stringAdapter.fromJson(reader)
        3 -> linkLabelStr = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so a caller reading an enclosing array or object stays
    // in step.
    reader.endObject()
    return CategoryShop(id = shopIdStr, title = titleList, imageUrl = imageUrlStr,
        linkLabel = linkLabelStr)
  }

  override fun toJson(writer: JsonWriter, value: CategoryShop?) {
    // A null value throws instead of writing JSON null. Callers that may pass null go through
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    decoratedStringListAdapter.toJson(writer, value.title)
    writer.name("thumbnail_image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("link_label")
    stringAdapter.toJson(writer, value.linkLabel)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("CategoryShop").append(')') 
  }
}
