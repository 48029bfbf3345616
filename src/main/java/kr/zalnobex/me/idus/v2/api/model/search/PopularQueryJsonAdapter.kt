package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import rf.m_2

/**
 * Maps the JSON keys key and doc_count onto PopularQuery.
 */
class PopularQueryJsonAdapter(moshi: o_2) : k_2<PopularQuery>() {
  /**
   * Key is listed first, so index 0 is key and index 1 is doc_count, which is the reverse of the
   * constructor order.
   */
  private val options: JsonReader.a_2 = JsonReader.a_2.a("key", "doc_count")

  private val stringAdapter: k_2<String?> =
    moshi.c(String::class.java, emptySet(), "key")
  /**
   * Uses the boxed Integer type so a JSON null becomes a null docCount rather than failing.
   */
  private val intAdapter: k_2<Int?> =
    moshi.c(Int::class.javaObjectType, emptySet(), "docCount")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PopularQuery").append(')')
  }

  override fun a(reader: JsonReader): PopularQuery {
    var docCount: Int? = null
    var key: String? = null
    reader.d()
    while (reader.q()) {
      when (reader.D(options)) {
        -1 -> {
          reader.K()
          reader.P()
        }
        0 -> key = stringAdapter.a(reader)
        // A non-integer doc_count makes the int adapter throw and aborts the whole parse.
        1 -> docCount = intAdapter.a(reader)
      }
    }
    reader.h()
    return PopularQuery(
      docCount = docCount,
      key = key
    )
  }

  override fun f(writer: m_2, value: PopularQuery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    // Output lists key before doc_count, following the options order.
    writer.r("key")
    stringAdapter.f(writer, value.key)
    writer.r("doc_count")
    intAdapter.f(writer, value.docCount)
    writer.l()
  }
}
