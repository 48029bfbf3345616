/*
 * Reads and writes SearchResultFeatures as one JSON object, matching each snake_case key to its
 * property through a fixed options table and two delegate adapters obtained from the Moshi
 * instance at construction. fromJson walks the object's keys once, leaving any missing key's
 * property null. toJson writes the three keys back in a set order.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchResultFeaturesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResultFeatures>() {

  /**
   * Each name's position here is the index selectName returns, so the branches in fromJson must
   * follow this order.
   */
  private val options = JsonReader.Options.of("spell_correction", "related_keywords",
      "review_keywords")

  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "spellCorrection")

  /**
   * One adapter serves both keyword lists, since both are nullable lists of strings.
   */
  private val listOfStringAdapter = moshi.adapter<List<String>?>(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "relatedKeywords")

  override fun fromJson(reader: JsonReader): SearchResultFeatures {
    reader.beginObject()
    var spellCorrection: String? = null
    var relatedKeywords: List<String>? = null
    var reviewKeywords: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> spellCorrection = stringAdapter.fromJson(reader)
        1 -> relatedKeywords = listOfStringAdapter.fromJson(reader)
        2 -> reviewKeywords = listOfStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResultFeatures(spellCorrection, relatedKeywords, reviewKeywords)
  }

  override fun toJson(writer: JsonWriter, value: SearchResultFeatures?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("spell_correction")
    stringAdapter.toJson(writer, value.spellCorrection)
    writer.name("related_keywords")
    listOfStringAdapter.toJson(writer, value.relatedKeywords)
    writer.name("review_keywords")
    listOfStringAdapter.toJson(writer, value.reviewKeywords)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SearchResultFeatures").append(')')
      }
}
