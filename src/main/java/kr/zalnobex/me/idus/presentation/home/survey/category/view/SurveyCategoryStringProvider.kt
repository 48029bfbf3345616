/*
 * Turns each of three text codes into a resource string through the given Context: the step2 title
 * and subtitle, and the shared next label.
 */
package kr.zalnobex.me.idus.presentation.home.survey.category.view

import android.content.Context
import title.TitleProvider
import kr.zalnobex.me.idus.R

class SurveyCategoryStringProvider(
    private val context: Context
): TitleProvider {
    enum class Code { SURVEY_TITLE, SURVEY_SUBTITLE, NEXT_BUTTON }

    override fun getString(id: Int): String = context.getString(id)
    fun getText(code: Code) = when (code) {
        Code.SURVEY_TITLE -> getString(R.string.survey_step2_title)
        Code.SURVEY_SUBTITLE -> getString(R.string.survey_step2_subtitle)
        Code.NEXT_BUTTON -> getString(R.string.next)
    }

    /**
     * Gives the same string as getText for each code, but picks the resource id first and makes
     * one getString call.
     */
    fun resolve(code: Code) = getString(when(code) {
        Code.SURVEY_TITLE -> R.string.survey_step2_title
        Code.SURVEY_SUBTITLE -> R.string.survey_step2_subtitle
        Code.NEXT_BUTTON -> R.string.next
    })
}
