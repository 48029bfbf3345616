/*
 * Turns each Code into a localized string resource resolved through the given context. textFor and
 * getMessageForCode pick the same resource for every code, so both return the same text.
 */
package kr.zalnobex.me.idus.presentation.about.view

import android.content.Context
import kr.zalnobex.me.idus.R
import title.TitleProvider

class AboutIDusStringProvider(
    private val context: Context,
) : TitleProvider {
    fun textFor(code: Code): String {
        // The when is exhaustive over Code. Adding a code fails to compile until it gets a branch
        // here and in getMessageForCode.
        return when (code) {
            Code.UPDATE_REQUIRED -> title(R.string.id_aboutAppUpdate)
            Code.LATEST_VERSION -> title(R.string.id_aboutNoneUpdate)
            Code.EMAIL_SUPPORT -> title(R.string.id_005_email2)
            Code.EMAIL_BIZ -> title(R.string.id_005_email_biz)
            Code.INQUIRY_ABUT_GENERAL -> title(R.string.id_012_About_AskTo)
            Code.INQUIRY_ABOUT_AFFILIATE -> title(R.string.idCl_About_Affiliate_Inquiry)
            Code.BODY -> title(R.string.general_email_body)
        }
    }

    enum class Code {
        UPDATE_REQUIRED,
        LATEST_VERSION,
        EMAIL_SUPPORT,
        EMAIL_BIZ,
        INQUIRY_ABUT_GENERAL,
        INQUIRY_ABOUT_AFFILIATE,
        BODY,
    }

    fun title(resId: Int): String = getString(resId)

    /**
     * Implements TitleProvider by resolving the id against the context's resources.
     */
    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    fun getMessageForCode(code: Code): String {
        // Holds a string resource id, not a date.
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
