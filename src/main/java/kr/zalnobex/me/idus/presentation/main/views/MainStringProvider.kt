/*
 * Resolves string resources through the given context and maps each Code to one message resource;
 * the when covers every constant, so a new Code needs a new branch.
 */
package kr.zalnobex.me.idus.presentation.main.views

import android.content.Context
import androidx.annotation.StringRes
import title.TitleProvider
import kr.zalnobex.me.idus.R

class MainStringProvider(private val context: Context) : TitleProvider {
    fun getMessageFor(code: Code): String = when (code) {
        Code.ERROR -> getString(R.string.idEr_017_sendError2)
        Code.DEFAULT_PLACEHOLDER -> getString(R.string.search_classes_and_artists)
    }

    override fun getString(@StringRes resourceId: Int): String = context.getString(resourceId)

    enum class Code {
        ERROR,
        DEFAULT_PLACEHOLDER
    }
}
