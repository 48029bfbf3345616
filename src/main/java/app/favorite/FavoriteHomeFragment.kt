/*
 * Hosts the favourites screen as a tab strip over a view pager, with one page per FavoriteTabType
 * entry. The binding is built once and reused, so later onCreateView calls return the same root
 * after applying any pending tab request. Tabs and pager are wired both ways: the pager updates
 * the tab strip, and the tab listener moves the pager. A tab can be requested through the "tab"
 * argument at creation, through onTabReselected, or indirectly through bottom-navigation reselect
 * events. restoreTabFromArguments keeps the request until the view exists, and otherwise posts the
 * switch to the pager.
 */
package app.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.TabPagerBinding3
import app.callbacks2.ErrorHandlerWrapper
import app.dispatch2.ShowTabRunnable
import app.event4.OnReSelectedBottomNavigation
import app.handlers.MultiActionHandler
import base.BaseFragment
import favorite.FavoriteScreen
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.zalnobex.me.idus.presentation.favorite.home.view.FavoriteTabType
import sale.bus.EventBus
import app.model.addTabs

class FavoriteHomeFragment : BaseFragment(), FavoriteScreen {
    lateinit var binding: TabPagerBinding3
    val tabs = FavoriteTabType.entries.toTypedArray()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reusing the binding keeps the pager, adapter and listeners across view recreation
        // instead of inflating them again.
        if (this::binding.isInitialized) {
            restoreTabFromArguments(arguments)
            return binding.root
        }

        binding = TabPagerBinding3.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        binding.viewPager.apply {
            // With saving disabled, the pager does not save and restore its own page, so the shown
            // tab comes only from the arguments.
            isSaveEnabled = false
            offscreenPageLimit = 1
        }

        binding.tabLayout.addTabs(tabs.map { it.tabTitle })
        binding.viewPager.adapter = app.favorite.FavoriteTabPagerAdapter(childFragmentManager, this)
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(app.favorite.FavoriteTabSelectListener(this))

        restoreTabFromArguments(arguments)
        return binding.root
    }

    init {
        // This subscription is made in init, before any view exists, and is added to
        // compositeDisposable.
        EventBus.observe(OnReSelectedBottomNavigation::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ErrorHandlerWrapper(MultiActionHandler(13, this), 6))
            .let { compositeDisposable.add(it) }
    }

    /** Reselecting the favourites item switches to the tab its arguments name, if any. */
    override fun onTabReselected(args: Bundle?) = restoreTabFromArguments(args)

    fun restoreTabFromArguments(arguments: Bundle?) {
        val tabType = arguments?.get("tab") as? FavoriteTabType
        if (!this::binding.isInitialized) {
            // The view is not built yet; the request is kept so onCreateView applies it.
            if (tabType != null) this.arguments = arguments
            return
        }
        if (tabType != null) {
            // Posting runs the switch later on the main thread, not during this call.
            binding.viewPager.post(
                ShowTabRunnable(
                    tabType,
                    9, this
                )
            )
        }
        // Clearing the arguments makes the request one-shot, so a later onCreateView that reuses
        // the binding does not switch the tab again.
        this.arguments = null
    }
}
