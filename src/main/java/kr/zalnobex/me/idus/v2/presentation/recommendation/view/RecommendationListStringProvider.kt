/*
 * Resolves each message Code to one string resource through the Context given at construction.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.view

import android.content.Context

import kr.zalnobex.me.idus.R

import resource.StringResourceProvider

class RecommendationListStringProvider(private val context: Context) : StringResourceProvider {
    enum class Code {
        EMPTY,
        EMPTY_RESET
    }

    fun getMessage(code: Code): String {
        // This when covers every Code, so adding a constant without a resource fails to compile.
        val resId = when (code) {
            Code.EMPTY -> R.string.product_list_empty
            Code.EMPTY_RESET -> R.string.id_031_reload
        }
        return getString(resId)
    }

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }
}
