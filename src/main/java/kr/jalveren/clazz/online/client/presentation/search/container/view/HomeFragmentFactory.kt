/*
 * Stateless factory that builds a new SearchHomeFragment on each call; showFragment calls it only
 * when no home fragment is found.
 */
package kr.jalveren.clazz.online.client.presentation.search.container.view

import androidx.fragment.app.Fragment
import kr.jalveren.clazz.online.client.presentation.search.home.view.SearchHomeFragment

internal object HomeFragmentFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return SearchHomeFragment()
    }
}
