/*
 * Converts SocialProof to and from a JSON object keyed comment and icon_image_url, with one string
 * adapter serving both properties. fromJson collects values by key into locals and builds
 * SocialProof once the object closes, while toJson writes both keys in the same order every time.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

internal class SocialProofJsonAdapter(moshi: Moshi) : JsonAdapter<SocialProof>() {
   /**
    * selectName returns a key's position in this list, so 0 means comment and 1 means
    * icon_image_url; reordering the list changes which when branch handles which key.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("comment",
       "icon_image_url")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
       emptySet(), "description")

   public override fun fromJson(reader: JsonReader): SocialProof {
      var description: String? = null
      var iconImageUrl: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> description = stringAdapter.fromJson(reader)
            1 -> iconImageUrl = stringAdapter.fromJson(reader)
            else -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return SocialProof(description, iconImageUrl)
   }

   public override fun toJson(writer: JsonWriter, value_: SocialProof?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("comment")
      stringAdapter.toJson(writer, value_.description)
      writer.name("icon_image_url")
      stringAdapter.toJson(writer, value_.iconUrl)
      writer.endObject()
   }

   /**
    * Capacity 33 is the exact length of GeneratedJsonAdapter(SocialProof): 21 + 11 + 1 characters.
    */
   public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SocialProof").append(')')
   }
}
