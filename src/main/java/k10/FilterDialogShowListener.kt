package k10

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment

/**
 * The favourites filter sheet's show listener: the sheet opens fully expanded, without the collapsed
 * half-height step, so the whole filter list is reachable.
 */
class FilterDialogShowListener(private val fragment: FavoriteFilterBottomSheetFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val sheetDialog = (dialog as? BottomSheetDialog) ?: (fragment.dialog as? BottomSheetDialog) ?: return
        sheetDialog.behavior.skipCollapsed = true
        sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
