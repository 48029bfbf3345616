package app.filter.args

import app.filter.listener.SortBottomSheet
import app.filter.presenter.SortSharedViewModel
import kr.zalnobex.me.idus.v2.presentation.common.filter.log.SortLogService

/**
 * The sort sheet's log service under the name that the generated SchemeMembersInjector and [SortBottomSheet] use: IdProvider
 * kind 21 builds it through [Factory] from the screen's shared sort state and the sheet. It logs what [SortLogService] logs
 * for the v2 sort sheet: the sheet's view and resume, and the chosen sort.
 */
class SortArgs(sharedViewModel: SortSharedViewModel, sheet: SortBottomSheet) : SortLogService(sharedViewModel, sheet) {

    interface Factory {
        fun create(sharedViewModel: SortSharedViewModel, sheet: SortBottomSheet): SortArgs
    }
}
