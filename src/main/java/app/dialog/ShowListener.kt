package app.dialog

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.R

/**
 * Show listener of a bottom sheet dialog: when shown, the sheet opens fully expanded instead of
 * collapsed, as the checkout coupon selector needs. [kind] is the caller's variant id (the coupon
 * selector passes 1).
 */
class ShowListener(private val dialog: BottomSheetDialog, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
