package kr.zalnobex.me.idus.presentation.order.frequently.viewmodel

/** Events of the frequently purchased products list (FrequentlyPurchasedProductDetailViewModel.events.event). */
sealed class RepurchaseListViewModelEvent {
    /** A page's rows are shown: the screen tracks the visible impressions, the last products included. */
    object ShowLastProductImpressionEvent : RepurchaseListViewModelEvent()
}
