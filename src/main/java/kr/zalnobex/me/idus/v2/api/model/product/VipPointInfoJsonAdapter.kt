/*
 * Reads and writes VipPointInfo as a flat JSON object of four string keys, all handled by a single
 * string adapter. fromJson matches each key to a local by its index in options, skips anything
 * else, and builds the result once the object ends. toJson writes the four keys in the same fixed
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

internal class VipPointInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VipPointInfo>() {
   /**
    * This order fixes the indices: title 0, desc 1, link_label 2, app_scheme 3.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("title",
       "desc", "link_label", "app_scheme")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
       emptySet(), "title")

   public override fun fromJson(reader: JsonReader): VipPointInfo {
      var title: String? = null
      var desc: String? = null
      var linkLabel: String? = null
      var appScheme: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> title = stringAdapter.fromJson(reader)
            1 -> desc = stringAdapter.fromJson(reader)
            2 -> linkLabel = stringAdapter.fromJson(reader)
            3 -> appScheme = stringAdapter.fromJson(reader)
            else -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Any of the four keys missing from the input yields a null argument, and when a key
      // repeats, the last value wins.
      return VipPointInfo(title, desc, linkLabel, appScheme)
   }

   public override fun toJson(writer: JsonWriter, value_: VipPointInfo?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("desc")
      stringAdapter.toJson(writer, value_.desc)
      writer.name("link_label")
      stringAdapter.toJson(writer, value_.linkLabel)
      writer.name("app_scheme")
      stringAdapter.toJson(writer, value_.appScheme)
      writer.endObject()
   }

   /**
    * 34 = 21 + 12 + 1 characters of GeneratedJsonAdapter(VipPointInfo).
    */
   public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("VipPointInfo").append(')')
   }
}
