/*
 * When invoked, it sends SearchAction.Close to the shared event model, but only while the fragment
 * has a context.
 */
package kr.zalnobex.me.idus.presentation.search.home.view

import app.search.state.SearchAction
import kr.zalnobex.me.idus.v2.presentation.search.home.view.SearchHomeFragment

internal class ClearEventAction(private val fragment: SearchHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.context?.also {
            fragment.sharedEventViewModel.sendEvent(SearchAction.Close)
        }
    }
}
