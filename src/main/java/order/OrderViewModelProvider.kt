package order

import app.anniversary2.OrderViewModel
import app.home.survey.UseCaseSet
import app.inject.Provider
import app.order.list.OrderApiHolder
import app.orderlist.WaitingStringProvider
import orderlist.OrderListViewModel

/**
 * The order list screen's view model factory, as app.injection.OrderListActivityInjector builds it (handed out itself
 * through CachingProvider kind 2): [useCases] holds the providers of the screen's dependencies in the injector's order,
 * first the order API holder (ProviderFactory kind 14), second the wishlist controller (ContextDependencyProvider
 * kind 2, which the list does not use), third the screen's context holder (DomainProviderSwitch kind 4).
 */
class OrderViewModelProvider(private val useCases: UseCaseSet) : OrderViewModel.PresenterFactory {

    override fun create(listViewModel: OrderListViewModel): OrderViewModel =
        OrderViewModel(
            (useCases.first as Provider<*>).get() as OrderApiHolder,
            ((useCases.third as Provider<*>).get() as WaitingStringProvider).context,
            listViewModel
        )
}
