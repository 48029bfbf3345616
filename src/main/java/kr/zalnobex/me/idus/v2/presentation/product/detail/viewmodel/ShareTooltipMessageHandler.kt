/*
 * Copies a successful result's value into the UI state's tooltip message; other results leave the
 * current message unchanged.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import androidx.databinding.ObservableField
import result.ApiResult

internal class ShareTooltipMessageHandler(
    private val viewModel: ProductDetailViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        if (response is ApiResult.Success<*>) {
            // The cast allows setting the untyped result value.
            @Suppress("UNCHECKED_CAST")
            val tooltipMessage = viewModel.uiState.tooltipMessage as ObservableField<Any?>
            tooltipMessage.set(response.value)
        }
    }
}
