/*
 * Supplies the step 1 survey texts. resolveCodeText maps each Code to a string resource and reads
 * it through getString against the given Context.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.user.view

import android.content.Context

import androidx.annotation.StringRes

import kr.zalnobex.me.idus.R

import resource.StringResourceProvider

class SurveyUserGroupStringProvider(private val context: Context) : StringResourceProvider {

    override fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    fun resolveCodeText(code: Code): String {
        return getString(
            when (code) {
                Code.SURVEY_TITLE -> R.string.survey_step1_title
                Code.SURVEY_SUBTITLE -> R.string.survey_step1_subtitle
                Code.NEXT_BUTTON -> R.string.survey_step1_enable_next_button
            }
        )
    }

    enum class Code {
        SURVEY_TITLE,
        SURVEY_SUBTITLE,
        NEXT_BUTTON
    }
}
