/*
 * Reads and writes SearchListRequest JSON, where search_records may be left out and then takes its
 * constructor default. fromJson tracks in a bit mask whether that defaulted field arrived. If it
 * did, it calls the normal constructor. Otherwise it calls Kotlin's synthetic default constructor,
 * which it finds by reflection once and caches in constructorRef.
 */
package kr.zalnobex.me.idus.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SearchListRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("query_string",
      "search_records")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "queryString")

  private val searchRecordsAdapter: JsonAdapter<List<RecentlySearchWord>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecentlySearchWord::class.java),
      emptySet(), "searchRecords")

  @Volatile
  private var constructorRef: Constructor<SearchListRequest>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SearchListRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): SearchListRequest {
      var queryString: String? = null
      var searchRecords: List<RecentlySearchWord>? = null
      // All bits start set, which means "use the default". Bit 1 (value 2) belongs to
      // searchRecords and is cleared once that key is read, even when its value is null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          0 -> queryString = this.stringAdapter.fromJson(reader)
          1 -> {
            searchRecords = this.searchRecordsAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          -1 -> {
            // Unknown: Skip the name, then skip the value
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, {"query_string":"a"} leaves mask0 at -1. Bit 1 is still set, so the else
      // branch passes -1 and searchRecords falls back to null. The bit for queryString is ignored
      // because that parameter has no default.
      if (mask0 == 0xfffffffd.toInt()) {
        return SearchListRequest(
            queryString = queryString,
            searchRecords = searchRecords
        )
      } else {
        // Missing fields fall back to the defaults of the synthetic constructor
        return (this.constructorRef ?: SearchListRequest::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
          .newInstance(
          queryString,
          searchRecords,
          mask0,/* DefaultConstructorMarker */null)
      }
    }

  override fun toJson(writer: JsonWriter, value_: SearchListRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
    writer.name("query_string")
    this.stringAdapter.toJson(writer, value_.queryString)
    writer.name("search_records")
    this.searchRecordsAdapter.toJson(writer, value_.searchRecords)
        writer.endObject()
  }
}
