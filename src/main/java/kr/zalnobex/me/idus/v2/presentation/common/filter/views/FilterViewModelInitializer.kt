package kr.zalnobex.me.idus.v2.presentation.common.filter.views

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import factory.viewModelFactoryOf

import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.FilterViewModel
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.FilterViewModelFactoryImpl

class FilterViewModelInitializer(
    val owner: FragmentActivity,
    val activity: FilterActivity

) : Function0<FilterViewModel> {

    /**
     * Builds the view model once and lets ViewModelProvider keep it for the owner, so a recreated
     * activity gets the stored instance and the new one is dropped.
     */
    override fun invoke(): FilterViewModel {
        return activity.viewModelFactory
            .let {
                // The generated factory supplies the remaining dependencies.
                FilterViewModel(
                    activity.queryString,
                    activity.intentModel,
                    activity.logService,
                    (it as FilterViewModelFactoryImpl).useCaseGroupProvider.get(),
                    it.sharedDataProvider.get()
                )
            }
            .let {
                ViewModelProvider(owner, viewModelFactoryOf(it)).get(FilterViewModel::class.java)
            }
    }
}
