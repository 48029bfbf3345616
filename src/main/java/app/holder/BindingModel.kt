package app.holder

import app.bottomsheet.ArtistBottomSheetItem
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.BottomSheetItemViewType

/**
 * The talk detail's linked-content state (TelriRoViewModel.state): the bottom sheet's title, the linked
 * product rows (app.talk.bottomsheet2.BottomSheetItem; TelriRoBinding2 shows or dismisses the sheet by
 * whether they are empty, the product-favorite handler updates them) and the linked artist rows (filled
 * by api.wrapper.DispatchingLambda kind 22; title = artist uuid, enabled = follow state).
 */
class BindingModel {
    var bottomSheetTitle: String = ""
    var items: ArrayList<ViewTypedItem<BottomSheetItemViewType>> = ArrayList()
    var linkedArtists: ArrayList<ArtistBottomSheetItem> = ArrayList()
}
