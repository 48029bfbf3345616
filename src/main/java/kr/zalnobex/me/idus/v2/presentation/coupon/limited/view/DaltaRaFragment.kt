/*
 * Shows a list of limited coupons bound to a view model and reuses one binding across view
 * recreation. onCreateView inflates the layout, attaches the adapter and an impression scroll
 * listener, initializes the view model and routes its view events, state and common events to
 * three observers that call back into this fragment. Each resume logs, reloads data and clears the
 * new-icon preference, and filter updates also trigger a reload. Scrolling reports an impression
 * for each coupon row the visibility check accepts.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.limited.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.daltara.DaltaRaAdapter
import coupon.DaltaRaCommonObserver
import coupon.DaltaRaEventObserver
import coupon.DaltaRaStateObserver
import contract.LimitedCouponEvent
import couponitem.LimitedCouponViewHolder
import databinding.FragmentLimitedCouponBinding
import dialog.CancelClickListener
import extension.FilterItemMapper
import icon.IconManager
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.coupon.limited.log.DaltaRaLogService
import kr.zalnobex.me.idus.presentation.coupon.limited.viewmodel.DaltaRaViewModel
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import listener.ActionClickListener
import session.UserSession
import viewmodelfactory.viewModel
import visibility.ViewVisibilityUtil

class DaltaRaFragment : BaseFragment() {

    @Inject
    lateinit var logServiceFactory: DaltaRaLogService.Factory

    @Inject
    lateinit var viewModelFactory: DaltaRaViewModel.Factory

    @Inject
    lateinit var iconManager: IconManager

    /**
     * Lazy so the injected factory is only read after injection, and the view model factory below
     * needs this instance.
     */
    private val logService by lazy { logServiceFactory.create(this) }

    val viewModel: DaltaRaViewModel by viewModel { viewModelFactory.create(logService) }

    private var binding: FragmentLimitedCouponBinding? = null

    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val impressionListener = ItemImpressionListener()

    private val customToast by lazy { context?.let { CustomToast(it, this) } }

    private val adapter: DaltaRaAdapter = DaltaRaAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A kept binding is returned as is, so inflation, initialize and observer registration run
        // only on the first call.
        binding?.let { return it.root }

        val viewDataBinding: FragmentLimitedCouponBinding =
            FragmentLimitedCouponBinding.inflate(inflater, container, false)
        viewDataBinding.run {
            lifecycleOwner = this@DaltaRaFragment
            vm = viewModel
            with(rvcoupon) {
                adapter = this@DaltaRaFragment.adapter
                addOnScrollListener(impressionListener)
            }
        }

        binding = viewDataBinding
        with(viewModel) {
            initialize()
            liveData.viewEvent.observe(this@DaltaRaFragment, DaltaRaEventObserver(this@DaltaRaFragment))
            liveData.viewState.observe(this@DaltaRaFragment, DaltaRaStateObserver(this@DaltaRaFragment))
            liveData.commonEvent().observe(this@DaltaRaFragment, DaltaRaCommonObserver(this@DaltaRaFragment))
        }
        // Reload the coupons whenever an update is reported
        FilterItemMapper.observeUpdate(this) { viewModel.loadData() }

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()

        runAction {
            logService.logOnCreate()
            viewModel.loadData()
            // Runs on every resume, so the limited-coupon new-icon flag stays false once the
            // screen has been shown.
            iconManager.preferences.putBoolean("enable_limited_coupon_icon_new", false)
        }
    }

    fun moveToCouponActivity() {
        val userSession = UserSession.getInstance()
        val user = userSession.user

        // Guest means no user, a null or empty uuid, or the fixed uuid below; any exception while
        // reading it also counts as guest, so the login dialog is the fallback.
        var isGuest: Boolean
        try {
            val uuid = user?.uuid
            isGuest = uuid == null || "" == uuid ||
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
        } catch (e: Exception) {
            isGuest = true
        }

        if (isGuest) {
            showLoginDialog()
        } else {
            // A detached fragment has no context, and then nothing is started.
            context?.let { startActivity(Intent(it, CouponActivity::class.java)) }
        }
    }

    fun showLoginDialog() {
        val builder = AlertDialog.Builder(requireContext()).apply {
            setMessage(getString(R.string.required_login_2))
            setPositiveButton(getString(R.string.do_login), ActionClickListener(4, this@DaltaRaFragment))
            setNegativeButton(getString(R.string.cancel), CancelClickListener(1))
        }
        builder.show()
    }

    /**
     * Sends a CouponImpression for each accepted row on every scroll callback, so one coupon can
     * be sent many times; nothing here filters repeats.
     */
    class ItemImpressionListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // Only a LinearLayoutManager gives the visible range used here; with other managers
            // the pass is skipped.
            val lm = rv.layoutManager as? LinearLayoutManager ?: return
            val s = lm.findFirstVisibleItemPosition()
            val e = lm.findLastVisibleItemPosition()

            // With nothing visible both ends are NO_POSITION (-1), so the range has one step whose
            // holder lookup is null and is skipped.
            for (position in s..e) {
                val holder = rv.findViewHolderForAdapterPosition(position) ?: continue
                // Only coupon rows count, and only when isViewVisible accepts the item view at the
                // 0.5 thresholds against the list's visible bounds.
                if (holder is LimitedCouponViewHolder &&
                    ViewVisibilityUtil.isViewVisible(
                        holder.itemView,
                        0.5f,
                        0.5f,
                        ViewVisibilityUtil.visibleBounds(rv)
                    )
                ) {
                    // Rows with no bound item are skipped; the event goes through that item's own
                    // handler.
                    holder.binding?.item?.let {
                        val couponImpression = LimitedCouponEvent.CouponImpression(it.coupon)
                        it.eventHandler.send(couponImpression)
                    }
                }
            }
        }
    }
}
