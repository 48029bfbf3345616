/*
 * Shows the supporters of one artist and lets the user start a donation. onCreate binds the layout
 * to ArtistSponsorViewModel, sets the title from the artistName extra and asks the view model to
 * load sponsors for the artistUuid extra. It then reacts to destinations the view model posts on
 * viewEvents: it refills the list, asks for a payment type in a dialog, or tells the user to log
 * in. Any result that comes back through resultLauncher as RESULT_OK closes the screen.
 */
package kr.zalnobex.me.idus.presentation.artist.sponsor.view

import android.app.Activity
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog as b_2
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig

import app.artist.support.ArtistSupportPage

import app.artist.sponsor2.ArtistSponsorAdapter

import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.viewmodel.ArtistSponsorViewModel

import factory.createViewModelFactory

import app.binding2.RecyclerOverlayBinding

import yn.BaseActivity

import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.log.ArtistSponsorLogService

import us.ArtistSponsorDestination

class ArtistSponsorActivity : BaseActivity() {

    /**
     * One adapter lives for the whole activity; ShowSponsors clears and refills it rather than
     * replacing it.
     */
    private val adapter =
        ArtistSponsorAdapter()
    /**
     * Fixed array in declaration order, so a dialog row index maps straight back to an entry: row
     * 0 is PAY_CARD and row 1 is PAY_PHONE.
     */
    internal val paymentTypes = SponsorPaymentType.values()
    @Inject lateinit var viewModelFactory: ArtistSponsorViewModel.Factory
    @Inject lateinit var presenterFactory: ArtistSupportPage.Factory

    /**
     * Built on first access, which must come after injection has set viewModelFactory, or the
     * lateinit read throws. The factory gets artistUuid and a log service for that uuid. NONE
     * skips locking, so this should only be touched from the main thread.
     */
    internal val viewModel: ArtistSponsorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create(artistUuid, ArtistSponsorLogService(this, artistUuid)).createViewModelFactory(),
            defaultViewModelCreationExtras,
        )[ArtistSponsorViewModel::class]
    }
    private val binding: RecyclerOverlayBinding by lazy {
        RecyclerOverlayBinding.inflate(layoutInflater)
    }
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. A null result or any code other than RESULT_OK leaves the
     * screen open.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result?.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * With no extra, this falls back to an empty uuid instead of null. The same value feeds the
     * view model factory, the log service and loadSponsors.
     */
    val artistUuid by lazy { intent.getStringExtra(ARTIST_UUID_ARG) ?: "" }
    /**
     * Stays nullable, so a missing name reaches setTitle as null.
     */
    private val artistName by lazy {
        intent.getStringExtra(ARTIST_NAME_ARG)
    }

    /**
     * Holds the most recently shown dialog and is reassigned each time a login or payment-type
     * dialog opens.
     */
    var dialog: b_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set from binding.root before the model is bound and the
        // recycler gets its adapter.
        setContentView(binding.root)
        // The layout's four price buttons call the view model's showPriceLabels through the binding.
        binding.setModel(viewModel)

        viewModel.setTitle(artistName)
        // Loading starts here, before the destination observer below is attached.
        viewModel.loadSponsors(artistUuid)

        binding.recycler.adapter = adapter

        // The view model navigate()s its ArtistSponsorDestination on viewEvents.
        viewModel.viewEvents.event().observe(this) { event ->
            (event.getContentIfNotHandled() as? ArtistSponsorDestination)?.handle()
        }
    }

    /**
     * Dispatches one destination. Events that are not ArtistSponsorDestination were already
     * dropped by the safe cast in the observer.
     */
    private fun ArtistSponsorDestination.handle() {
        when (this) {
            is ArtistSponsorDestination.ShowSponsors -> {
                // Clearing first makes each ShowSponsors replace the list rather than append to
                // it; for example, two deliveries of three sponsors still show three rows.
                adapter.clearItems()
                // Each sponsor becomes one row, with its picUrl as the image and its name as the
                // text.
                adapter.addItems(sponsors.map { ArtistSponsorItem(imageUrl = it.picUrl, text = it.name) })
            }
            // Name and price of the chosen donation, then the payment type picked from paymentTypes.
            is ArtistSponsorDestination.ShowPriceLabels -> {
                // Tapping row which passes paymentTypes[which] to saveSponsorOrderParams, together
                // with this destination's beverageLabel and coffeeLabel.
                dialog = b_2.Builder(this@ArtistSponsorActivity)
                    .setTitle(getString(R.string.id_289_choiceDonationMethod))
                    .setItems(paymentTypes.map { getString(it.paymentNameId) }.toTypedArray()) { _, which ->
                        viewModel.saveSponsorOrderParams(paymentTypes[which], beverageLabel, coffeeLabel)
                    }
                    .show()
            }
            is ArtistSponsorDestination.RequireLogin -> {
                // Only informs the user; the OK button has no listener, so tapping it just closes
                // the dialog.
                dialog = b_2.Builder(this@ArtistSponsorActivity)
                    .setMessage(R.string.need_login)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            // OpenPayment (the saved order's payment page): no screen in the tree opens a payment
            // page with these POST params; left without a branch.
            else -> Unit
        }
    }

    companion object {

        /**
         * Intent extra key read by artistUuid.
         */
        const val ARTIST_UUID_ARG = "artistUuid"
        const val ARTIST_SPONSOR_PARAM_ARG = "artist_sponsor_param_arg"
        /**
         * Intent extra key read by artistName.
         */
        const val ARTIST_NAME_ARG = "artistName"
    }

    /**
     * Each payment option carries its dialog label, an id string, its page URL built from
     * IDusConfig.webUrl, and a pay type. Declaration order sets the dialog row order.
     */
    enum class SponsorPaymentType(
        @StringRes val paymentNameId: Int,
        val paymentTypeId: String,
        val paymentUrl: String,
        val payType: String
    ) {
        /**
         * The card page URL is webUrl directly followed by v2/idus/support/card, so webUrl needs a
         * trailing slash for the path to be split correctly.
         */
        PAY_CARD(
            paymentNameId = R.string.id_291_cardPay,
            paymentTypeId = "140404800002",
            paymentUrl = "${IDusConfig.webUrl}v2/idus/support/card",
            payType = "credit"
        ),
        /**
         * The mobile page URL is built the same way, ending in v2/idus/support/mobile.
         */
        PAY_PHONE(
            paymentNameId = R.string.id_292_PhonePay,
            paymentTypeId = "140404800001",
            paymentUrl = "${IDusConfig.webUrl}v2/idus/support/mobile",
            payType = "mobile"
        )
    }
}
