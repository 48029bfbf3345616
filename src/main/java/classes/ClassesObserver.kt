package classes

import allclass.ClassItem
import androidx.lifecycle.Observer
import kr.jalveren.clazz.online.client.ui.main.views.MainFragment

/**
 * Hands each new all-classes list of the online class home (first page, or the pages so far) to the home's list
 * layout (the view model's paging controller). [kind] is the observer's slot among the home's observers.
 */
class ClassesObserver(val kind: Int, private val fragment: MainFragment) : Observer<List<ClassItem>?> {
    override fun onChanged(value: List<ClassItem>?) {
        fragment.viewModel.delegate.onClasses(value)
    }
}
