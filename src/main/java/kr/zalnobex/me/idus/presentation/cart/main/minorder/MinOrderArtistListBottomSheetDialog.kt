/*
 * Builds a bottom sheet listing artists from an already loaded result, each wrapped as a
 * StreamLineArtistItem. All setup runs in the constructor: inflate the layout, attach the adapter,
 * fill it, then log a BG event for the unmet_product_nudge label. The event is logged when the
 * dialog is built, not when it is shown. When it is shown, onShow makes the sheet wrap its content
 * and opens it without a collapsed stop.
 */
package kr.zalnobex.me.idus.presentation.cart.main.minorder

import android.content.Context
import android.content.DialogInterface
import android.view.WindowManager
import android.widget.FrameLayout
import app.binding2.LayoutCartMinOrderArtistListBottomSheetBinding
import app.util.Result2
import app.ui.artist.ArtistItem
import app.ui.minorder.StreamLineArtistItem
import analytics.logEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService
import product.recommend.RecommendItemFactory

internal class MinOrderArtistListBottomSheetDialog(
    context: Context,
    // The artists below the minimum order, as a loaded result (app.compose.form.StringProvider is a merged non-generic
    // class; Result2.Success is the tree's generic holder with `data`). REVIEW: nothing constructs this dialog yet.
    viewModel: Result2.Success<List<ArtistItem>>,
    logService: CartLogService
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    init {
        val binding = LayoutCartMinOrderArtistListBottomSheetBinding.inflate(layoutInflater)
        val adapter = RecommendItemFactory(4)

        setContentView(binding.root)
        setOnShowListener(::onShow)

        binding.run {
            // The close icon and every row click lead to the same dismiss.
            imageView.setOnClickListener { dismiss() }
            recyclerView.adapter = adapter
        }

        adapter.run {
            // Clearing first leaves the list holding only this result's artists.
            clearItems()
            addItems(
                items = viewModel.data.map {
                    StreamLineArtistItem(
                        artistItem = it,
                        onClick = ::dismiss,
                        notifiers = it.eventNotifier
                    )
                }
            )
        }

        logEvent(
            logLabel = LogLabel.unmet_product_nudge,
            pageName = logService.screenName,
            eventName = EventName.BG,
            section = Section.bottomsheet,
            items = CartLogService.toArtistPriceJson(ArrayList(viewModel.data))
        )
    }

    private fun onShow(dialog: DialogInterface?) {
        // If the material sheet container is missing, the sheet keeps its default height and
        // behavior.
        val backDrop = (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.also {
            it.layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        } ?: return

        BottomSheetBehavior.from(backDrop).apply {
            // With skipCollapsed set, a downward drag hides the sheet instead of stopping at a
            // peek height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
