/*
 * Returns a composable lambda that renders the payment list from the fragment's view model each
 * time it runs.
 */
package kr.zalnobex.me.idus.presentation.membership.join.bottomsheet.view

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal fun ComposePaymentUnitContent(
    fragment: DPlusJoinBottomSheetFragment
): @Composable (() -> Unit) = {
    DPlusJoinPaymentList(fragment.viewModel)
}
