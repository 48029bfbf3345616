package usecase

/**
 * The order cancel result screen's data source (order.cancel2.OrderCancelResultViewModel.useCase):
 * [repository] holds the order API (an app.callback.ProductRepository, which the cancel result
 * injector builds through ArtistModuleFactory kind 15 and hands over via its OrderUseCaseSwitch(1, ..))
 * that sends the cancel request.
 */
class ContentState(
    @JvmField val repository: Any,
)
