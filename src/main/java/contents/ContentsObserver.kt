package contents

import androidx.lifecycle.Observer
import home.MyClassesState
import kr.jalveren.clazz.online.client.ui.main.views.MainFragment

/**
 * Hands each new state of the online class home's contents to the home's list layout (the view model's paging
 * controller), which lays out the sections again. [kind] is the observer's slot among the home's observers.
 */
class ContentsObserver(val kind: Int, private val fragment: MainFragment) : Observer<MyClassesState?> {
    override fun onChanged(value: MyClassesState?) {
        fragment.viewModel.delegate.onContents(value)
    }
}
