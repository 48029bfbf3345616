/*
 * Converts HomeHighlightThumbnail to and from JSON. image_url and the four inherited error fields
 * share one String adapter, and badge goes through the HomeHighlightBadge adapter. Reading
 * collects values and presence flags, builds the thumbnail from image_url and badge, and then
 * copies only the inherited fields whose keys appeared. Writing emits all six names in fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class HomeHighlightThumbnailJsonAdapter(moshi: Moshi) :
      JsonAdapter<HomeHighlightThumbnail>() {
   /**
    * Index 0 is image_url, 1 is badge, and 2 to 5 are status, type, message and code; the when
    * branches rely on these positions.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("image_url", "badge",
         "status", "type", "message", "code")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
         emptySet(), "imageUrl")

   private val badgeAdapter: JsonAdapter<HomeHighlightBadge?> =
         moshi.adapter(HomeHighlightBadge::class.java, emptySet(), "badge")

   override fun fromJson(reader: JsonReader): HomeHighlightThumbnail {
      var imageUrl: String? = null
      var badge: HomeHighlightBadge? = null
      var strStatus: String? = null
      var errorType: String? = null
      var message: String? = null
      var strCode: String? = null
      // A flag stays false when its key never appears, so the inherited default survives.
      var strStatusSet = false
      var errorTypeSet = false
      var messageSet = false
      var strCodeSet = false
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> imageUrl = stringAdapter.fromJson(reader)
            1 -> badge = badgeAdapter.fromJson(reader)
            // Indices here are one lower than in the response adapter because this options list
            // has no third constructor field.
            2 -> {
               strStatus = stringAdapter.fromJson(reader)
               strStatusSet = true
            }
            3 -> {
               errorType = stringAdapter.fromJson(reader)
               errorTypeSet = true
            }
            4 -> {
               message = stringAdapter.fromJson(reader)
               messageSet = true
            }
            5 -> {
               strCode = stringAdapter.fromJson(reader)
               strCodeSet = true
            }
         }
      }
      reader.endObject()
      // Only image_url and badge are constructor arguments; the error fields are not, so they are
      // set in apply afterward.
      return HomeHighlightThumbnail(
            imageUrl = imageUrl,
            badge = badge
      ).apply {
         // A present key with a null value still overwrites, because the flag is set regardless of
         // the value read.
         if (strStatusSet) this.strStatus = strStatus
         if (errorTypeSet) this.errorType = errorType
         if (messageSet) this.message = message
         if (strCodeSet) this.strCode = strCode
      }
   }

   /**
    * The write order is image_url, badge, status, type, message, code, and nulls are written under
    * their names.
    */
   override fun toJson(writer: JsonWriter2, value_: HomeHighlightThumbnail?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("image_url")
      stringAdapter.toJson(writer, value_.imageUrl)
      writer.name("badge")
      badgeAdapter.toJson(writer, value_.badge)
      writer.name("status")
      stringAdapter.toJson(writer, value_.strStatus)
      writer.name("type")
      stringAdapter.toJson(writer, value_.errorType)
      writer.name("message")
      stringAdapter.toJson(writer, value_.message)
      writer.name("code")
      stringAdapter.toJson(writer, value_.strCode)
      writer.endObject()
   }

   override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HomeHighlightThumbnail")
            .append(')')
   }
}
