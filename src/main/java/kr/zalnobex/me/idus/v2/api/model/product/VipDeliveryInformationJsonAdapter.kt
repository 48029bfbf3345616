/*
 * Maps VipDeliveryInformation to a JSON object with text and image_url keys and back. Both
 * properties share one string adapter. fromJson gathers values into locals while skipping unknown
 * keys, then calls the constructor, and toJson writes text before image_url.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

internal class VipDeliveryInformationJsonAdapter(moshi: Moshi) :
   JsonAdapter<VipDeliveryInformation>() {
   /**
    * Position here is the index selectName returns: 0 for text, 1 for image_url.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("text",
       "image_url")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
       emptySet(), "description")

   public override fun fromJson(reader: JsonReader): VipDeliveryInformation {
      var description: String? = null
      var iconUrl: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> description = stringAdapter.fromJson(reader)
            1 -> iconUrl = stringAdapter.fromJson(reader)
            else -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // A missing key leaves the matching argument null, so no key is required.
      return VipDeliveryInformation(description, iconUrl)
   }

   public override fun toJson(writer: JsonWriter, value_: VipDeliveryInformation?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("text")
      stringAdapter.toJson(writer, value_.description)
      writer.name("image_url")
      stringAdapter.toJson(writer, value_.iconUrl)
      writer.endObject()
   }

   /**
    * 44 = 21 + 22 + 1, matching GeneratedJsonAdapter(VipDeliveryInformation).
    */
   public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VipDeliveryInformation").append(')')
   }
}
