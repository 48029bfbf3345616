/*
 * Renders the payment-method choices of a membership-join bottom sheet as radio-style rows.
 * DPlusJoinPaymentList reads the payment list from the view model and collects its selected
 * payment id and card name state. It draws the first entry with CreditCardItem and every later
 * entry with SimplePaymentItem. A row is marked selected when its payment id equals the collected
 * selected id, and tapping a row hands that id to selectPayment.
 */
package kr.zalnobex.me.idus.presentation.membership.join.bottomsheet.view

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dplusjoin.State

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.common.compose.component.showCircleShapeImage
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography
import kr.zalnobex.me.idus.presentation.membership.join.bottomsheet.viewmodel.DPlusJoinBottomSheetViewModel

/**
 * Credit card row: tapping anywhere on it calls onSelect with index. Its trailing slot shows
 * creditCardName when that is non-empty, otherwise an outlined register button that calls onClick.
 */
@Composable
fun CreditCardItem(
	index: Int,
	name: String,
	creditCardName: String,
	selected: Boolean,
	onClick: () -> Unit,
	onSelect: (Int) -> Unit
) {
	val typo = LocalIdsTypography.current
	// Picks the filled or empty radio icon from selected; the same rule is repeated in
	// SimplePaymentItem.
	val image = if (selected) R.drawable.ic_radio_selected_24 else R.drawable.ic_radio_unselected_24

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.clickable { onSelect(index) },
		verticalAlignment = Alignment.CenterVertically
	) {
		// Giving the icon and label weight(1f) takes the leftover width, which pushes the card
		// name or register button to the row's end.
		Row(
			modifier = Modifier.weight(1f),
			verticalAlignment = Alignment.CenterVertically
		) {
			Image(
				modifier = Modifier.size(24.dp),
				painter = painterResource(image),
				contentDescription = null
			)
			Spacer(Modifier.width(8.dp))
			Text(
				text = name,
				style = typo.body
			)
		}

		// An empty creditCardName is the only thing that switches the trailing slot to the
		// register button.
		if (creditCardName.isNotEmpty()) {
			Text(
				text = creditCardName,
				style = typo.caption.copy(color = colorResource(2131099887))
			)
		} else {
			OutlinedButton(
				onClick = onClick,
				modifier = Modifier.height(28.dp),
				shape = RoundedCornerShape(2.dp),
				border = BorderStroke(1.dp, colorResource(2131100559)),
				contentPadding = PaddingValues(8.dp, 2.dp)
			) {
				Text(
					text = stringResource(R.string.ar_edit_word_register),
					style = typo.button.copy(color = colorResource(2131100559))
				)
			}
		}
	}
}

@Composable
fun DPlusJoinPaymentList(viewModel: DPlusJoinBottomSheetViewModel) {
	val payments = viewModel.payments

	// Both values are collected as Compose state, so a new selected id or card name from the view
	// model redraws the radio marks and the card row's trailing slot.
	val selected by viewModel.selectedPaymentId.collectAsState()
	val selectedText by viewModel.creditCardName.collectAsState()

	Box(Modifier.fillMaxWidth()) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 20.dp, end = 20.dp, top = 20.dp),
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalAlignment = Alignment.Start
		) {
			payments.forEachIndexed { index, payment ->
				// The first entry is the credit card option, the rest are simple payment methods
				if (index == 0) {
					// Although the parameter is named index, it receives payment.id rather than
					// the list position, so selectPayment gets an id. That matches the id
					// comparison used for selected.
					CreditCardItem(
						index = payment.id,
						name = payment.name,
						creditCardName = selectedText,
						selected = selected == payment.id,
						onClick = {
							viewModel.logHelper.let {
								// The click log is sent before the REGISTER_PAYMENT event, so it
								// is recorded before the view model acts on the event.
								KinesisLogger.sendLog(
									it.logService,
									it.screenName,
									Section.bottomsheet_dplus,
									eventName = EventName.CLICK,
									objectName = "card_register"
								)
							}
							viewModel.onEvent(State.REGISTER_PAYMENT)
						},
						onSelect = { index ->
							viewModel.selectPayment(index)
						}
					)
				} else {
					// A null imageUrl becomes an empty string, which makes SimplePaymentItem skip
					// the image and show only the radio icon and name.
					SimplePaymentItem(
						index = payment.id,
						name = payment.name,
						creditCardName = payment.imageUrl ?: "",
						selected = selected == payment.id,
						onSelect = { index ->
							viewModel.selectPayment(index)
						}
					)
				}
			}
		}
	}
}

/**
 * Simple payment row: radio icon, an optional small image loaded from creditCardName, and the
 * name. A tap anywhere passes index to onSelect.
 */
@Composable
fun SimplePaymentItem(
	index: Int,
	name: String,
	creditCardName: String,
	selected: Boolean,
	onSelect: (Int) -> Unit
) {
	val typo = LocalIdsTypography.current
	val image = if (selected) R.drawable.ic_radio_selected_24 else R.drawable.ic_radio_unselected_24

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.clickable { onSelect(index) },
		verticalAlignment = Alignment.CenterVertically
	) {
		Row(
			modifier = Modifier.weight(1f),
			verticalAlignment = Alignment.CenterVertically
		) {
			Image(
				modifier = Modifier.size(24.dp),
				painter = painterResource(image),
				contentDescription = null
			)
			Spacer(Modifier.width(8.dp))
			// The image and its 4dp gap are added only for a non-empty string, so rows without one
			// keep the name 8dp from the icon.
			if (creditCardName.isNotEmpty()) {
				showCircleShapeImage(creditCardName, Modifier.height(18.dp), ContentScale.FillWidth)
				Spacer(Modifier.width(4.dp))
			}
			Text(
				text = name,
				style = typo.body
			)
		}
	}
}
