package app.sale.handler

import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

/**
 * The defaults describe a first load: loading, no error and no units.
 */
data class SaleUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val units: List<SaleUnit> = emptyList(),
)
