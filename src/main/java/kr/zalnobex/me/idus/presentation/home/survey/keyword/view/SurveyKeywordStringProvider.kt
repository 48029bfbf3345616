/*
 * Maps three text codes to the step4 title, subtitle and next-button strings, read through the
 * given Context. getText and getCodeString return the same string for each code.
 */
package kr.zalnobex.me.idus.presentation.home.survey.keyword.view

import android.content.Context
import title.TitleProvider
import kr.zalnobex.me.idus.R

class SurveyKeywordStringProvider(
    val context: Context
) : TitleProvider {
    enum class Code { SURVEY_TITLE, SURVEY_SUBTITLE, NEXT_BUTTON }

    override fun getString(id: Int): String = context.getString(id)
    fun getText(code: Code) = when (code) {
        Code.SURVEY_TITLE -> getString(R.string.survey_step4_title)
        Code.SURVEY_SUBTITLE -> getString(R.string.survey_step4_subtitle)
        Code.NEXT_BUTTON -> getString(R.string.survey_step4_next_button)
    }

    fun getCodeString(code: Code): String {
        // The when is exhaustive, so a new Code needs a branch here and in getText, or the code
        // does not compile.
        val id: Int = when (code) {
            Code.SURVEY_TITLE -> R.string.survey_step4_title
            Code.SURVEY_SUBTITLE -> R.string.survey_step4_subtitle
            Code.NEXT_BUTTON -> R.string.survey_step4_next_button
        }

        return getString(id)
    }
}
