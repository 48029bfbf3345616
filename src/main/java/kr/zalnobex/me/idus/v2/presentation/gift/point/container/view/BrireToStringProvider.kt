/*
 * Resolves string resource ids through the given Context, and its Code enum names a phone-number
 * registration failure.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.container.view

import android.content.Context
import resource.StringResourceProvider

class BrireToStringProvider(
    private val context: Context
) : StringResourceProvider {

    enum class Code {
        FAIL_REGISTER_PHONE_NUMBER
    }

    override fun getString(id: Int): String {
        return context.getString(id)
    }

}
