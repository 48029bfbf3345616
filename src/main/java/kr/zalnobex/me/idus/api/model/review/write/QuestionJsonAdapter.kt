/*
 * Converts Question to and from a JSON object with "title" and "answers" keys. Both delegate
 * adapters are fetched from the Moshi instance at construction; the answers adapter is built from
 * a parameterized List<Answer> type. Reading accepts keys in any order, drops unknown ones and
 * leaves absent ones null. Writing always emits both keys and throws NullPointerException for a
 * null Question.
 */
package kr.zalnobex.me.idus.api.model.review.write

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "answers")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val answersAdapter: JsonAdapter<List<Answer>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Answer::class.java), emptySet(), "answers")

  override fun fromJson(reader: JsonReader): Question {
    reader.beginObject()
    var title: String? = null
    var answers: List<Answer>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> answers = answersAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 without consuming the unknown name, so the name and then its
          // value must be skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Question(
        title = title,
        answers = answers
    )
  }

  override fun toJson(writer: JsonWriter, value_: Question?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("answers")
    answersAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }

  override fun toString(): String {
    return GenericCallbackHolder.concatWithCapacity(30, "GeneratedJsonAdapter(Question)")
  }
}
