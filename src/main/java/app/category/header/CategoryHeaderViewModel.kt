package app.category.header

import app.event3.BaseEventViewModel

/**
 * The header row of the category product list (CategoryHeaderItem, view type HEADER, bound by
 * ProductImpressionViewHolder): the data it shows and the list view model that receives its events.
 * Once the row is mostly visible, the holder dispatches CategoryHeaderEvent.Impression(headerData)
 * through eventHandler, i.e. onto the list view model's action stream.
 */
class CategoryHeaderViewModel(
    val headerData: Any?,
    val eventHandler: BaseEventViewModel
)
