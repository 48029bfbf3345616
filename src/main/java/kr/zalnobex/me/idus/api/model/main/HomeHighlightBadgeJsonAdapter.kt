/*
 * Converts HomeHighlightBadge to and from a JSON object with one "label" key, using a nullable
 * String adapter taken from the Moshi instance at construction. Reading skips unknown keys and
 * keeps label null when it is absent. Writing emits the label name even when its value is null.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class HomeHighlightBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<HomeHighlightBadge>() {
   private val options: JsonReader.Options = JsonReader.Options.of("label")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
         emptySet(), "label")

   override fun fromJson(reader: JsonReader): HomeHighlightBadge {
      var label: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // selectName gives the index into options, or -1 without consuming the name; skipName and
         // skipValue then consume the unknown pair so the loop can continue.
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> label = stringAdapter.fromJson(reader)
         }
      }
      reader.endObject()
      return HomeHighlightBadge(
            label = label
      )
   }

   override fun toJson(writer: JsonWriter2, value_: HomeHighlightBadge?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("label")
      stringAdapter.toJson(writer, value_.label)
      writer.endObject()
   }

   override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HomeHighlightBadge").append(')')
   }
}
