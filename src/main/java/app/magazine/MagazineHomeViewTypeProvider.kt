package app.magazine

import app.ui.list2.ViewTypedItem
import app.ui.magazine.MagazineItemViewModel
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeViewType

class MagazineHomeViewTypeProvider(
    val magazineItemViewModel: MagazineItemViewModel
): ViewTypedItem<MagazineHomeViewType> {
    /**
     * Uses the enum ordinal, so reordering the enum's constants changes this value.
     */
    override val viewType: Int
        get() = MagazineHomeViewType.MAGAZINE.ordinal

    /** The row's view model under the name the magazine card's binding (ImageCardBinding3) reads it by. */
    @JvmField val viewModel: MagazineItemViewModel = magazineItemViewModel
}
