/*
 * Turns About-screen message codes into localized text by mapping each code to a string resource
 * and reading it through the given Context.
 */
package kr.zalnobex.me.idus.v2.presentation.about.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class AboutIDusStringProvider(private val context: Context) : StringResourceProvider {
    override fun getString(id: Int): String =
        context.getString(id)

    enum class Code {
        UPDATE_REQUIRED, LATEST_VERSION, EMAIL_SUPPORT, EMAIL_BIZ,
        INQUIRY_ABUT_GENERAL, INQUIRY_ABOUT_AFFILIATE, BODY
    }

    fun getMessageForCode(code: Code): String {
        // The when is used as a value and must cover every Code, so a new entry needs a resource
        // here or the code won't compile. For example, LATEST_VERSION gives
        // R.string.id_aboutNoneUpdate.
        val date = when (code) {
            Code.UPDATE_REQUIRED -> R.string.id_aboutAppUpdate
            Code.LATEST_VERSION -> R.string.id_aboutNoneUpdate
            Code.EMAIL_SUPPORT -> R.string.id_005_email2
            Code.EMAIL_BIZ -> R.string.id_005_email_biz
            Code.INQUIRY_ABUT_GENERAL -> R.string.id_012_About_AskTo
            Code.INQUIRY_ABOUT_AFFILIATE -> R.string.idCl_About_Affiliate_Inquiry
            Code.BODY -> R.string.general_email_body
        }
        return getString(date)
    }
}
