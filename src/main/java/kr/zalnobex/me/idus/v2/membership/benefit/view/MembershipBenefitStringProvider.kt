/*
 * Resolves the benefit screen's strings from Android resources, either by resource id or through a
 * Code enum that maps each code to a fixed resource.
 */
package kr.zalnobex.me.idus.v2.membership.benefit.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class MembershipBenefitStringProvider(
    private val context: Context
) : StringResourceProvider {

    enum class Code {
        KEEP_BENEFIT,
    }

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    fun getString(code: Code): String {
        return when (code) {
            Code.KEEP_BENEFIT -> {
                getString(R.string.id_membershipOn)
            }
        }
    }
}
