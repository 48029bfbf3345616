package orderlist

/**
 * The list view model factory app.injection.OrderListActivityInjector hands to OrderListActivity (through
 * CachingProvider kind 2, which gives the factory itself): each create() is a new, empty row builder.
 */
class OrderListFactoryProvider : OrderListViewModel.Factory {
    override fun create(): OrderListViewModel = OrderListViewModel()
}
