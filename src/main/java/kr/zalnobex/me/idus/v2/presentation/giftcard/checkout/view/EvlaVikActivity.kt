/*
 * Hosts the gift card checkout screen: it binds the view model to the layout, wires the header,
 * content and footer lists to adapters fed by observers of the view model's state, and loads data
 * only for a logged-in user. A guest sees a non-cancelable login dialog instead. Every login
 * change dismisses that dialog and repeats the check, so data loads once the user logs in.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.view

import resultcallback.LoginResultCallback
import resultcallback.PaymentResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import loginobserver.observeLoginChanged
import contentadapter.ContentAdapter
import headeradapter.HeaderAdapter
import viewmodelfactory.viewModelFactoryOf
import footeradapter.FooterAdapter
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.log.EvlaVikLogService
import kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.viewmodel.EvlaVikViewModel
import checkoutobserver.ContentObserver
import checkoutobserver.FooterObserver
import checkoutobserver.HeaderObserver
import cancelclick.CancelClickListener
import couponcallback.CouponResultCallback
import databinding.ActivityGiftCardCheckoutBinding
import usersession.UserSession
import activitycallback.AddressResultCallback
import activitycallback.PhoneResultCallback
import loginclick.LoginClickListener
import baseactivity.BaseActivity
import viewclick.RequiredLoginClickListener
import android.os.Bundle

class EvlaVikActivity : BaseActivity() {

    /**
     * Kept so that a later login change can dismiss the dialog shown by the last guest check.
     */
    private var dialog: AlertDialog? = null

    /**
     * Must be assigned before logService is first read, which happens when viewModel is first
     * built in onCreate.
     */
    lateinit var logServiceFactory: EvlaVikLogService.LogServiceFactory

    private val logService: EvlaVikLogService by lazy {
        logServiceFactory.create(this)
    }

    lateinit var binding: ActivityGiftCardCheckoutBinding

    lateinit var viewModelFactory: EvlaVikViewModel.Marker

    /**
     * Built on first access with a factory that receives logService, so viewModelFactory must also
     * be set by then; NONE skips locking, which holds while it is read only on the main thread.
     */
    private val viewModel: EvlaVikViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(logService)))
            .get(EvlaVikViewModel::class.java)
    }

    /**
     * Result launchers are registered as field initializers, before the activity is started, which
     * the activity result API requires.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultCallback(5, this)
    )

    private val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PaymentResultCallback(7, this)
    )

    private val couponLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CouponResultCallback(7, this)
    )

    private val addressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AddressResultCallback(8, this)
    )

    private val phoneLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PhoneResultCallback(5, this)
    )

    private val headerAdapter = HeaderAdapter()
    private val contentAdapter = ContentAdapter()
    private val footerAdapter = FooterAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftCardCheckoutBinding.inflate(layoutInflater)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        viewModel.onDetach()

        binding.header.recyclerView.adapter = headerAdapter
        binding.content.recyclerView.adapter = contentAdapter
        binding.footer.adapter = footerAdapter

        // Observers are tied to this activity's lifecycle, so they stop receiving updates once it
        // is destroyed.
        viewModel.state.contentDataChanged.observe(this, ContentObserver(this))
        viewModel.state.getHeaderDataChanged().observe(this, HeaderObserver(this))
        viewModel.state.footerDataChanged.observe(this, FooterObserver(this))

        observeLoginChanged {
            dialog?.dismiss()
            checkLogin()
        }

        checkLogin()
    }

    private fun checkLogin() {
        val uuid = (UserSession.getInstance().userInfo?.uuid ?: "")
        // An empty uuid or the fixed guest uuid means the user is not logged in
        val isGuest = try {
            uuid.isEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        } catch (e: Exception) {
            true
        }

        if (isGuest) {
            dialog = AlertDialog.Builder(this).apply {
                setMessage(getString(R.string.required_login))
                setPositiveButton(getString(R.string.do_login), LoginClickListener(5))
                setNegativeButton(getString(R.string.cancel), CancelClickListener(2, this@EvlaVikActivity))
                // Because the dialog is not cancelable, a back press or an outside touch cannot
                // close it without a choice.
                setCancelable(false)
            }.show().also {
                // Setting the listener on the shown button replaces the dialog's own click
                // handling, so a positive click does not dismiss the dialog by itself.
                it.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(RequiredLoginClickListener(3, this@EvlaVikActivity))
            }
            return
        }

        // Reached only for a logged-in user.
        viewModel.loadData()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
