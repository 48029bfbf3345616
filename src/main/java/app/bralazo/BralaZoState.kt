/*
 * Holds an observable selection flag and gift item list for one list row, and reports its view
 * type as the ordinal of an enum computed from itself.
 */
package app.bralazo

import androidx.camera.core.impl.l1_2
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import gift.receive.GiftReceiveItem
import cyneren.CyneRenListRenderer

class BralaZoState : CyneRenListRenderer {

    val selected = ObservableBoolean(false)

    val items = ObservableArrayList<GiftReceiveItem>()

    override val viewType: Int get() {
        return l1_2.h(this).ordinal
    }

}
