package bundlediscount

import app.di.ServiceFactory
import app.wiring2.WishlistController
import bundle.discount.BundleDiscountRepository
import provider.StringProvider

/**
 * What the bundle discount screen's view model is built from (BundleDiscountInjector): [useCases] pairs the
 * bundle product repository (first, StringProviderSwitch 11 over ProductApi) with the favorite controller
 * (second, ContextDependencyProvider 2 over context and FavoriteApi); [strings] gives the screen's strings
 * (ServiceFactory 17, a ResourceStringProvider over the context). Each read builds new instances.
 */
class BundleDiscountDependencies(private val useCases: UseCaseBundle, private val strings: ServiceFactory) {

    val repository: BundleDiscountRepository get() = useCases.first.get() as BundleDiscountRepository

    val wishlist: WishlistController get() = useCases.second.get() as WishlistController

    val stringProvider: StringProvider get() = strings.get() as StringProvider
}
