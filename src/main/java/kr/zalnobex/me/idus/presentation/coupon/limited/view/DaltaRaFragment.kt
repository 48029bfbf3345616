/*
 * Shows a list of coupons from DaltaRaViewModel in a RecyclerView, passing the view model's toast,
 * loading and list LiveData to the toast helper and the adapter. The view model is built lazily
 * from injected factories. Its data is requested once the fragment is ready and again on each
 * resume. An event-bus subscription for bottom-navigation taps and a scroll listener that reports
 * coupon impressions run alongside the list; the subscription is disposed in onDestroy. The coupon
 * page opens only for non-guest users, and guests get a confirm dialog instead.
 */
package kr.zalnobex.me.idus.presentation.coupon.limited.view

import activity.ActivityNavigator
import adapter.DaltaRaAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import common.ViewModelInstanceFactory
import common.scrollToTop
import databinding.LimitedCouponBinding
import dialog.CancelDialogListener
import eventbus.EventBus
import extension.isScrollable
import extension.isVisible
import extension.rootOf
import factory.ViewModelFactory
import fragment.observeReady
import icon.IconManager
import impression.ImpressionEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.common.util.CustomToast
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.coupon.limited.viewmodel.DaltaRaViewModel
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.scheme.ClientSchemeHandler
import listener.ConfirmDialogListener
import log.LogServiceFactory
import navigation.BottomNavigationEvent
import navigator.ArtistHomeNavigator
import user.session.UserSession as UserInfoManager
import viewholder.CouponItemViewHolder

class DaltaRaFragment : BaseFragment() {

    private lateinit var binding: LimitedCouponBinding

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    private val logService by lazy { logServiceFactory.create(this) }

    /**
     * Subscribed as the fragment is constructed, before binding exists. binding is read only while
     * the fragment is resumed, and only for MAIN events that carry no data.
     */
    private val scrollToTopDisposable = EventBus.observe(BottomNavigationEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            if (it.type == BottomNavigationType.MAIN && it.data == null) {
                if (isResumed) {
                    with(binding) {
                        // A list already at the top switches to the TODAY tab; otherwise the
                        // list is scrolled to the top.
                        if (lbRvCoupons.isScrollable()) {
                            lbRvCoupons.scrollToTop()
                        } else {
                            moveTo(MainFragment.MainTabType.TODAY)
                        }
                    }
                }
            }
        }

    private val customToast by lazy { context?.let { CustomToast(it, this) } }

    /**
     * Registered as a field so it exists before the fragment is created, as AndroidX requires. Any
     * result, whatever its code, makes the view model recheck the notification with true.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.checkIdusNotification(true)
        }

    private val scrollListener = ImpressionScrollListener()

    /**
     * For each visible position, it emits one Shown event with the coupon id when isVisible
     * accepts the view at 0.5 thresholds. Holders that are not CouponItemViewHolder or are not yet
     * bound are skipped. On an empty list both positions are -1, so the lookup returns null and
     * the loop continues.
     */
    class ImpressionScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()

            for (i in firstVisible..lastVisible) {
                val holder =
                    recyclerView.findViewHolderForAdapterPosition(i) as? CouponItemViewHolder
                val itemView = holder?.itemView ?: continue
                if (itemView.isVisible(0.5f, 0.5f, recyclerView.rootOf())) {
                    val viewModel = holder.binding?.itemViewModel
                    if (viewModel != null) {
                        val event = ImpressionEvent.Shown(viewModel.couponId)
                        viewModel.eventSubject.emit(event)
                    }
                }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * NONE skips the lazy lock, so the first access must not race across threads.
     * ViewModelProvider returns the same DaltaRaViewModel for this fragment's store on later
     * calls.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = ViewModelInstanceFactory(viewModelFactory.create(logService))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[DaltaRaViewModel::class]
    }

    private val adapter = DaltaRaAdapter()

    @Inject
    lateinit var iconManager: IconManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An already inflated binding is reused, so initialize and the observers below are not
        // registered a second time.
        if (::binding.isInitialized) {
            return binding.root
        }

        binding = LimitedCouponBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@DaltaRaFragment
            viewModel = this@DaltaRaFragment.viewModel
            lbRvCoupons.adapter = adapter
            lbRvCoupons.addOnScrollListener(scrollListener)
        }

        viewModel.initialize()

        // The observers use the fragment as lifecycle owner, and getContentIfNotHandled hands each
        // event's content out only once.
        viewModel.uiState.toastEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                customToast?.showToast(-1, it)
            }
        }

        viewModel.uiState.loadingEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                customToast?.showLoadingToast()
            }
        }

        viewModel.uiState.couponList.observe(this) {
            adapter.submitItems(it)
        }

        // onResume also calls loadData, so both paths can request data.
        observeReady {
            viewModel.loadData()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        scrollToTopDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Each resume refreshes the log service, reloads the list and turns off the new-coupon
        // icon.
        doIfResumed {
            logService.refresh()
            viewModel.loadData()

            iconManager.setEnableDaltaRaNewIcon(false)
        }
    }

    /**
     * The bundle carries service "product" and the tab's scheme type and goes to
     * ClientSchemeHandler with R.id.today. If resultCallback is null, nothing happens.
     */
    private fun moveTo(tabType: MainFragment.MainTabType) {
        val bundle = Bundle().apply {
            putString("service", "product")
            putString("type", tabType.getSchemeType())
        }
        ClientSchemeHandler.resultCallback?.invoke(R.id.today, bundle)
    }

    /**
     * fromInstantBuy is true when productIds is null or empty. Nothing opens while the fragment
     * has no context.
     */
    fun openProductTabs(
        artistId: String,
        productIds: List<String>?
    ) {
        context?.let {
            ArtistHomeNavigator.navigate(
                context = it,
                artistId = artistId,
                tab = ArtistMainTabs.PRODUCT,
                fromInstantBuy = productIds.isNullOrEmpty(),
                productIds = productIds?.toTypedArray()
            )
        }
    }

    fun openCouponPage() {
        val userId = UserInfoManager.getInstance().getUserInfo()?.userId
        // A missing, empty or guest user id counts as a guest.
        val isGuest = try {
            userId == null || "" == userId || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
        } catch (e: Exception) {
            true
        }

        if (isGuest) {
            showConfirmDialog()
        } else {

            context?.let {
                ActivityNavigator.start(it, CouponActivity::class.java)
            }
        }
    }

    private fun showConfirmDialog() {
        // 다이얼로그 생성자로 Context를 가진 Activity를 전달해야 한다.
        val builder = AlertDialog.Builder(requireContext())

        val message = getString(R.string.coupon_guest)

        builder.setMessage(message)
        // The OK and Cancel buttons get listener objects built with the same code 3.
        builder.setPositiveButton(
            getString(R.string.ok),
            ConfirmDialogListener(3, this)
        )
        builder.setNegativeButton(
            getString(R.string.cancel),
            CancelDialogListener(3)
        )
        builder.show()
    }

}
