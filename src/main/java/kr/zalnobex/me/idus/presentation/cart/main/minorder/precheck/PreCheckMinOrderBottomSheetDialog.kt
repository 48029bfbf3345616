/*
 * Builds a bottom sheet from the cart list state, binding the state to the layout and letting an
 * update from it close the sheet. The constructor fills the list with the checked child items of
 * artists that are both sold out and discounted. It then logs a BG event whose label depends on
 * checked, with the position and count values as properties. onShow sizes the sheet to its content
 * and opens it without a collapsed stop.
 */
package kr.zalnobex.me.idus.presentation.cart.main.minorder.precheck

import android.content.Context
import android.content.DialogInterface
import android.view.WindowManager
import android.widget.FrameLayout
import app.binding2.LayoutCartPreCheckMinOrderBottomSheetBinding
import app.cart.model.CartListState
import app.ui.artist.ArtistItem
import app.viewholder.ItemViewHolderFactory
import analytics.logEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService

internal class PreCheckMinOrderBottomSheetDialog(
    context: Context,
    viewModel: CartListState,
    logService: CartLogService
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    private val adapter = ItemViewHolderFactory(6)

    init {
        val binding = LayoutCartPreCheckMinOrderBottomSheetBinding.inflate(layoutInflater)

        binding.item = viewModel
        // Assigning onUpdate replaces any callback the state held before, so an update now closes
        // this sheet.
        viewModel.onUpdate = ::dismiss

        setContentView(binding.root)
        setOnShowListener(::onShow)

        binding.run {
            imageView.setOnClickListener {
                dismiss()
            }
            listView.adapter = adapter
        }

        // Example: two artists, the first sold out and discounted with two of three children
        // checked, the second not discounted; the list gets those two children.
        val failedList = viewModel.items
            .filterIsInstance<ArtistItem>()
            .filter { it.isSoldOut && it.hasDiscount }
            .flatMap { artist ->
                artist.childItems.filter { it.isChecked }
            }

        adapter.run {
            // Clearing first leaves the list holding only the items that failed the check.
            clearItems()
            addItems(failedList)
        }

        val isAll = viewModel.checked
        val met = viewModel.position
        val unmet = viewModel.count

        logEvent(
            logLabel = if (isAll) LogLabel.stopper else LogLabel.stopper_gift,
            pageName = logService.screenName,
            eventName = EventName.BG,
            section = Section.bottomsheet,
            stringProps = mapOf(
                PropertyKey.met_product_count to met,
                PropertyKey.unmet_product_count to unmet
            )
        )
    }

    private fun onShow(dialog: DialogInterface?) {
        // If the material sheet container is missing, the sheet keeps its default height and
        // behavior.
        val backDrop = (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.also {
            it.layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        } ?: return

        BottomSheetBehavior.from(backDrop).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
