/*
 * Converts VipNudgingInfo to and from a JSON object keyed description, button_text and scheme. A
 * list adapter handles the DecoratedString description, and one string adapter serves both text
 * fields. The options list and toJson put description first, while the constructor takes it last,
 * so fromJson reorders the locals when it builds the object.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import json.JsonWriter
import json.Types

internal class VipNudgingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VipNudgingInfo>() {
   /**
    * The indices 0, 1 and 2 that selectName returns follow this order, not the property order of
    * VipNudgingInfo.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("description",
       "button_text", "scheme")

   private val listAdapter: JsonAdapter<List<DecoratedString>?> =
           moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "description")
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
       emptySet(), "buttonText")

   public override fun fromJson(reader: JsonReader): VipNudgingInfo {
      var buttonText: String? = null
      var scheme: String? = null
      var description: List<DecoratedString>? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> description = listAdapter.fromJson(reader)
            1 -> buttonText = stringAdapter.fromJson(reader)
            2 -> scheme = stringAdapter.fromJson(reader)
            else -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Arguments are positional in constructor order: buttonText, scheme, description. Passing
      // them in options order would put a list where a string is expected and fail to compile.
      return VipNudgingInfo(buttonText, scheme, description)
   }

   public override fun toJson(writer: JsonWriter, value_: VipNudgingInfo?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("description")
      listAdapter.toJson(writer, value_.description)
      writer.name("button_text")
      stringAdapter.toJson(writer, value_.buttonText)
      writer.name("scheme")
      stringAdapter.toJson(writer, value_.scheme)
      writer.endObject()
   }

   public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VipNudgingInfo").append(')')
   }
}
