/*
 * Data class pairing a keyword string with a BaseViewModel, compared by value.
 */
package product.keyword

import base.BaseViewModel

data class ProductKeywordItemViewModel(
    val keyword: String,
    val eventNotifier: BaseViewModel
)
