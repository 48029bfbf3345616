package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import rf.m_2

/**
 * Reads and writes RecommendQuery, a title and keyword pair.
 */
class RecommendQueryJsonAdapter(moshi: o_2) : k_2<RecommendQuery>() {
  /**
   * Index 0 is title and index 1 is keyword, matching the read branches.
   */
  private val options: JsonReader.a_2 = JsonReader.a_2.a("title", "keyword")

  private val stringAdapter: k_2<String?> =
    moshi.c(String::class.java, emptySet(), "title")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("RecommendQuery").append(')')
  }

  /**
   * Both fields are nullable with no defaults, so absent keys simply leave them null.
   */
  override fun a(reader: JsonReader): RecommendQuery {
    var title: String? = null
    var keyword: String? = null
    reader.d()
    while (reader.q()) {
      when (reader.D(options)) {
        -1 -> {
          reader.K()
          // Unrecognized keys are skipped along with their whole value.
          reader.P()
        }
        0 -> title = stringAdapter.a(reader)
        1 -> keyword = stringAdapter.a(reader)
      }
    }
    reader.h()
    return RecommendQuery(
      title = title,
      keyword = keyword
    )
  }

  /**
   * Writes both keys even when they are null; a null value itself throws.
   */
  override fun f(writer: m_2, value: RecommendQuery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("title")
    stringAdapter.f(writer, value.title)
    writer.r("keyword")
    stringAdapter.f(writer, value.keyword)
    writer.l()
  }
}
