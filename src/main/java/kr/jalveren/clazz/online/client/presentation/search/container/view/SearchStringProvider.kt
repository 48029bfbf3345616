/*
 * Resolves string resource ids through the given Context; the nested Code enum has EMPTY_KEYWORD
 * as its only constant.
 */
package kr.jalveren.clazz.online.client.presentation.search.container.view

import android.content.Context
import stringprovider.StringProvider

class SearchStringProvider(private val context: Context) : StringProvider {
    override fun getString(id: Int): String = context.getString(id)

    enum class Code {
        EMPTY_KEYWORD
    }
}
