/*
 * Converts HomeHighlightTitle to and from JSON with the keys prefix_text and suffix_text, reading
 * both through one nullable String adapter. Unknown keys are skipped, a missing key leaves its
 * field null, and writing emits both names in order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class HomeHighlightTitleJsonAdapter(moshi: Moshi) : JsonAdapter<HomeHighlightTitle>() {
   private val options: JsonReader.Options = JsonReader.Options.of("prefix_text",
         "suffix_text")

   /**
    * Shared by prefix and suffix, since both are nullable strings.
    */
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
         emptySet(), "prefix")

   override fun fromJson(reader: JsonReader): HomeHighlightTitle {
      var prefix: String? = null
      var suffix: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // Index 0 is prefix_text and 1 is suffix_text; any other key returns -1 and is skipped.
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> prefix = stringAdapter.fromJson(reader)
            1 -> suffix = stringAdapter.fromJson(reader)
         }
      }
      reader.endObject()
      return HomeHighlightTitle(
            prefix = prefix,
            suffix = suffix
      )
   }

   /**
    * Throws on a null argument instead of writing a JSON null.
    */
   override fun toJson(writer: JsonWriter2, value_: HomeHighlightTitle?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("prefix_text")
      stringAdapter.toJson(writer, value_.prefix)
      writer.name("suffix_text")
      stringAdapter.toJson(writer, value_.suffix)
      writer.endObject()
   }

   override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HomeHighlightTitle").append(')')
   }
}
