/*
 * Turns each Code value into user-facing text by mapping it to a string resource and loading it
 * through the held Context.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.account.change.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class RefundAccountChangeStringProvider(
    private val context: Context
) : StringResourceProvider {

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    /**
     * The when covers every Code value and has no else branch, so adding an enum value fails
     * compilation until a resource is mapped here.
     */
    fun resolveCode(code: Code): String {
        val stringId = when (code) {
            Code.EMPTY_DEPOSITOR -> R.string.idCl_BnkIstNonIst3
            Code.EMPTY_BANK -> R.string.idCl_BnkIstNonIst1
            Code.EMPTY_BANK_ACCOUNT -> R.string.idCl_BnkIstNonIst2
            Code.NOT_CHECKED_AGREE -> R.string.idCl_BnkIstNonIst4
            Code.REGISTED -> R.string.id_050_regOk1
            Code.MODIFYED -> R.string.id_049_modifyOk1
            Code.BANK_LOAD_FAIL -> R.string.load_bank_info_fail
            Code.DEFAULT_ERROR -> R.string.idEr_Default_Error
            Code.COMPLETE_CANCEL -> R.string.idCl_BnkIstCancle1
        }
        return getString(stringId)
    }

    /**
     * Every message key that resolveCode can turn into text.
     */
    enum class Code {
        EMPTY_DEPOSITOR,
        EMPTY_BANK,
        EMPTY_BANK_ACCOUNT,
        NOT_CHECKED_AGREE,
        REGISTED,
        MODIFYED,
        BANK_LOAD_FAIL,
        DEFAULT_ERROR,
        COMPLETE_CANCEL
    }
}
