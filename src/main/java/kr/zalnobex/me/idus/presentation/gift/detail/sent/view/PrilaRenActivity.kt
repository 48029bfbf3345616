/*
 * Shows a sent gift's order details as a RecyclerView list for the order number passed in the
 * intent. The view model is built lazily from an injected factory and a logger tied to that order,
 * and it is bound into the toolbar-and-list layout. Rows and toast messages arrive as one-off view
 * events. Reloads happen after onCreate, on every GiftOrderStatusChanged bus event, on an OK
 * activity result, and on resume when the view model's flag is set. Both lateinit factories must
 * be assigned before viewModel, or anything that touches it, is first read.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import base.BaseActivity
import sale.bus.EventBus
import app.binding2.RecyclerToolbarBinding2
import app.ui.magazine.dpToPx
import app.event4.GiftOrderStatusChanged
import app.gift.lanretor.GiftLanreTorLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.prilaren.PrilaRenViewHolderFactory
import app.gift.order.GiftLogEvent
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.PrilaRenListViewType
import app.prilaren.SentGiftItemSpacingDecoration
import lanretor.PrilaRenViewModel
import factory.createViewModelFactory
class PrilaRenActivity : BaseActivity() {
    lateinit var binding: RecyclerToolbarBinding2
    lateinit var loggerFactory: GiftLanreTorLogger.Factory
    lateinit var viewModelFactory: PrilaRenViewModel.Factory

    /**
     * Unsynchronized lazy access is enough because this is only read from the main thread.
     * ViewModelProvider returns the same instance across configuration changes, so the factory
     * only takes effect the first time.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactory.create(
                orderNumber = orderNumber,
                logService = intro
            ).createViewModelFactory()
        ).get<PrilaRenViewModel>()
    }

    internal val orderNumber: String by lazy {
        // An absent extra yields an empty string rather than null, so the view model is never
        // built with a null order number.
        intent.getStringExtra(ORDER_NUMBER).orEmpty()
    }

    private val intro: GiftLanreTorLogger by lazy {
        loggerFactory.create(this, orderNumber)
    }

    private val adapter: PrilaRenViewHolderFactory = PrilaRenViewHolderFactory()

    /**
     * Subscribes when the activity object is constructed, not in onCreate, and stays active until
     * onDestroy. Each event is moved onto the main thread before the reload runs.
     */
    private val disposable: Disposable =
        EventBus.observe(GiftOrderStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.loadPrilaRen(orderNumber)
            }

    /**
     * Registered during construction, which satisfies the rule that result launchers be registered
     * before the activity is started. Only RESULT_OK triggers a reload, and a cancelled result
     * leaves the list as it is.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                viewModel.loadPrilaRen(orderNumber)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets the layout's bound view model data update while the
        // activity is active.
        binding = RecyclerToolbarBinding2.inflate(layoutInflater).apply {
            lifecycleOwner = this@PrilaRenActivity
            item = viewModel
        }

        setContentView(binding.root)
        viewModel.initialize()

        with(binding.recyclerView) {
            adapter = this@PrilaRenActivity.adapter
            // Adds 10 dp of spacing, converted to pixels for the current display, between rows.
            addItemDecoration(SentGiftItemSpacingDecoration(context.dpToPx(10)))
        }

        // The VM posts its rows and messages as GiftLogEvent on its event channel (CallbackDispatcher 27).
        viewModel.viewEvents.singleEvent.observe(this) { event ->
            when (event) {
                is GiftLogEvent.ShowItems -> {
                    // Clearing first makes each ShowItems event replace the whole list instead of
                    // appending to it.
                    adapter.clearItems()
                    @Suppress("UNCHECKED_CAST")
                    adapter.addItems(event.items as List<ViewTypedItem<PrilaRenListViewType>>)
                }
                is GiftLogEvent.ShowMessage -> Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            }
        }

        // Runs only after the event observer is attached, so the first load is started with a
        // subscriber already in place.
        viewModel.loadPrilaRen(orderNumber)
    }

    override fun onDestroy() {
        // Disposing before super stops bus events from reloading a view model whose screen is
        // being torn down.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reload once when the view model has flagged its data as stale
        viewModel.let {
            if (it.initialized) {
                // The flag is cleared before the reload, so later resumes do not reload again
                // unless the view model sets it again.
                it.initialized = false
                it.loadPrilaRen(it.orderNumber)
            }
        }
    }

    object Launcher {
        fun start(context: Context, orderNumber: String) {
            context.startActivity(
                Intent(context, PrilaRenActivity::class.java).apply {
                    // Uses the same private key that orderNumber reads, so this launcher is the
                    // shown way to give the screen its order.
                    putExtra(ORDER_NUMBER, orderNumber)
                }
            )
        }
    }

    companion object {
        private const val ORDER_NUMBER = "order_number"
    }
}
