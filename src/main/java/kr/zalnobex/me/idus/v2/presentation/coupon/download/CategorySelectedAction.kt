/*
 * Invoked with a category name, it fires the global integer-bundle callback with the category menu
 * id, or skips that step when none is set. It then dispatches CategorySelected to the dialog's
 * handler and dismisses the dialog.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.download

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.scheme.ClientSchemeHandler
import mz.CouponDownloadEvent

class CategorySelectedAction(private val dialog: CouponDownloadableCategoriesDialog) : (String) -> Unit {
    override fun invoke(name: String) {
        ClientSchemeHandler.integerBundleCallback?.invoke(R.id.menu_category, null)
        dialog.eventHandler.dispatch(CouponDownloadEvent.Dialog.CategorySelected)
        dialog.dismiss()
    }
}
