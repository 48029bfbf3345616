/*
 * Turns each refund account message code into a localized string, resolved through the given
 * Context, which also lets it serve as a TitleProvider.
 */
package kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import title.TitleProvider

class RefundAccountChangeStringProvider(private val context: Context) :
    TitleProvider {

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

    /**
     * The when covers every Code constant, so adding a constant requires adding a branch here
     * before this compiles.
     */
    fun messageFor(code: Code) = when (code) {
        Code.EMPTY_DEPOSITOR -> getString(R.string.idCl_BnkIstNonIst3)
        Code.EMPTY_BANK -> getString(R.string.idCl_BnkIstNonIst1)
        Code.EMPTY_BANK_ACCOUNT -> getString(R.string.idCl_BnkIstNonIst2)
        Code.NOT_CHECKED_AGREE -> getString(R.string.idCl_BnkIstNonIst4)
        Code.REGISTED -> getString(R.string.id_050_regOk1)
        Code.BANK_LOAD_FAIL -> getString(R.string.load_bank_info_fail)
        Code.MODIFYED -> getString(R.string.id_049_modifyOk1)
        Code.DEFAULT_ERROR -> getString(R.string.idEr_Default_Error)
        Code.COMPLETE_CANCEL -> getString(R.string.idCl_BnkIstCancle1)
    }

    /**
     * Strings are resolved through the held context, so they follow that context's current locale
     * and configuration.
     */
    override fun getString(@StringRes resId: Int): String = context.getString(resId)
}
