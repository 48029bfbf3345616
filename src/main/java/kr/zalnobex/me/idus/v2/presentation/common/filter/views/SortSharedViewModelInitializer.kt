/*
 * Fetches the activity-scoped SortSharedViewModel for a fragment, so fragments in the same
 * activity share one instance; the fragment must be attached.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.filter.presenter.SortSharedViewModel

class SortSharedViewModelInitializer (
        val fragment: Fragment
) : Function0<SortSharedViewModel> {

    override fun invoke(): SortSharedViewModel {
        return ViewModelProvider(fragment.requireActivity()).get(SortSharedViewModel::class.java)
    }
}
