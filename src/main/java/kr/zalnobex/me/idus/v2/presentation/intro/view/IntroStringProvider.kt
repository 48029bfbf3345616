/*
 * Supplies intro strings by looking up resource ids in the given Context.
 */
package kr.zalnobex.me.idus.v2.presentation.intro.view

import android.content.Context
import resource.StringResourceProvider

class IntroStringProvider(private val context: Context) : StringResourceProvider {

    enum class Code { SERVER_INSPECTION }

    override fun getString(id: Int): String = context.getString(id)

}
