/*
 * Stateless factory that builds a new SearchResultFragment on each call; showFragment calls it
 * only when no result fragment is found.
 */
package kr.jalveren.clazz.online.client.presentation.search.container.view

import androidx.fragment.app.Fragment
import kr.jalveren.clazz.online.client.presentation.search.result.view.SearchResultFragment

internal object ResultFragmentFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return SearchResultFragment()
    }
}
