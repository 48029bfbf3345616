/*
 * Runs the gift card checkout screen. Two injected factories build the CheckoutViewModel, which is
 * bound to a layout with three lists, and each CheckoutLists view event refills those lists. Other
 * screens are opened through activity result launchers. On RESULT_OK the login, sender, receiver
 * and payment launchers reload the cards, the recommendation launcher writes the chosen products
 * into the view model, and the purchase launcher closes this screen. A purchase result event opens
 * the payment web page, and a Submit event opens the product recommendation. At the end of each
 * onCreate, a login check either asks the user to log in or loads the cards.
 */
package kr.zalnobex.me.idus.presentation.giftcard.checkout.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.recommend4.RecommendItemType as DelegationListAdapter
import home.discovery.DiscoveryAdapterFactory as ItemListAdapter
import base.BaseActivity
import app.binding2.ScrollableListBinding3
import evlavik.CheckoutViewModel
import evlavik.CheckoutLists
import android.widget.TextView
import android.view.View
import com.google.android.material.snackbar.Snackbar
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import brivolio.EvlaVikScreen
import app.marker.Marker
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import app.session.UserSession
import factory.createViewModelFactory
import androidx.activity.addCallback
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import app.productselection.ProductSelectionModel
import app.search.state2.ActionState
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity
import kr.zalnobex.me.idus.R

class EvlaVikActivity : BaseActivity(), Marker {

    private var loginDialog: AlertDialog? = null

    @Inject
    lateinit var viewModelAssistedFactory: EvlaVikScreen.Factory

    @Inject
    lateinit var viewModelFactory: CheckoutViewModel.Factory

    /**
     * Built on first use with this activity; the view model factory below reads it, so it is
     * always created before the view model.
     */
    private val checkoutInputLazy = lazy {
        viewModelAssistedFactory.create(this)
    }

    /**
     * The first read resolves both lateinit factories, so it must come after injection; here it
     * first happens in onCreate. ViewModelProvider calls the factory only when no
     * CheckoutViewModel exists yet for this activity's store.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createViewModelFactory(viewModelFactory.create(checkoutInputLazy.value))).get<CheckoutViewModel>()
    }

    val viewModel by viewModelLazy

    lateinit var binding: ScrollableListBinding3

    /**
     * Result of the payment web page opened for a purchase: RESULT_OK ends checkout by closing
     * this screen, and any other code leaves it open.
     */
    private val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> {
                finish()
            }
        }
    }

    /**
     * Started from the login dialog in checkLogin; on RESULT_OK it loads the cards of the now
     * logged-in user.
     */
    private val loginResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            viewModel.loadCards()
        }
    }

    private val senderResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            viewModel.loadCards()
        }
    }

    private val receiverResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            viewModel.loadCards()
        }
    }

    /**
     * Unlike the other launchers it is public; on RESULT_OK it reloads the cards instead of
     * closing the screen as firstResultLauncher does.
     */
    val paymentResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            viewModel.loadCards()
        }
    }

    /**
     * The product recommendation of the chosen message card: on RESULT_OK its two chosen products (the second may be
     * null) go into the checkout's product slots, which the payment sends.
     */
    private val recommendationResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val selection = viewModel.messageFieldsHolder.productSelection
            // Both slots are set even when the extra or the result data is missing, so an absent
            // product clears its slot to null.
            selection.primarySelector.item.set(it.data?.getParcelableExtra<ProductSelectionModel>("giftCardFirstProduct"))
            selection.secondarySelector.item.set(it.data?.getParcelableExtra<ProductSelectionModel>("giftCardSecondProduct"))
        }
    }

    /**
     * The adapters live as long as the activity, and renderViewEvent refills all three on each
     * load.
     */
    private val bannerAdapter = DelegationListAdapter(2)
    private val itemAdapter = ItemListAdapter(10)
    private val footerAdapter = ItemListAdapter(3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding gets its lifecycle owner so layout expressions can follow the view model's
        // LiveData; it is set up before any observer can deliver rows to the adapters.
        binding = ScrollableListBinding3.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        viewModel.initialize()

        binding.filters.list.adapter = bannerAdapter
        binding.header.recyclerView.adapter = itemAdapter

        binding.recyclerView.adapter = footerAdapter
        // An event whose content was already taken comes back as null and is skipped, so it shows
        // no snack bar.
        viewModel.state.event.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            showDefaultSnackBar(
                getString(R.string.gift_card_checkout_purchase_not_completed_message),
                com.google.android.material.R.drawable.design_ic_visibility_off
            )
        }

        viewModel.state.result.observe(this) { event ->
            // The payment page answers RESULT_OK once the purchase is completed.
            val it = event.getContentIfNotHandled() ?: return@observe
            PaymentWebActivity.startPaymentWebActivity(
                this, firstResultLauncher, it.paymentInfo?.orderNumber.orEmpty(), it.url, giftCardPaymentInfo = it.paymentInfo
            )
        }

        viewModel.state.viewEvent.observe(this, this::renderViewEvent)

        // The product selection row's tap (GiftCardSelectionBinding2) posts ActionState.Submit with the card and its
        // chosen products: it opens the card's product recommendation with them.
        viewModel.entityEvents.uiEvent.observe(this) { event ->
            val submit = event.takeIf { it.content is ActionState.Submit }?.getContentIfNotHandled() as? ActionState.Submit ?: return@observe
            recommendationResultLauncher.launch(
                Intent(this, GiftCardRecommendationActivity::class.java)
                    .putExtra("giftCardId", submit.title)
                    .putExtra("giftCardImageUrl", submit.subtitle)
                    .putExtra("giftCardFirstProduct", submit.primaryButton)
                    .putExtra("giftCardSecondProduct", submit.secondaryButton)
            )
        }

        // Back closes the checkout directly, with no confirmation step.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        checkLogin()
    }

    /**
     * The user counts as logged out when there is no user info, the uuid is null or empty, the
     * uuid equals the fixed literal below, or reading it throws.
     */
    private fun checkLogin() {
        /** 로그인이 되어있는 상태라면 uuid 값이 있지만, 로그인이 되어있지 않은 경우 uuid 값이 null 로 넘어오기에 이를 이용 */
        var isLogout: Boolean

        val userSession = UserSession.getInstance()
        val userInfo = userSession.getUserInfo()
        try {
            val uuid = userInfo?.uuid

            isLogout = if (!uuid.isNullOrEmpty()) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid)
            } else {
                true
            }
        } catch (e: Exception) {
            isLogout = true
        }

        // The cards load only in the else branch or after a successful login; cancel closes the
        // checkout, and the dialog cannot be dismissed any other way.
        if (isLogout) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.required_login))
            builder.setPositiveButton(
                getString(R.string.do_login),
                DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                }
            )
            builder.setNegativeButton(
                getString(R.string.cancel),
                DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                    finish()
                }
            )
            builder.setCancelable(false)

            val dialog = builder.show()

            // The listener is replaced after show because one set through the builder would also
            // dismiss the dialog; this one only starts login and leaves the dialog up.
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                // Login goes through the screen's login launcher, which reloads the cards on RESULT_OK.
                loginResultLauncher.launch(Intent(this, LogInActivity::class.java))
            }
            loginDialog = dialog
        } else {
            viewModel.loadCards()
        }
    }

    /** Shows each list's rows from the latest load. */
    private fun renderViewEvent(lists: CheckoutLists) {
        // Each adapter is cleared before adding, so a reload replaces its rows instead of
        // appending; an empty list leaves that adapter empty.
        bannerAdapter.clearItems()
        bannerAdapter.addItems(lists.cards)
        itemAdapter.clearItems()
        itemAdapter.addItems(lists.prices)
        footerAdapter.clearItems()
        footerAdapter.addItems(lists.notices)
    }

    /** Shows [message] in a short snack bar over the screen, with [iconRes] before the text. */
    private fun showDefaultSnackBar(message: String, iconRes: Int) {
        // android.R.id.content is the activity's content root, so the snack bar spans the whole
        // screen; if the text view is not found, only the icon is skipped.
        val snackbar = Snackbar.make(findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_SHORT)
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        snackbar.show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
