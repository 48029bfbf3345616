/*
 * Converts TitleAndDescription to and from a JSON object keyed title and desc, using one string
 * adapter for both values. fromJson keeps the last value seen for each key and passes null for any
 * key that never appears.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

internal class TitleAndDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<TitleAndDescription>() {
   private val options: JsonReader.Options = JsonReader.Options.of("title",
       "desc")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
       emptySet(), "title")

   public override fun fromJson(reader: JsonReader): TitleAndDescription {
      var title: String? = null
      var description: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> title = stringAdapter.fromJson(reader)
            // Index 1 is desc, stored in the local description and passed as the second
            // constructor argument.
            1 -> description = stringAdapter.fromJson(reader)
            else -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return TitleAndDescription(title, description)
   }

   /**
    * Keys are written in the same order as options, title then desc.
    */
   public override fun toJson(writer: JsonWriter, value_: TitleAndDescription?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("desc")
      stringAdapter.toJson(writer, value_.desc)
      writer.endObject()
   }

   /**
    * 41 = 21 + 19 + 1, the length of the returned text.
    */
   public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TitleAndDescription").append(')')
   }
}
