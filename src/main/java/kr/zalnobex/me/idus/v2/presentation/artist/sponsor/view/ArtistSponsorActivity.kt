/*
 * Shows the supporters of one artist and starts a sponsorship payment for them. onCreate sets the
 * title, loads the list and observes the view model, whose destinations become UI work here: a
 * list goes to the adapter, a price choice opens a payment-method dialog, an order opens the
 * payment page in an in-app browser, and a guest gets a login prompt. Coming back from that
 * browser reloads the list.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.sponsor.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import gk.ViewModelFactories
import javax.inject.Inject
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.log.ArtistSponsorLogService
import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.viewmodel.ArtistSponsorViewModel
import so.ActivityArtistSponsorBinding
import ss.SponsorOrderParams
import us.ArtistSponsorDestination
import vf.BaseActivity
import vs.ArtistSponsorAdapter

/**
 *  작가 서포트
 */
class ArtistSponsorActivity : BaseActivity() {

    /**
     * A missing extra falls back to an empty string, so the view model always receives non-null
     * values.
     */
    private val artistUuid: String by lazy {
        intent.extras?.getString("artistUuid") ?: ""
    }

    private val artistName: String by lazy {
        intent.extras?.getString("artistName") ?: ""
    }

    /**
     * This reads a lateinit injected factory, as viewModel does, so neither may be touched before
     * injection; the first access is in onCreate after super.onCreate.
     */
    private val logService: ArtistSponsorLogService by lazy {
        logServiceFactory.create(
            this@ArtistSponsorActivity,
            artistUuid
        )
    }

    /**
     * ViewModelProvider returns the existing instance after a configuration change, so the uuid
     * and log service given to the factory only matter when the view model is first built.
     */
    private val viewModel: ArtistSponsorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(
                viewModelFactory.create(
                    artistUuid,
                    logService
                )
            )
        ).get(ArtistSponsorViewModel::class.java)
    }

    private val binding: ActivityArtistSponsorBinding by lazy {
        ActivityArtistSponsorBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ArtistSponsorActivity
            vm = viewModel
        }
    }
    private val adapter = ArtistSponsorAdapter()
    /**
     * The dialog lists these values in declaration order, and the tapped index is looked up in
     * this same array, so index 1 selects PAY_PHONE.
     */
    private val paymentTypes = SponsorPaymentType.values()
    /**
     * This is registered as a field initializer because AndroidX requires registration before the
     * activity starts; the callback ignores the result code and reloads the sponsors in every
     * case.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.loadSponsors(artistUuid)
        }
    var dialog: AlertDialog? = null

    @Inject
    lateinit var logServiceFactory: ArtistSponsorLogService.ArtistSponsorAction

    @Inject
    lateinit var viewModelFactory: ArtistSponsorViewModel.Factory

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstances: Bundle?) {
        super.onCreate(savedInstances)

        // Views
        setContentView(binding.root)

        viewModel.setTitle(artistName)
        viewModel.loadSponsors(artistUuid)
        binding.rvSponsor.adapter = adapter
        setObservers()
    }

    private fun setObservers() {

        viewModel.eventHandler.viewEvent().observe(this@ArtistSponsorActivity, Observer { event ->
            handleViewEvent(event)
        })

        // 처리 중인 액션 이벤트 관찰
        viewModel.eventHandler.destination.observe(this@ArtistSponsorActivity, Observer { destination ->
            when (destination) {

                is ArtistSponsorDestination.ShowSponsors -> {
                    // Only non-empty lists arrive here; an empty result emits nothing, so the
                    // previous list stays on screen.
                    adapter.submitList(destination.sponsors)
                }
                is ArtistSponsorDestination.ShowPriceLabels -> {
                    showSponsorPaymentDialog(destination.donateName, destination.donatePrice)
                }
                is ArtistSponsorDestination.OpenPayment -> {
                    openPayment(destination.orderParams)
                }
                is ArtistSponsorDestination.RequireLogin -> {
                    onLoginRequired()
                }
            }
        })
    }

    private fun onLoginRequired() {
        dialog = AlertDialog.Builder(this@ArtistSponsorActivity)
            .setMessage("로그인 후 이용할 수 있습니다.")
            .setPositiveButton("확인", null)
            .show()
    }

    private fun openPayment(orderParams: SponsorOrderParams) {
        // The URL comes from the chosen SponsorPaymentType, and the params were built and saved by
        // the view model before it emitted this destination.
        startInternalBrowserWithToken(
            url = orderParams.supportLabel.paymentUrl,
            params = orderParams.params,
            activityResultLauncher = resultLauncher,
            isMiniShip = false,
            miniShipPublicProfileUrl = null
        )
    }

    private fun showSponsorPaymentDialog(donateName: String, donatePrice: String) {
        dialog = AlertDialog.Builder(this@ArtistSponsorActivity)
            .setTitle(getString(R.string.id_289_choiceDonationMethod))
            .setItems(paymentTypes.map { getString(it.paymentNameId) }.toTypedArray()) { _, which ->
                val paymentType = paymentTypes[which]
                // Logs the method's id first, then asks the view model to build the order, which
                // emits OpenPayment once the order is saved.
                logService.sendSponsorPaymentClickLog(paymentType.paymentTypeId)
                viewModel.saveSponsorOrderParams(paymentType, donateName, donatePrice)
            }
            .show()
    }

    /**
     * paymentNameId labels the dialog row, paymentTypeId is both the click-log id and the order's
     * "howtopay" value, and paymentUrl is appended to the configured API base.
     */
    enum class SponsorPaymentType(
        @StringRes val paymentNameId: Int,
        val paymentTypeId: String,
        val paymentUrl: String,
        val payType: String
    ) {
        PAY_CARD(
            R.string.id_291_cardPay, "140404800002", "${IDusConfig.apiUrl}v2/idus/support/card", "credit"
        ),
        PAY_PHONE(
            R.string.id_292_PhonePay, "140404800001", "${IDusConfig.apiUrl}v2/idus/support/mobile", "mobile"
        )
    }
}
