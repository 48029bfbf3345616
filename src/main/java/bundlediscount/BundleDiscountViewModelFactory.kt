package bundlediscount

import app.logging2.BaseLogObserver
import app.provider.PagedListViewModel

/** Builds the bundle discount screen's view model for one bundle (the screen's viewModelFactory). */
class BundleDiscountViewModelFactory(
    private val dependencies: BundleDiscountDependencies
) : PagedListViewModel.PagedListViewModelFactory {

    override fun create(discountId: Long, tracker: BaseLogObserver): PagedListViewModel = PagedListViewModel(
        dependencies.repository,
        dependencies.wishlist,
        dependencies.stringProvider,
        discountId,
        tracker
    )
}
