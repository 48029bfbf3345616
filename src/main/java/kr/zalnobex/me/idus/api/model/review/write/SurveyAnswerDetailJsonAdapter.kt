/*
 * Converts SurveyAnswerDetail to and from a JSON object with the keys select_answer and
 * answer_custom_text. Both are optional strings, read and written through one shared string
 * adapter.
 */
package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import un.l_2

class SurveyAnswerDetailJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyAnswerDetail>() {
    private val options: Options =
        Options.of(
            "select_answer",
            "answer_custom_text",
        )
    /**
     * Used for both keys; the name argument is just the first property.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "selectAnswer",
        )

    /**
     * Absent keys stay null and unknown keys are skipped, so an empty object {} yields a detail
     * with both fields null.
     */
    override fun fromJson(reader: JsonReader): SurveyAnswerDetail {
        var selectAnswer: String? = null
        var answerCustomText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> selectAnswer = stringAdapter.fromJson(reader)
                1 -> answerCustomText = stringAdapter.fromJson(reader)
                -1 -> {
                    // skipName then skipValue drops an unrecognised key along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveyAnswerDetail(
            selectAnswer = selectAnswer,
            answerCustomText = answerCustomText,
        )
    }

    /**
     * Writes both keys every time and throws on a null detail.
     */
    override fun toJson(
        writer: l_2,
        value_: SurveyAnswerDetail?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("select_answer")
        stringAdapter.toJson(writer, value_.selectAnswer)
        writer.name("answer_custom_text")
        stringAdapter.toJson(writer, value_.answerCustomText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SurveyAnswerDetail)"
}
