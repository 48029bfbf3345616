/*
 * Creates the sort sheet's SortViewModel from the fragment's shared view model, its log service
 * and a use case group taken from the injected factory, then registers it with ViewModelProvider
 * under the owner.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import factory.viewModelFactoryOf

import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModel
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModelFactoryImpl

class SortViewModelInitializer (
        val owner: Fragment,
        val fragment: SortBottomSheetFragment
) : Function0<SortViewModel> {
    override fun invoke(): SortViewModel {
        // The injected factory is cast to SortViewModelFactoryImpl to reach its use case group
        // provider, so any other ViewModelFactory implementation fails with ClassCastException.
        return fragment.viewModelFactory
                .let {
                    // Reading logService here may create it, and the shared view model with it,
                    // before SortViewModel is built.
                    val logService = fragment.logService
                    // The generated factory supplies the use case group.
                    SortViewModel(
                            fragment.sharedViewModel,
                            logService,
                            (it as SortViewModelFactoryImpl).useCaseGroupProvider.get()
                    )
                }
                .let {
                    // When the owner already holds a SortViewModel, get returns that one and the
                    // instance just built is not kept.
                    ViewModelProvider(owner, viewModelFactoryOf(it)).get(SortViewModel::class.java)
                }
    }
}
