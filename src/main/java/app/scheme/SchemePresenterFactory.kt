package app.scheme

import app.filter.args.SortArgs
import app.filter.listener.SortBottomSheet
import app.filter.presenter.SortSharedViewModel

/**
 * The [SortArgs.Factory] that the generated ActivityInjectorFactory5 (case 6) hands the sort sheet as its args factory.
 */
class SchemePresenterFactory : SortArgs.Factory {
    override fun create(sharedViewModel: SortSharedViewModel, sheet: SortBottomSheet): SortArgs = SortArgs(sharedViewModel, sheet)
}
