/*
 * Converts RelatedFeedProduct to and from a JSON object using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed option table and reads its value through one shared
 * String or Boolean adapter. It builds the object only after the closing brace is consumed. toJson
 * writes the five keys back in a fixed order. The image key is named differently on each side: it
 * travels as thumbnail_image_url and lands in imageUrl.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

/**
 * GeneratedJsonAdapter for [RelatedFeedProduct].
 */
public class RelatedFeedProductJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedFeedProduct>() {

  /**
   * The capacity of 40 is exact: 20 characters of GeneratedJsonAdapter, two parentheses and 18
   * characters of RelatedFeedProduct.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter").append('(').append("RelatedFeedProduct").append(')')
    }

  /**
   * selectName returns a position in this list, so the list order must match the when branches in
   * fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "thumbnail_image_url", "is_favorite", "log_property")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

  override fun fromJson(reader: JsonReader): RelatedFeedProduct {
    var uuid: String? = null
    var name: String? = null
    var thumbnailImageUrl: String? = null
    var isFavorite: Boolean? = null
    var logProperty: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> thumbnailImageUrl = stringAdapter.fromJson(reader)
        3 -> isFavorite = booleanAdapter.fromJson(reader)
        4 -> logProperty = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its property null, and a repeated key keeps its last
    // value because each occurrence reassigns the local.
    return RelatedFeedProduct(
        uuid = uuid,
        name = name,
        imageUrl = thumbnailImageUrl,
        isFavorite = isFavorite,
        logProperty = logProperty
    )
  }

  override fun toJson(writer: JsonWriter, value: RelatedFeedProduct?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("thumbnail_image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("is_favorite")
    booleanAdapter.toJson(writer, value.isFavorite)
    writer.name("log_property")
    stringAdapter.toJson(writer, value.logProperty)
    writer.endObject()
  }
}
