package viewstate

import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/** The load state of a product detail screen. */
data class ProductDetailViewState(val networkStatus: NetworkStatus)
