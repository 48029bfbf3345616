/*
 * Renders the membership-discount sale unit in Compose. It shows a header, then a horizontal row
 * of product cards, then a more button when the unit has more-button text. SaleUnitSection builds
 * a SaleLazyRowContent, which calls SaleRowItemContent for each product. SaleRowItemContent wraps
 * ProductCard and an impression overlay. Card taps go through small handler classes that turn them
 * into SaleEvent objects, sent to the unit's eventNotifier with the item and unit positions.
 */
package app.home.sale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bulletlist.PlusButtons
import app.bulletlist.MoreButton
import app.bulletlist.productCard
import app.callbacks.ContentLambda
import app.compose.state.rememberObservableBoolean
import app.header.UnitHeader
import app.product.ui.ProductItemState
import app.sale.event.SaleEvent
import app.sale.handler.MembershipDiscountProductItemViewModel
import theme.ButtonThemeKey
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

object SaleComposables {
    /**
     * Card width in dp, used when the unit has no more-button text; it is passed down as
     * itemSpacing.
     */
    const val SMALL_CARD_WIDTH = 259f

    /**
     * Wider card width in dp, chosen when more-button text is present.
     */
    const val LARGE_CARD_WIDTH = 274f

    /**
     * Handler for the favorite toggle.
     */
    private class ProductDetailHandler(
        private val viewModel: SaleUnit.MembershipDiscountUnit,
        private val item: MembershipDiscountProductItemViewModel
    ) : () -> Unit {
        /**
         * The favorite state is read from isSelectedObservable at tap time, not when the handler
         * is built. A missing logProperty is sent as an empty string.
         */
        override fun invoke() {
            viewModel.eventNotifier.onEntityUpdated(
                SaleEvent.MembershipDiscountFavorite(
                    productUuid = item.product.productResponse.uuid,
                    isFavorite = item.product.isSelectedObservable.get(),
                    position = item.position,
                    unitPosition = viewModel.unitPosition,
                    logProperty = item.product.productResponse.logProperty ?: ""
                )
            )
        }
    }

    /**
     * Handler for product click.
     */
    private class ProductClickHandler(
        private val viewModel: SaleUnit.MembershipDiscountUnit,
        private val item: MembershipDiscountProductItemViewModel
    ) : () -> Unit {
        /**
         * Sends the same fields as the favorite event, without isFavorite; a null logProperty also
         * becomes an empty string.
         */
        override fun invoke() {
            viewModel.eventNotifier.onEntityUpdated(
                SaleEvent.MembershipDiscountProduct(
                    productUuid = item.product.productResponse.uuid,
                    position = item.position,
                    unitPosition = viewModel.unitPosition,
                    logProperty = item.product.productResponse.logProperty ?: ""
                )
            )
        }
    }

    /**
     * Renders a single product item in the row.
     */
    @Composable
    fun SaleRowItemContent(
        item: MembershipDiscountProductItemViewModel,
        itemSpacing: Float,
        viewModel: SaleUnit.MembershipDiscountUnit
    ) {
        // itemSpacing is used as the card's width, so 274 gives a box 274.dp wide.
        Box(modifier = Modifier.width(itemSpacing.dp)) {
            // Handlers are remembered per viewModel and item pair, so the card keeps the same
            // callback objects across recompositions until either one changes.
            val onClick = remember(viewModel, item) { ProductClickHandler(viewModel, item) }
            // This handler fills the card's onBuyClick slot and sends the favorite event.
            val onBuyClick = remember(viewModel, item) { ProductDetailHandler(viewModel, item) }
            ProductCard(
                item = item.product,
                onClick = onClick,
                onBuyClick = onBuyClick
            )
            // Overlay drawn on top of the card, filling its bounds
            Box(modifier = Modifier.matchParentSize()) {
                // The wrapper is placed after the card, so it is drawn above it and covers the
                // same bounds.
                ComposeImpressionWrapper(item)
            }
        }
    }

    @Composable
    fun ProductCard(
        item: ProductItemState,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        onBuyClick: () -> Unit
    ) {
        val colors = ButtonThemeKey.current
        // Observes the item's selection flag so the card recomposes when it changes.
        val isSelected = rememberObservableBoolean(item.isSelectedObservable)
        // The image is fixed at 170 dp, matching the 170f size argument.
        productCard(
            item.imageUrl,
            isSelected,
            170f,
            onClick,
            onBuyClick,
            modifier,
            imageModifier = Modifier.size(170.dp)
        ) {
            // ContentLambda builds a lambda from the item and the current button colors; it is
            // invoked at once as the card's content.
            ContentLambda(item, colors)()
        }
    }

    @Composable
    fun SaleUnitSection(unit: SaleUnit.MembershipDiscountUnit) {
        val moreButtonText = unit.moreButtonText
        val needSpacing = moreButtonText != null
        // For example, any non-null more-button text gives 274, and null gives 259.
        val cardWidth = if (needSpacing) LARGE_CARD_WIDTH else SMALL_CARD_WIDTH
        Column(modifier = Modifier.fillMaxWidth().padding(top = 32.dp)) {
            UnitHeader(
                viewModel = unit.unitHeader
            )
            // Keyed on unit and cardWidth, so LazyRow keeps the same content object; products are
            // read only when the row invokes it.
            val rowContent = remember(unit, cardWidth) {
                SaleLazyRowContent(
                    viewModel = unit,
                    itemSpacing = cardWidth
                )
            }
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = rowContent
            )
            // Same null check as needSpacing; it also smart-casts the text to non-null for
            // MoreButton.
            if (moreButtonText != null) {
                // Remembered per unit, so MoreButton gets one click object across recompositions.
                val onMoreClick = remember(unit) { { unit.onMoreClick() } }
                MoreButton(
                    onMoreClick,
                    Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    moreButtonText
                )
            }
        }
    }
}
