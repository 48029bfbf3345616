/*
 * Hosts the coupon screen: a coupon code input above a two-tab pager for my coupons and sent
 * coupons. CouponViewModel is built through an injected assisted factory from the activity-scoped
 * CouponSharedViewModel and a SelvaRiaService tied to this activity's lifecycle. Because of this,
 * none of the lazy properties may be read before injection. In onCreate, observers are attached
 * for the screen view model's actions and state and for the shared view model's actions.
 * handleViewEvent reacts to CouponAction values by switching tabs, showing a toast or finishing
 * the activity.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import couponevent.CouponAction
import couponshared.CouponSharedViewModel
import couponview.ActionObserver
import app.ui.dispatch.TabPagerAdapter
import couponview.SharedActionObserver
import couponview.StateObserver
import databinding.ActivityCouponBinding
import event.EntityAction
import factory.createViewModelFactory
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.coupon.main.log.SelvaRiaService
import kr.zalnobex.me.idus.v2.presentation.coupon.main.model.CouponTabType
import kr.zalnobex.me.idus.v2.presentation.coupon.main.viewmodel.CouponViewModel
import app.util3.KeyboardFocusListener
import loading.LoadingIndicator

class CouponActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: CouponViewModel.ViewModelFactory
    @Inject lateinit var logServiceFactory: SelvaRiaService.LogServiceFactory

    /**
     * Scoped to this activity, so every caller that asks this activity's ViewModelProvider for the
     * class gets the same instance. NONE skips lazy synchronization, which assumes reads happen
     * only on the main thread.
     */
    private val sharedViewModel: CouponSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CouponSharedViewModel::class.java]
    }
    /**
     * Uses the default synchronized lazy, unlike its neighbours, and needs logServiceFactory to be
     * injected before its first read.
     */
    private val logService: SelvaRiaService by lazy {
        provideLogService()
    }
    /**
     * First read calls the assisted factory with sharedViewModel and logService, so reading
     * viewModel also creates those two.
     */
    private val viewModel: CouponViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createViewModelFactory(viewModelFactory.create(sharedViewModel, logService)))[CouponViewModel::class.java]
    }

    /**
     * Tab titles in CouponTabType order: MY at 0, SENT at 1. The list is lazy because getString
     * needs resources that are not available while the activity is being constructed.
     */
    val lazyHelper = lazy {
        listOf(getString(R.string.my_coupon), getString(R.string.sent_coupon))
    }

    // While registering, back press clears the input instead of closing the screen
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isRegistering.get()) {
                viewModel.couponCode.set("")
                viewModel.errorMessage.set("")
                // LoadingIndicator.toggle receives the flag itself, the same call CouponViewModel
                // makes after a successful registration.
                LoadingIndicator.toggle(viewModel.isRegistering)
            } else {
                finish()
            }
        }
    }

    lateinit var binding: ActivityCouponBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigning binding.viewModel is the first read of the lazy viewModel. It therefore
        // creates the screen view model, the shared view model and the log service here, after
        // super.onCreate.
        binding = ActivityCouponBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CouponActivity
            viewModel = this@CouponActivity.viewModel
        }
        setContentView(binding.root)
        // The coupon lists are loaded by the tabs themselves (MyCouponViewModel.loadData,
        // SentCouponViewModel.loadSentCoupons); the screen's view model only registers codes.

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        with (binding) {
            viewPager.adapter = TabPagerAdapter(this@CouponActivity, 0)
            couponCodeInput.onFocusChangeListener = KeyboardFocusListener()
            // Position maps straight into lazyHelper, so the adapter's page count must not
            // exceed its size.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = lazyHelper.value[position]
            }.attach()

            // All three observers are registered with this activity as owner and as the target
            // they are built with.
            this@CouponActivity.viewModel.viewActions.observe(this@CouponActivity, ActionObserver(this@CouponActivity))
            this@CouponActivity.viewModel.viewEvents.state.observe(this@CouponActivity, StateObserver(this@CouponActivity))
            sharedViewModel.viewActions.observe(this@CouponActivity, SharedActionObserver(this@CouponActivity))
        }
    }

    private fun provideLogService(): SelvaRiaService =
        logServiceFactory.create(this)


    /**
     * Public so that code outside the class can hand actions in; any action not matched falls to
     * the empty else. RegisterSuccess comes from CouponViewModel.postCouponRegistration, which
     * posts Registered to the shared view model first.
     */
    fun handleViewEvent(entityAction: EntityAction) {
        when (entityAction) {
            is CouponAction.RegisterSuccess -> {
                CustomToast(this@CouponActivity, this@CouponActivity)
                    .showToast(resources.getString(R.string.coupon_to_pay_success))
                // A successful registration moves the pager to MY, index 0.
                binding.viewPager.setCurrentItem(CouponTabType.MY.tabIndex)
            }

            is CouponAction.SharedAction.SelectTab -> {
                binding.viewPager.setCurrentItem(entityAction.tab.tabIndex)
            }

            is CouponAction.SharedAction.ShowSentTab -> {
                binding.viewPager.setCurrentItem(CouponTabType.SENT.tabIndex)
                // Reset is posted back to the shared view model right after the pager switches to
                // SENT, index 1.
                sharedViewModel.postAction(CouponAction.SharedAction.Reset)
            }

            is CouponAction.SharedAction.Close -> {
                finish()
            }

            // The tabs reload their lists on TabStateD from the view model they share (TelriRoSharedState).
            is CouponAction.SharedAction.Registered -> {
                // Looked up from this activity's ViewModelProvider, so it is the activity-scoped
                // instance, created here if nothing has requested it before.
                ViewModelProvider(this)[telriro.TelriRoSharedState::class.java]
                    .postEvent(app.coupon.state2.CouponState.CouponTabState.TabStateD)
            }

            else -> {}
        }
    }

    companion object Navigator {
        const val DEFAULT_INDEX = 0

        /** Opens the coupon screen; the deep link's tab, sort and filter go along as extras under the same names. */
        fun start(context: Context, tab: String?, sort: String?, filter: String?) {
            // putExtra with a null String still adds the key, so all three keys are present in the
            // Intent even when their values are null.
            context.startActivity(
                Intent(context, CouponActivity::class.java)
                    .putExtra("tab", tab)
                    .putExtra("sort", sort)
                    .putExtra("filter", filter)
            )
        }
    }

}
