package app.bralazo

import kr.zalnobex.me.idus.presentation.gift.point.receive.view.CyneRenListViewType
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import gift.receive.GiftReceiveItem
import cyneren.CyneRenListRenderer

class BralaZoState : CyneRenListRenderer {

    val selected = ObservableBoolean(false)

    val items = ObservableArrayList<GiftReceiveItem>()

    override val viewType: Int get() {
        // The view type is the ordinal of the value l1_2.h returns for this state, so reordering
        // that enum changes the type.
        return CyneRenListViewType.RECEIVE_POINT.ordinal // what l1_2.h gives every BralaZoState
    }

}
