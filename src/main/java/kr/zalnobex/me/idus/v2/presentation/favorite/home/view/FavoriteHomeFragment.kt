/*
 * Shows the favorites screen as a tab pager and moves it to the tab named by a bundle's "tab"
 * entry. Requests come from two paths: bottom-navigation bus events of the FAVORITE type, and the
 * fragment's own arguments each time its view is created. Both paths go through handleArguments.
 * The binding is built once and kept, so a later onCreateView call returns the same root view.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import basefragment.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentFavoriteHomeBinding
import app.favorite.FavoriteTabPagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.jalveren.iduscommon.util.BottomNavigationType
import kr.zalnobex.me.idus.R
import sale.bus.EventBus as RxBus
import rxbusevent.BottomNavEvent
import kr.zalnobex.me.idus.presentation.favorite.home.view.FavoriteTabType

class FavoriteHomeFragment : BaseFragment() {

    /**
     * Tab order follows the enum's declaration order; tab titles and the tab-to-page lookup both
     * index this array, so FAVORITE_PRODUCT is page 0 and FAVORITE_ARTIST is page 1.
     */
    private val tabTypes: Array<FavoriteTabType> = FavoriteTabType.values()

    private lateinit var binding: FragmentFavoriteHomeBinding

    /**
     * The subscription is made at construction, so events arrive even before a view exists.
     * Results are observed on the main thread, which lets handleArguments touch the pager, and the
     * subscription is held by compositeDisposable.
     */
    init {
        RxBus.listen(BottomNavEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (BottomNavigationType.FAVORITE == event.type) {
                    handleArguments(event.bundle)
                }
            }
            .apply { compositeDisposable.add(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When the view was built before, the existing pager is returned unchanged and only the
        // tab request is applied.
        return if (::binding.isInitialized) {
            handleArguments(g)
            binding.root
        } else {
            binding = FragmentFavoriteHomeBinding.inflate(
                inflater,
                container,
                false
            ).apply {
                lifecycleOwner = this@FavoriteHomeFragment
                viewPager.apply {
                    // The pager does not save its own state, so a recreated view starts from the
                    // page chosen by handleArguments rather than a restored one.
                    isSaveEnabled = false
                    offscreenPageLimit = 1
                    adapter = FavoriteTabPagerAdapter(
                        this@FavoriteHomeFragment.m(),
                        this@FavoriteHomeFragment,
                        this@FavoriteHomeFragment.Q
                    )
                }
                // Each tab's title comes from the enum entry at the same position as its page.
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = tabTypes[position].tabTitle
                }.attach()
            }
            handleArguments(g)
            binding.root
        }
    }

    /**
     * A null bundle, a missing "tab" entry, or a value of another type selects no tab.
     */
    private fun handleArguments(bundle: Bundle?) {
        if (!::binding.isInitialized) {
            // The view is not built yet; the request is kept so onCreateView applies it.
            if (bundle?.get("tab") is FavoriteTabType) c0(bundle)
            return
        }
        (bundle?.get("tab") as? FavoriteTabType)?.let { favoriteTabType ->
            binding.viewPager.post {
                binding.viewPager.currentItem = tabTypes.indexOf(favoriteTabType)
            }
        }
        c0(null)
    }

    /**
     * Builds the bundle read by handleArguments; a null type gives an empty bundle, which selects
     * no tab.
     */
    class Args {
        companion object {
            fun createArguments(
                navigateFollowType: FavoriteTabType?
            ): Bundle {
                return Bundle().apply {
                    navigateFollowType?.let { type -> putSerializable("tab", type) }
                }
            }
        }
    }
}
