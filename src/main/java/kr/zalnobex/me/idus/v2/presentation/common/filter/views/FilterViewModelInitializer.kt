/*
 * Builds FilterActivity's FilterListPresenter on first use of its viewModel property: the injected
 * factory creates the presenter from the activity's query string, intent model and log service,
 * and ViewModelProvider stores it under the owner.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.views

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import factory.viewModelFactoryOf

import app.filter.presenter.FilterListPresenter

class FilterViewModelInitializer(
    val owner: FragmentActivity,
    val activity: FilterActivity

) : Function0<FilterListPresenter> {

    override fun invoke(): FilterListPresenter {
        return activity.viewModelFactory
            .let {
                // The generated factory supplies the remaining dependencies.
                it.create(
                    activity.queryString,
                    activity.intentModel,
                    activity.logService
                )
            }
            .let {
                // If the owner already stores a FilterListPresenter, get returns that one and the
                // presenter just created is not used.
                ViewModelProvider(owner, viewModelFactoryOf(it)).get(FilterListPresenter::class.java)
            }
    }
}
