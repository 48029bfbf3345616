/*
 * Shows the favorites screen as a tab strip over a view pager, and switches to a tab requested
 * through a bottom-navigation event. The event subscription starts when the fragment is
 * constructed, so a request can arrive before any view exists. In that case selectTab stores the
 * bundle in arguments, and onCreateView applies it once the binding is ready. A binding kept from
 * an earlier view creation is reused as is, with any pending arguments applied to it.
 */
package kr.zalnobex.me.idus.presentation.favorite.home.view

import favoritehome.FavoritePagerAdapter
import favoritehome.FavoriteTabConfigurator
import favoritehome.FavoriteTabSelector
import eventbus.EventBus
import busevent.BottomNavigationEvent
import base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import me.FragmentFavoriteHomeBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator

internal class FavoriteHomeFragment : BaseFragment() {

    val tabs = FavoriteTabType.values()

    lateinit var binding: FragmentFavoriteHomeBinding

    init {
        // Subscribed in init rather than in a view callback, so events arrive even while no view
        // is built; the subscription stays active until compositeDisposable is disposed.
        EventBus.listen(BottomNavigationEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (BottomNavigationType.FAVORITE == it.type) {
                    selectTab(it.extras)
                }
            }
            .addTo(compositeDisposable)
    }

    private fun selectTab(bundle: Bundle?) {
        // A missing bundle, a missing key or a value of another type all yield null here, so no
        // tab is selected.
        val tab = bundle?.get("tab") as? FavoriteTabType

        if (!::binding.isInitialized) {
            // The view is not built yet; keep the request so onCreateView applies it.
            if (tab != null) arguments = bundle
            return
        }

        tab?.let {
            // Posted to the pager's message queue, so the switch runs on a later UI-thread pass
            // instead of inside this call.
            binding.viewPager.post(FavoriteTabSelector(tab, 0, this))
        }
        // Arguments are consumed once handled
        arguments = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (::binding.isInitialized) {
            selectTab(arguments)
            return binding.root
        }
        binding = FragmentFavoriteHomeBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = this@FavoriteHomeFragment
                viewPager.apply {
                    // Turns off the pager's own state saving, so the tab shown after view creation
                    // depends on the requested arguments and not on restored pager state.
                    isSaveEnabled = false
                    offscreenPageLimit = 1
                    adapter = FavoritePagerAdapter(childFragmentManager, this@FavoriteHomeFragment, lifecycle)
                }
            }

        val tabConfigurator = FavoriteTabConfigurator(0, this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, tabConfigurator)
            .attach()

        selectTab(arguments)

        return binding.root
    }
}
