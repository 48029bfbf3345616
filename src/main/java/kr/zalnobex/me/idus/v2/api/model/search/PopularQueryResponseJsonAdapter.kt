/*
 * Reads and writes PopularQueryResponse as a JSON object with five keys. Strings, the PopularQuery
 * list and the RecommendQuery each go through an adapter created once per instance. While reading,
 * a bit mask records which keys appeared. If all five did, the primary constructor is called;
 * otherwise a constructor that also takes the mask is found reflectively, so missing properties
 * get their declared defaults. That constructor is stored in constructorRef after its first
 * lookup.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PopularQueryResponseJsonAdapter(moshi: o_2) : k_2<PopularQueryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "start",
      "end", "items", "recommend")

  private val stringAdapter: k_2<String?> =
          moshi.adapter(String::class.java, emptySet(), "state")
  private val searchWordsAdapter: k_2<List<PopularQuery>?> =
    moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
              PopularQuery::class.java), emptySet(), "searchWords")
  private val recommendAdapter: k_2<RecommendQuery?> =
          moshi.adapter(RecommendQuery::class.java, emptySet(), "recommend")

  @Volatile
  private var constructorRef: Constructor<PopularQueryResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PopularQueryResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PopularQueryResponse {
    var state: String? = null
    var start: String? = null
    var end: String? = null
    var searchWords: List<PopularQuery>? = null
    var recommend: RecommendQuery? = null
    // Bits 0 to 4 each stand for one key, in options order. A bit is cleared when its key is read,
    // even if the value is JSON null, and a repeated key just overwrites the earlier value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          state = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          start = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          end = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          searchWords = searchWordsAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          recommend = recommendAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE0 is -1 with the low five bits cleared, meaning every key appeared. For example, if
    // only "state" and "items" are present, bits 0 and 3 are cleared, giving 0xFFFFFFF6. The else
    // branch then runs, and start, end and recommend take their defaults.
    return if (mask == 0xFFFFFFE0.toInt()) {
      // All parameters present
      PopularQueryResponse(
        state = state,
        start = start,
        end = end,
        searchWords = searchWords,
        recommend = recommend
      )
    } else {
      // The first fallback read looks the constructor up and stores it, and later reads reuse it.
      // constructorRef is volatile, so the stored reference is visible to other threads.
      val localConstructor = constructorRef
          ?: PopularQueryResponse::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              RecommendQuery::class.java,
              Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      // Set bits in the mask tell the constructor which arguments to replace with defaults, and
      // the final null fills the marker slot. Since every default here is null, the result matches
      // passing the nulls directly.
      localConstructor.newInstance(
        state,
        start,
        end,
        searchWords,
        recommend,
        mask,
        null
      )
    }
  }

  /**
   * Writes all five keys in the order state, start, end, items, recommend, passing each property
   * to its key's adapter. A null response throws instead.
   */
  override fun toJson(writer: JsonWriter, value: PopularQueryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("start")
    stringAdapter.toJson(writer, value.start)
    writer.name("end")
    stringAdapter.toJson(writer, value.end)
    writer.name("items")
    searchWordsAdapter.toJson(writer, value.searchWords)
    writer.name("recommend")
    recommendAdapter.toJson(writer, value.recommend)
    writer.endObject()
  }
}
