package app.daltara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon4.CouponHolder
import artist.ArtistMainLauncher
import base.BaseFragment
import sale.bus.EventBus
import com.google.android.gms.internal.measurement.k4_2
import app.cart.action.CartAlert
import coupon.tracking.DaltaRaTracker
import app.giftcard.DorveZoViewModel as DaltaRaViewModel
import app.binding2.NestedCoordinatorListBinding as FragmentLimitedCouponBinding
import app.binding2.ContentBinding2
import app.cart.action.CartAction
import app.cart.action.CartEvent
import android.content.Intent
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import app.event4.OnReSelectedBottomNavigation
import session.UserSession
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible
import factory.viewModelFactoryOf
import app.observer.EventObserver3
import app.observer.UiEventObserver

class DaltaRaFragment : BaseFragment() {

    @Inject lateinit var trackerFactory: DaltaRaTracker.Factory
    @Inject lateinit var viewModelFactory: DaltaRaViewModel.ViewModelFactory
    /**
     * Built on first use because trackerFactory is only injected after construction.
     */
    private val repository by lazy {
        trackerFactory.create(this)
    }

    /**
     * Not thread-safe lazy; it must only be read on the main thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(repository))).get<DaltaRaViewModel>()
    }

    /**
     * Registered at construction, as the Activity Result API requires; any return from the
     * launched screen reloads the list.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refresh()
    }

    private val scrollListener = ImpressionScrollListener()
    /**
     * Subscribed for the whole fragment lifetime, not the view's, and disposed only in onDestroy;
     * binding must be initialised before a reselect event arrives.
     */
    private val disposable = EventBus.observe(OnReSelectedBottomNavigation::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            binding.list.layoutManager?.scrollToPosition(0)
        }

    lateinit var binding: FragmentLimitedCouponBinding
    val coupon by lazy { CouponDialog(requireContext(), R.style.Theme_AppCompat_Dialog) }

    val adapter = DaltaRaAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated once and reused when the fragment's view is recreated, so the list
        // keeps its adapter, data and scroll position.
        if (::binding.isInitialized) {
            return binding.root
        }
        binding = FragmentLimitedCouponBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = this@DaltaRaFragment
            setItem(viewModel)

            list.run {
                adapter = this@DaltaRaFragment.adapter
                addOnScrollListener(scrollListener)
            }
        }

        // These observers use the fragment itself as owner, so they are registered only on the
        // first onCreateView and live until onDestroy.
        // The list's events (EventObserver3 kind 15: the rows, the download confirm and its result, the guest's login
        // dialog, the notice toast): the view model sends them as view events, and the event info's handler publishes
        // its rows as added entities.
        viewModel.viewEvents.observe(this, EventObserver3(15, this))
        viewModel.entityEvents.stateEvent.observe(this, EventObserver3(15, this))

        // The rows' clicks arrive on the view model's uiEvent stream (its tracker reads them without consuming): this
        // screen's observer, UiEventObserver kind 22, handles them (my coupons, the info dialog, an artist coupon's
        // artist page, the notification row's push switch, the coupon products' links).
        viewModel.entityEvents.uiEvent.observe(this, UiEventObserver(22, this))

        k4_2.z(this) { viewModel.refresh() }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Page view logging and the refresh run only on the first resume while isLoaded is false.
        if (!hasResumed) {
            repository.onResumeWork()
            viewModel.refresh()
            hasResumed = true
        }
    }

    fun openArtistMainTab(artistAccount: String, artistKeyword: List<String>?) {
        ArtistMainLauncher.launchArtistMain(
            context ?: return,
            artistAccount,
            ArtistMainTabs.PRODUCT,
            artistKeyword.isNullOrEmpty(),
            artistKeyword?.toTypedArray()
        )
    }

    fun checkLoginAndOpenCoupon() {
        val id = UserSession.DEFAULT.userInfo?.uuid
        // A missing, empty or placeholder UUID is treated as not logged in
        val needsLogin = try {
            (id == null || id.isEmpty()) || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == id
        }
        catch(e: Exception) {
            true
        }
        if (needsLogin) {
            showLoginDialog()
            return
        }

        // Nothing is opened if the fragment is no longer attached.
        context?.let { context ->
            CouponActivity.Navigator.start(context, null, null, null)
        }
    }

    fun showLoginDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.required_login_2))
        builder.setPositiveButton(getString(R.string.do_login)) { dialog, _ ->
            dialog.dismiss()
            // After login the activity result callback refreshes the list.
            context?.let { context ->
                activityLauncher.launch(Intent(context, LogInActivity::class.java))
            }
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    // Reports each coupon row that is at least half visible after a scroll
    private class ImpressionScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Impressions are only reported for LinearLayoutManager; other managers are ignored.
            val manager = recyclerView.layoutManager?.takeIf { it is LinearLayoutManager } as? LinearLayoutManager ?: return
            val start = manager.findFirstVisibleItemPosition()
            val end = manager.findLastVisibleItemPosition()
            // The range holds -1 when nothing is visible; a negative position finds no holder and
            // is skipped.
            for(i in start..end) {
                val holder = (recyclerView.findViewHolderForAdapterPosition(i) as? CouponHolder) ?: continue
                // Both the horizontal and vertical visibility thresholds are 50% of the row inside
                // the list's window bounds.
                if (!holder.itemView.isMostlyVisible(0.5f, 0.5f, recyclerView.getBoundsInWindow())) continue
                val item = (holder.binding as ContentBinding2?)?.mItem ?: continue
                item.handler?.onEntityRemoved(CartAlert.AlertEvent(item.name))
            }
        }
    }
}
