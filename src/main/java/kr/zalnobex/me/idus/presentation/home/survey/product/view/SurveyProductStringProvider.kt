/*
 * Maps three text codes to the step3 title and subtitle and the shared next label. Each is read
 * from resources through the given Context on every call.
 */
package kr.zalnobex.me.idus.presentation.home.survey.product.view

import android.content.Context
import title.TitleProvider
import kr.zalnobex.me.idus.R

class SurveyProductStringProvider(
    private val context: Context
) : TitleProvider {
    enum class Code { SURVEY_TITLE, SURVEY_SUBTITLE, NEXT_BUTTON }

    override fun getString(id: Int): String = context.getString(id)
    fun getText(code: Code) = when (code) {
        Code.SURVEY_TITLE -> getString(R.string.survey_step3_title)
        Code.SURVEY_SUBTITLE -> getString(R.string.survey_step3_subtitle)
        Code.NEXT_BUTTON -> getString(R.string.next)
    }
}
