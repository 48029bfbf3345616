package artist.check

import androidx.databinding.ObservableBoolean
import app.artist.bundle.BundleCheckItemViewModel
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.order.cancel.selection.item.OrderCancelSelectionViewType
import order.cancel.selection.OrderCancelSelectionItem

/**
 * Selectable row for one artist in an order-cancel list. The artist id doubles as the selection
 * id, so rows sharing an artistId count as one selection.
 */
data class ArtistCheckItemViewModel(
    val artistId: String,
    val artistUuid: String,
    val artistName: String,
    val bundles: List<BundleCheckItemViewModel>,
    val orderThreshold: Double,
    val eventNotifier: EntityEventListener,
) : OrderCancelSelectionItem {
    override val id: String
        get() = artistId

    /**
     * Selected and expanded both start false and are observable, so bound views follow later
     * toggles.
     */
    val selected: ObservableBoolean = ObservableBoolean(false)

    val expanded: ObservableBoolean = ObservableBoolean(false)

    /** The row's check under the name the selection's bottom bar (OrderCancelSelectionBinding) uses: [selected]. */
    val checked: ObservableBoolean get() = selected

    /**
     * What the bottom bar matches against the artists of a refused check (OrderCancelThresholdSetArtist.uuid): the
     * artist's uuid.
     */
    val name: String get() = artistUuid

    /**
     * The artist row of the order-cancel selection list (ArtistCheckViewHolder).
     */
    override val viewType: Int get() {
        return OrderCancelSelectionViewType.ARTIST_CHECK.ordinal
    }
}
