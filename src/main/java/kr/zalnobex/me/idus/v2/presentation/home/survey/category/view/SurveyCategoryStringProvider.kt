/*
 * Turns Code values into the survey step-2 title, subtitle and the next-button string through the
 * given Context.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.category.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class SurveyCategoryStringProvider(private val context: Context) : StringResourceProvider {
    
    override fun getString(id: Int): String = context.getString(id)

    /**
     * The when covers every Code, so a new Code value will not compile until it is given a
     * resource here.
     */
    fun resolve(code: Code) = getString(when(code) {
        Code.SURVEY_TITLE -> R.string.survey_step2_title
        Code.SURVEY_SUBTITLE -> R.string.survey_step2_subtitle
        Code.NEXT_BUTTON -> R.string.next
    })

    enum class Code {
        SURVEY_TITLE, SURVEY_SUBTITLE, NEXT_BUTTON
    }
}
