/*
 * Bottom sheet that shows a SpannableLabel through a FrameButtonBinding layout. The init block
 * inflates the layout, makes the label's click close the sheet and sets the root as content.
 * onCreate then hands a CouponCount, built from the label's text, to the label's style when one is
 * present.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view

import app.text.spanned.SpannableLabel
import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.coupon10.CouponStatus
import app.binding2.FrameButtonBinding
import kr.zalnobex.me.idus.R

class AffiliateCouponBottomSheet(context: Context, val itemViewModel:SpannableLabel) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemViewModel.style?.onEntityRemoved(CouponStatus.CouponCount(itemViewModel.text))
        setOnDismissListener { dismiss() }
    }

    init {
        FrameButtonBinding.inflate(layoutInflater).apply {
            // This replaces any click handler the label already held.
            itemViewModel.onClick = {
                dismiss()
            }
            setViewModel(itemViewModel)
            setContentView(root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }
}
