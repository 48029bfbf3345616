package gift.send

import app.inject.Provider
import app.lifecycle.PointSendViewModel
import app.gift.point.BrireToSharedViewModel
import app.support.wrapper.MultiAdapter

/**
 * The view model factory FeatureActivityInjector hands BrireToSendFragment: each create builds a [BrireToSendViewModel] over
 * the screen's shared model, the use-case group of the wrapped provider (asked anew on every call) and the screen's log
 * observer.
 */
class BrireToSendProvider(private val useCaseProvider: MultiAdapter) : BrireToSendViewModel.Factory {
    override fun create(sharedViewModel: BrireToSharedViewModel, logService: PointSendViewModel): BrireToSendViewModel =
        BrireToSendViewModel(
            sharedViewModel,
            (useCaseProvider.value as Provider<*>).get() as BrireToSendUseCaseGroup,
            logService
        )
}
