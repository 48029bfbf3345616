/*
 * Declares a banner composable that takes a modifier and a state flow; its body draws nothing.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.received.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

@Composable
fun GiftShippingInfoBanner(
    modifier: Modifier,
    state: StateFlow<*>,
) {
}
