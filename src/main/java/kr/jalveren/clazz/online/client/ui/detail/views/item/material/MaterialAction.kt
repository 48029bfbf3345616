package kr.jalveren.clazz.online.client.ui.detail.views.item.material

import action.ClickAction
import kr.jalveren.clazz.online.client.api.model.detail.Prep

/** Clicks of the materials part of the class detail. */
sealed class MaterialAction : ClickAction {
    /** Order of one material (it is added to the selected options when the class can be bought). */
    data class OrderClick(val material: Prep) : MaterialAction()

    /** "More" moves to the materials tab. */
    object MoreClick : MaterialAction()
}
