package app.compose.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import viral.detail.model.DralaZaDetailImpressionEntity
import viralmodel.ViralEntry

/**
 * The impression boundary of one viral entry's card, laid over the whole card. When the card leaves the
 * composition (scrolled out of the list or replaced), the entry's impression is reported to its view model as a
 * removed entity, as the entry's item model did on release (viral.detail.model.DralaZaDetailItemViewModel); the
 * screen's tracker (HotTrendTracker.onBaseEvent) reads it from the view model's removed events. It draws nothing.
 */
@Composable
fun ViralEntryOverlay(entry: ViralEntry) {
    DisposableEffect(entry) {
        onDispose {
            // The product fields stay null when the entry carries no product.
            val product = entry.productItemState?.productResponse
            entry.viewModel.onEntityRemoved(
                DralaZaDetailImpressionEntity(
                    index = entry.index,
                    viralId = entry.id,
                    productUuid = product?.uuid,
                    productId = product?.productId,
                    logProperty = product?.logProperty,
                    isClick = entry.isClicked
                )
            )
        }
    }
}
