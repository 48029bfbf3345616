/*
 * Converts HomeHighlightItemResponse to and from JSON. Strings go through one shared String
 * adapter, and the thumbnail object goes through the HomeHighlightThumbnail adapter that Moshi
 * resolves. Reading fills three locals in whatever key order arrives, then builds the object once
 * the closing brace is consumed. Writing emits all three names in fixed order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class HomeHighlightItemResponseJsonAdapter(moshi: Moshi) :
      JsonAdapter<HomeHighlightItemResponse>() {
   private val options: JsonReader.Options = JsonReader.Options.of("type", "label",
         "thumbnail")

   /**
    * One String adapter serves both type and label, because both are nullable strings.
    */
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
         emptySet(), "type")

   private val thumbnailAdapter: JsonAdapter<HomeHighlightThumbnail?> =
         moshi.adapter(HomeHighlightThumbnail::class.java, emptySet(), "thumbnail")

   override fun fromJson(reader: JsonReader): HomeHighlightItemResponse {
      var type: String? = null
      var label: String? = null
      var thumbnail: HomeHighlightThumbnail? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // Indices 0 to 2 follow the order in options, so reordering that list means renumbering
         // these branches. A repeated key keeps its last value.
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> type = stringAdapter.fromJson(reader)
            1 -> label = stringAdapter.fromJson(reader)
            2 -> thumbnail = thumbnailAdapter.fromJson(reader)
         }
      }
      reader.endObject()
      // Built only after endObject, so a malformed object throws before any instance exists.
      return HomeHighlightItemResponse(
            type = type,
            label = label,
            thumbnail = thumbnail
      )
   }

   /**
    * A null value throws rather than being written; nullable writes go through a nullSafe wrapper.
    */
   override fun toJson(writer: JsonWriter2, value_: HomeHighlightItemResponse?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.name("label")
      stringAdapter.toJson(writer, value_.label)
      writer.name("thumbnail")
      thumbnailAdapter.toJson(writer, value_.thumbnail)
      writer.endObject()
   }

   override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("HomeHighlightItemResponse")
            .append(')')
   }
}
