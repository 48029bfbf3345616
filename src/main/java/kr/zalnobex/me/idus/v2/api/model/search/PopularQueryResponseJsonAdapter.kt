package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import rf.m_2
import sf.c_2
import java.lang.reflect.Constructor

/**
 * Reads and writes PopularQueryResponse, tracking which keys appeared so absent ones keep their
 * constructor defaults.
 */
class PopularQueryResponseJsonAdapter(moshi: o_2) : k_2<PopularQueryResponse>() {
  private val options: JsonReader.a_2 = JsonReader.a_2.a("state", "start",
      "end", "items", "recommend")

  private val stringAdapter: k_2<String?> =
          moshi.c(String::class.java, emptySet(), "state")
  private val searchWordsAdapter: k_2<List<PopularQuery>?> =
    moshi.c(rf.o_2.d(List::class.java,
              PopularQuery::class.java), emptySet(), "searchWords")
  private val recommendAdapter: k_2<RecommendQuery?> =
          moshi.c(RecommendQuery::class.java, emptySet(), "recommend")

  @Volatile
  private var constructorRef: Constructor<PopularQueryResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PopularQueryResponse").append(')')
    }

  override fun a(reader: JsonReader): PopularQueryResponse {
    var state: String? = null
    var start: String? = null
    var end: String? = null
    var searchWords: List<PopularQuery>? = null
    var recommend: RecommendQuery? = null
    // Starts with all bits set; reading field n clears bit n, so a cleared bit means "given" and a
    // set bit means "use the default".
    var mask = -1
    reader.d()
    while (reader.q()) {
      when (reader.D(options)) {
        -1 -> {
          reader.K()
          reader.P()
        }
        0 -> {
          state = stringAdapter.a(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          start = stringAdapter.a(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          end = stringAdapter.a(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          searchWords = searchWordsAdapter.a(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          recommend = recommendAdapter.a(reader)
          mask = mask and (1 shl 4).inv()
        }
      }
    }
    reader.h()
    // 0xFFFFFFE0 has the low five bits clear, so it matches only when all five keys were read, for
    // example mask -1 becoming -32.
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
      // The synthetic constructor takes the five fields followed by an int mask and a marker
      // parameter.
      val localConstructor = constructorRef
          ?: PopularQueryResponse::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              RecommendQuery::class.java,
              Integer.TYPE,
              c_2.c
          ).also { constructorRef = it }
      // Bits still set in the mask tell the constructor to substitute the default for that
      // argument; for example, with only items present the mask is -9.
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
   * Always writes all five keys, using items for searchWords, so absent fields come out as
   * explicit nulls.
   */
  override fun f(writer: m_2, value: PopularQueryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("state")
    stringAdapter.f(writer, value.state)
    writer.r("start")
    stringAdapter.f(writer, value.start)
    writer.r("end")
    stringAdapter.f(writer, value.end)
    writer.r("items")
    searchWordsAdapter.f(writer, value.searchWords)
    writer.r("recommend")
    recommendAdapter.f(writer, value.recommend)
    writer.l()
  }
}
