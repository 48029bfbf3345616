/*
 * Maps three text codes to the step1 title, subtitle and enabled next-button strings through the
 * given Context. getText and resolveCodeText return the same string for each code.
 */
package kr.zalnobex.me.idus.presentation.home.survey.user.view

import android.content.Context
import title.TitleProvider
import kr.zalnobex.me.idus.R

class SurveyUserGroupStringProvider(
    private val context: Context
) : TitleProvider {
    enum class Code { SURVEY_TITLE, SURVEY_SUBTITLE, NEXT_BUTTON }

    override fun getString(id: Int): String = context.getString(id)
    fun getText(code: Code) = when (code) {
        Code.SURVEY_TITLE -> getString(R.string.survey_step1_title)
        Code.SURVEY_SUBTITLE -> getString(R.string.survey_step1_subtitle)
        Code.NEXT_BUTTON -> getString(R.string.survey_step1_enable_next_button)
    }

    fun resolveCodeText(code: Code): String {
        // The when is exhaustive, so adding a Code needs a branch here and in getText, or the code
        // does not compile.
        return getString(
            when (code) {
                Code.SURVEY_TITLE -> R.string.survey_step1_title
                Code.SURVEY_SUBTITLE -> R.string.survey_step1_subtitle
                Code.NEXT_BUTTON -> R.string.survey_step1_enable_next_button
            }
        )
    }
}
