/*
 * Builds a Compose list of payment options from a DplusBottomSheetViewModel. creditCardList reads
 * the pending items and two state flows, then draws the first item as a CreditCardItem and every
 * later item as a creditCardRadioRow. Each row reports a tap with its item index, which the list
 * forwards to viewModel.updateState. A row shows as selected when its index equals the collected
 * uiState value, and only the first row can show an add-card button.
 */
package app.ui.creditcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import image.Image as NetworkImage
import app.dplus.bottomsheet.DplusBottomSheetViewModel
import kr.zalnobex.me.idus.R
import paymentevent.PaymentEvent
import theme.AppColors
import theme.ButtonThemeKey

/**
 * Radio row for the first option, which shows the card name when one is known and otherwise an
 * outlined button that calls onClickAddCard.
 */
@Composable
fun CreditCardItem(
    index: Int,
    title: String,
    creditCardName: String,
    selected: Boolean,
    onClickAddCard: () -> Unit,
    onClickRadio: (Int) -> Unit,
) {
    // The cast requires the composition local to provide AppColors; any other type throws
    // ClassCastException.
    val colors = ButtonThemeKey.localColors.current as AppColors
    val radioRes = if (selected) {
        R.drawable.ic_radiobutton_selected_filter
    } else {
        R.drawable.ic_radiobutton_unselected_filter
    }
    // An empty creditCardName swaps the trailing slot from the name text to the add-card button.
    val hasName = creditCardName.length > 0
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClickRadio(index) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the icon and title the leftover width, which keeps the trailing name or
        // button at the row's end.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = radioRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(title, style = colors.titleTextStyle)
        }
        if (hasName) {
            Text(
                creditCardName,
                style = colors.subTextStyle.copy(color = colorResource(R.color.gray_333))
            )
        } else {
            // The button label comes from CardContentLambda kind 0, which needs the AppColors read
            // above.
            OutlinedButton(
                onClick = onClickAddCard,
                modifier = Modifier.height(28.dp),
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(width = 1.dp, color = colorResource(R.color.orange_500)),
                contentPadding = PaddingValues(horizontal = 8.dp),
                content = { CardContentLambda(0, colors).Content() }
            )
        }
    }
}

@Composable
fun creditCardList(viewModel: DplusBottomSheetViewModel) {
    val items = viewModel.pendingItems
    // selectedOption holds the collected uiState value, which is compared with each item's index,
    // while uiState holds queryState's value, which is shown as the first row's card name.
    val selectedOption = viewModel.uiState.collectAsState()
    val uiState = viewModel.queryState.collectAsState()
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Position 0 in the list, not an item index of 0, decides which row gets the card name
            // and the add-card button; that row still reports e.index when tapped.
            items.forEachIndexed { i, e ->
                if (i == 0) {
                    // Adding a card first calls updateState(0) and only then sends
                    // PaymentEvent.Confirm, so the selection changes to 0 before the event goes
                    // out.
                    CreditCardItem(
                        index = e.index,
                        title = e.label,
                        creditCardName = uiState.value,
                        selected = selectedOption.value == e.index,
                        onClickAddCard = {
                            viewModel.updateState(0)
                            viewModel.sendEvent(PaymentEvent.Confirm)
                        },
                        onClickRadio = {
                            viewModel.updateState(it)
                        }
                    )
                } else {
                    // Later rows pass paymentLogo as creditCardName, and a null logo becomes an
                    // empty string, which hides the logo image.
                    creditCardRadioRow(
                        index = e.index,
                        title = e.label,
                        creditCardName = e.paymentLogo ?: "",
                        selected = selectedOption.value == e.index,
                        onClickRadio = {
                            viewModel.updateState(it)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Radio row for the options after the first, with a radio icon, an optional logo image and a
 * title, and no trailing slot.
 */
@Composable
fun creditCardRadioRow(
    index: Int,
    title: String,
    creditCardName: String,
    selected: Boolean,
    onClickRadio: (Int) -> Unit,
) {
    val colors = ButtonThemeKey.localColors.current as AppColors
    val radioRes = if (selected) {
        R.drawable.ic_radiobutton_selected_filter
    } else {
        R.drawable.ic_radiobutton_unselected_filter
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClickRadio(index)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = radioRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // When the name is non-empty, the logo is drawn 18dp high, scaled with FillWidth, and
            // followed by a 4dp gap.
            if (creditCardName.length > 0) {
                NetworkImage(creditCardName, Modifier.height(18.dp), ContentScale.FillWidth)
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(title, style = colors.titleTextStyle)
        }
    }
}
