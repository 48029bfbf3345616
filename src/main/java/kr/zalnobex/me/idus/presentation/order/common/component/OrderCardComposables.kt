package kr.zalnobex.me.idus.presentation.order.common.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.order.model.OrderCardItemViewModel
import image.NetworkImage
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import order.button.drawOrderButtonGroup
import theme.AppColors

/**
 * The order card of one ordered product: the order state with its message and dates, the artist,
 * the product (thumbnail, name, options, price and quantity) and the card's order buttons. Artist
 * and product taps go to the item's eventNotifier through the listed OrderCardArtistAction /
 * OrderCardProductAction (the product tap is swallowed while isClickDisabled); a button tap goes
 * to [callback] with its type.
 */
@Composable
fun OrderCard(
    item: OrderCardItemViewModel,
    modifier: Modifier = Modifier,
    callback: (OrderButtonType) -> Unit,
) {
    val artistAction = OrderCardArtistAction(0, item, OrderCardItemViewModel::class.java, "onArtistClick", "onArtistClick()V", 0)
    val productAction = OrderCardProductAction(0, item, OrderCardItemViewModel::class.java, "onProductClick", "onProductClick()V", 0)
    OrderCardContent(item, modifier, { artistAction.invoke() }, { productAction.invoke() }, callback)
}

/**
 * The cards of an order with several products (a virtual-account order), one under the other,
 * each as [OrderCard] draws it but with the MultipleOrderCard actions. A button tap opens the
 * tapped button's scheme (OrderButtonItemViewModel.scheme; a button without one does nothing), as
 * the trial card's OrderButtonViewModel.onButtonClick does. [refetch] is the caller's reload of the
 * order; nothing in the cards calls it.
 */
@Composable
fun MultipleOrderCard(
    modifier: Modifier = Modifier,
    orderCardItemViewModels: List<OrderCardItemViewModel>,
    refetch: () -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        for (item in orderCardItemViewModels) {
            val artistAction = MultipleOrderCardArtistAction(0, item, OrderCardItemViewModel::class.java, "onArtistClick", "onArtistClick()V", 0)
            val productAction = MultipleOrderCardProductAction(0, item, OrderCardItemViewModel::class.java, "onProductClick", "onProductClick()V", 0)
            OrderCardContent(item, Modifier, { artistAction.invoke() }, { productAction.invoke() }) { type ->
                val scheme = item.buttonData?.orderButtons?.flatten()?.firstOrNull { it.orderButtonType == type }?.scheme
                if (!scheme.isNullOrEmpty()) uriHandler.openUri(scheme)
            }
        }
    }
}

@Composable
private fun OrderCardContent(
    item: OrderCardItemViewModel,
    modifier: Modifier,
    onArtistClick: () -> Unit,
    onProductClick: () -> Unit,
    onButtonClick: (OrderButtonType) -> Unit,
) {
    val typography = AppColors.current
    Column(modifier = modifier.fillMaxWidth()) {
        // Texts the row model leaves empty (a virtual-account order's answer has no state, artist or
        // price) take no line.
        if (item.orderStateText.isNotEmpty()) {
            Text(
                text = item.orderStateText,
                color = colorResource(R.color.gray_333),
                style = typography.titleStyle,
            )
        }
        if (item.orderMessage.isNotEmpty()) {
            Text(
                text = item.orderMessage,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.gray_666),
                style = typography.captionStyle,
            )
        }
        item.shippingStartDate?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.gray_666),
                style = typography.captionStyle,
            )
        }
        if (item.deliveryCompletedLabel.isNotEmpty()) {
            Text(
                text = item.deliveryCompletedLabel,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.gray_666),
                style = typography.captionStyle,
            )
        }
        Spacer(Modifier.height(16.dp))
        if (item.artistName.isNotEmpty()) {
            Text(
                text = item.artistName,
                modifier = Modifier.clickable(onClick = onArtistClick),
                color = colorResource(R.color.gray_333),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = typography.labelStyle,
            )
            Spacer(Modifier.height(8.dp))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onProductClick),
            verticalAlignment = Alignment.Top,
        ) {
            NetworkImage(
                url = item.image,
                modifier = Modifier
                    .size(64.dp)
                    .border(0.5.dp, colorResource(R.color.gray_d9), RoundedCornerShape(4.dp)),
            )
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.productName,
                    color = colorResource(R.color.gray_333),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = typography.bodyStyle,
                )
                // One line per option group: its title (when it has one) before the chosen values.
                for (option in item.option) {
                    Text(
                        text = listOfNotNull(option.title).plus(option.options).joinToString(" "),
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(R.color.gray_999),
                        style = typography.captionStyle,
                    )
                }
                if (item.productPrice.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.format_price_and_quantity, item.productPrice, item.productCount),
                        modifier = Modifier.padding(top = 4.dp),
                        color = colorResource(R.color.gray_333),
                        style = typography.labelStyle,
                    )
                }
            }
        }
        item.buttonData?.let {
            drawOrderButtonGroup(it, Modifier.padding(top = 16.dp), onButtonClick)
        }
    }
}
