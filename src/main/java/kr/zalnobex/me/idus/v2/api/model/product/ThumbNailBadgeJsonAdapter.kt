/*
 * Reads and writes ThumbNailBadge as a JSON object with background_color and labels keys. A string
 * adapter handles the colour and a List<DecoratedString> adapter handles the labels. fromJson
 * fills locals by key, leaves absent keys null and builds the badge after endObject, while toJson
 * writes both keys every time.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.JsonWriter
import json.Types

internal class ThumbNailBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<ThumbNailBadge>() {
   private val options: JsonReader.Options = JsonReader.Options.of("background_color", "labels")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
       emptySet(), "bgColor")

   /**
    * Built from the parameterized type List<DecoratedString>, so each element is converted by
    * whatever DecoratedString adapter this Moshi instance supplies.
    */
   private val listAdapter: JsonAdapter<List<DecoratedString>?> =
           moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "labels")

   public override fun fromJson(reader: JsonReader): ThumbNailBadge {
      var backgroundColor: String? = null
      var labels: List<DecoratedString>? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> backgroundColor = stringAdapter.fromJson(reader)
            1 -> labels = listAdapter.fromJson(reader)
            else -> {
               // Any key not in options is skipped along with its value, so the loop stays
               // positioned on the next name.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return ThumbNailBadge(backgroundColor, labels)
   }

   public override fun toJson(writer: JsonWriter, value_: ThumbNailBadge?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("background_color")
      stringAdapter.toJson(writer, value_.bgColor)
      writer.name("labels")
      listAdapter.toJson(writer, value_.labels)
      writer.endObject()
   }

   /**
    * 36 = 21 + 14 + 1 characters of GeneratedJsonAdapter(ThumbNailBadge).
    */
   public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ThumbNailBadge").append(')')
   }
}
