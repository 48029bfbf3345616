/*
 * Converts NoticeInfo to and from a JSON object with the keys contents, title and
 * contents_decorate_app. fromJson stores each value in a nullable local. It checks the two
 * required strings only after the object ends. A JSON null fails at once, but an absent key fails
 * only after the whole object is read. The list is optional and is passed through as read.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

/**
 * GENERATED CODE by Moshi Kotlin codegen.
 */
class NoticeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contents", "title",
      "contents_decorate_app")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contents")

  /**
   * Built for the parameterized type List<DecoratedString>, so each element goes through whatever
   * adapter the Moshi instance has for DecoratedString.
   */
  private val listAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
      emptySet(), "contentsDecorate")

  override fun fromJson(reader: JsonReader): NoticeInfo? {
    var contents: String? = null
    var title: String? = null
    var contentsDecorate: List<DecoratedString>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws a JsonDataException naming contents and the reader path, instead
        // of waiting for the missing-key check.
        0 -> contents = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
            "contents", reader)
        1 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        2 -> contentsDecorate = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"a"} reaches here with contents still null, so missingProperty throws
    // before any NoticeInfo is built.
    return NoticeInfo(
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        contentsDecorate = contentsDecorate
    )
  }

  override fun toJson(writer: JsonWriter, value: NoticeInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contents")
    stringAdapter.toJson(writer, value.contents)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("contents_decorate_app")
    listAdapter.toJson(writer, value.contentsDecorate)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("NoticeInfo").append(')') }
}
