/*
 * Converts HomeShowroomHeader to and from JSON by streaming through the object and matching each
 * key against a fixed list of names. fromJson gathers values into locals and builds the model once
 * the object ends, while toJson writes all six keys in a fixed order. Three delegate adapters,
 * obtained from the Moshi instance at construction, handle the field types, and fields of the same
 * type share one adapter.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class HomeShowroomHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeShowroomHeader>() {
  /**
   * Each name's position is the index selectName returns, so this order must match the branches in
   * fromJson: title_1 is 2 and scheme is 5.
   */
  private val options: Options = Options.of(
      "is_link_available", "is_dplus", "title_1", "title_2", "image_url", "scheme")

  /**
   * One Boolean adapter is shared by both flags, and one list adapter by both title lists below.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isLinkAvailable")

  private val nullableListOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
      emptySet(), "title1")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("HomeShowroomHeader").append(')')
  }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. Absent keys
   * stay null, so an empty object yields a header with every field null.
   */
  override fun fromJson(reader: JsonReader): HomeShowroomHeader {
    var isLinkAvailable: Boolean? = null
    var isDplusMembership: Boolean? = null
    var title1: List<DecoratedString>? = null
    var title2: List<DecoratedString>? = null
    var imageUrl: String? = null
    var scheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isLinkAvailable = nullableBooleanAdapter.fromJson(reader)
        1 -> isDplusMembership = nullableBooleanAdapter.fromJson(reader)
        2 -> title1 = nullableListOfDecoratedStringAdapter.fromJson(reader)
        3 -> title2 = nullableListOfDecoratedStringAdapter.fromJson(reader)
        4 -> imageUrl = nullableStringAdapter.fromJson(reader)
        5 -> scheme = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The model is built only after endObject, so a malformed object fails before any
    // HomeShowroomHeader exists.
    return HomeShowroomHeader(
        isLinkAvailable = isLinkAvailable,
        isDplusMembership = isDplusMembership,
        title1 = title1,
        title2 = title2,
        imageUrl = imageUrl,
        scheme = scheme
    )
  }

  /**
   * Writes every key even when its value is null, passing the null to the delegate adapter; a null
   * header itself throws instead.
   */
  override fun toJson(writer: JsonWriter, value: HomeShowroomHeader?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_link_available")
    nullableBooleanAdapter.toJson(writer, value.isLinkAvailable)
    writer.name("is_dplus")
    nullableBooleanAdapter.toJson(writer, value.isDplusMembership)
    writer.name("title_1")
    nullableListOfDecoratedStringAdapter.toJson(writer, value.title1)
    writer.name("title_2")
    nullableListOfDecoratedStringAdapter.toJson(writer, value.title2)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("scheme")
    nullableStringAdapter.toJson(writer, value.scheme)
    writer.endObject()
  }
}
