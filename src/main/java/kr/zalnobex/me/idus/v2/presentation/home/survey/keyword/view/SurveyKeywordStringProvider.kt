/*
 * Resolves the step-4 survey texts by mapping each Code to one string resource and reading it
 * through the context.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.view

import android.content.Context
import kr.zalnobex.me.idus.R
import xl.StringResourceProvider

class SurveyKeywordStringProvider(
    private val context: Context
) : StringResourceProvider {
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    fun getCodeString(code: Code): String {
        // The when is exhaustive over Code, so every new constant needs a resource mapping here.
        val id: Int = when (code) {
            Code.SURVEY_TITLE -> R.string.survey_step4_title
            Code.SURVEY_SUBTITLE -> R.string.survey_step4_subtitle
            Code.NEXT_BUTTON -> R.string.survey_step4_next_button
        }

        return getString(id)
    }

    enum class Code {
        SURVEY_TITLE,
        SURVEY_SUBTITLE,
        NEXT_BUTTON
    }
}
