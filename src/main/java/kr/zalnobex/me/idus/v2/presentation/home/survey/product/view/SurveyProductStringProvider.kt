/*
 * Supplies the product step's texts, mapping each Code to a string resource through the given
 * Context.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.product.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class SurveyProductStringProvider(
    private val context: Context
) : StringResourceProvider {

    override fun getString(id: Int) = context.getString(id)

    /**
     * The when covers every enum constant, so adding a Code requires a new branch here.
     */
    fun getText(code: Code) = when (code) {
        Code.SURVEY_TITLE -> {
            getString(R.string.survey_step3_title)
        }
        Code.SURVEY_SUBTITLE -> {
            getString(R.string.survey_step3_subtitle)
        }
        Code.NEXT_BUTTON -> {
            getString(R.string.next)
        }
    }

    enum class Code {
        SURVEY_TITLE, SURVEY_SUBTITLE, NEXT_BUTTON
    }
}
