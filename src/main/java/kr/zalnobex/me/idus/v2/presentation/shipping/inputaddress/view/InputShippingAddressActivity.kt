/*
 * Collects a shipping address on one screen, taking an optional address to edit, a route and a
 * first-address flag from the launching intent. These extras feed the lazily built log service and
 * view model, and the data-bound layout reads the view model. onCreate binds the layout, registers
 * a back handler that asks before discarding typed input, wires the postcode search button,
 * initializes the view model and attaches observers to its events. When no address to edit is
 * passed, the address search screen opens straight away.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.view

import address.AddressChangedEvent
import address.ShippingAddressRoute2
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityInputShippingAddressBinding
import factory.ViewModelFactories
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.jalveren.iduscommon.v2.ui.common.dialog.CommonDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.log.InputShippingAddressLogService
import kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.viewmodel.InputShippingAddressViewModel
import observer.NoAddressDetailRequested
import observer.SaveWithoutDetailAddressObserver
import route.toRouteModel
import kotlin.LazyThreadSafetyMode

class InputShippingAddressActivity : BaseActivity() {

    internal lateinit var binding: ActivityInputShippingAddressBinding

    @Inject
    lateinit var viewModelFactory: InputShippingAddressViewModel.Factory

    @Inject
    lateinit var logServiceFactory: InputShippingAddressLogService.InputShippingAddressLogMarker

    private val editAddressData: AddressChangedEvent? by lazy {
        // Null when the screen is opened to add a new address; onCreate uses that null to open the
        // address search automatically.
        intent.getParcelableExtra<AddressChangedEvent>("edit_address_data")
    }

    private val route: ShippingAddressRoute2 by lazy {
        // A missing extra, or a Parcelable of another type, falls back to the route built from
        // ShippingAddressRoute.mypage.
        intent.getParcelableExtra<Parcelable>("shipping_address_route") as? ShippingAddressRoute2
            ?: toRouteModel(ShippingAddressRoute.mypage)
    }

    private val isFirstAddress: Boolean by lazy {
        // Defaults to true when the caller sends no flag.
        intent.getBooleanExtra("is_first_address", true)
    }

    private val logService by lazy {
        // 팩토리 주입 여부 확인
        logServiceFactory
        InputShippingAddressLogService(this, editAddressData, route)
    }

    /**
     * Built on first access, which happens when onCreate hands it to the binding; the factory
     * receives the edit data, first-address flag and log service at that moment.
     */
    internal val viewModel: InputShippingAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(
                viewModelFactory.create(editAddressData, isFirstAddress, logService)
            )
        ).get(InputShippingAddressViewModel::class.java)
    }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 입력한 내용이 있으면 종료 확인 다이얼로그를 보여줌 (입력된 내용이 없을 시엔 뒤로가기).
            val isContentEntered = viewModel.fieldItems.any { it.input.text?.isNotEmpty() ?: false }
            if (!isContentEntered) {
                finish()
            } else {
                // 사용자에게 입력양식 다 날라가게 됨을 안내
                CommonDialog(
                    context = this@InputShippingAddressActivity,
                    title = getString(R.string.want_to_leave_page),
                    message = getString(R.string.not_saved_data),
                    showCancelButton = true,
                    cancelButtonText = getString(R.string.cancel),
                    closeButtonText = getString(R.string.exit),
                    onCloseButtonClick = {
                        finish()
                    }
                ).show()
            }
        }
    }

    private val addressSearchLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputShippingAddressBinding.inflate(layoutInflater).apply {
            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            lifecycleOwner = this@InputShippingAddressActivity
            viewModel = this@InputShippingAddressActivity.viewModel
        }
        setContentView(binding.root)

        // 뒤로가기 콜백 등록
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        binding.btnPostSearch.setOnClickListener {
            openAddressSearch()
        }
        viewModel.initialize()

        // Observers are attached after initialize, each receiving this activity so it can act on
        // the screen.
        viewModel.events.saveWithoutDetailAddressEvent.observe(
            this,
            SaveWithoutDetailAddressObserver(this),
        )
        viewModel.events.noAddressDetailEvent.observe(
            this,
            NoAddressDetailRequested(this),
        )
        viewModel.events.terminationEvent().observe(
            this,
            TerminationRequested(this),
        )

        // The add flow begins in address search, while the edit flow shows the prefilled form
        // first.
        if (editAddressData == null) {
            openAddressSearch()
        }
    }

    private fun openAddressSearch() {
        val intent = Intent(this, AddressSearchActivity::class.java)
        // The same route is forwarded so the search screen receives the context this screen was
        // opened with.
        intent.putExtra("shipping_address_route", route)
        addressSearchLauncher.launch(intent)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
