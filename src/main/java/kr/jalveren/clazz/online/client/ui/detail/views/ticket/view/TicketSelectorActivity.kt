/*
 * Screen where the user picks the freepass or the main ticket and hands the choice back to the
 * screen that started it. BaseInfo comes from the launching intent. The log service and the view
 * model are built lazily in a chain, because the view model needs the log service and both need
 * baseInfo. Events from the view model's dispatcher drive the screen: a selection updates both
 * tickets' selected flags, returns the result and finishes the activity, and a price comparison
 * opens a web view.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.ticket.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import java.util.HashMap

import javax.inject.Inject

import kr.jalveren.clazz.online.client.ui.detail.views.ticket.log.TicketSelectorLogService
import kr.jalveren.iduscommon.v2.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeNavigator
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R

import databinding.ActivityOnlineDetailTicketSelectorBinding
import ticketinfo.BaseInfo
import ticketinfo.TicketEvent
import ticketselection.TicketSelection
import ticketviewmodel.TicketViewModel
import viewmodelprovider.viewModel

/**
 * 온라인 클래스 수강권 선택 화면.
 */
class TicketSelectorActivity : NavigatorActivity() {
    /**
     * The extra is required. If it is absent, the !! throws on first access, which happens while
     * the view model is being built in onCreate.
     */
    private val baseInfo: BaseInfo by lazy { intent?.getParcelableExtra<BaseInfo>(KEY_BASE_INFO)!! }

    /**
     * Must be injected before logService is first read, or the lateinit access throws.
     */
    @Inject lateinit var logServiceFactory: TicketSelectorLogService.Factory

    /**
     * Created once per activity, with this activity passed as the lifecycle owner the log service
     * observes.
     */
    private val logService: TicketSelectorLogService by lazy { logServiceFactory.create(baseInfo, this) }

    @Inject lateinit var viewModelFactory: TicketViewModel.Factory

    /**
     * Reading viewModel for the first time triggers the lazy chain: baseInfo, then logService,
     * then the factory call.
     */
    private val viewModel: TicketViewModel by viewModel { viewModelFactory.create(baseInfo, logService) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityOnlineDetailTicketSelectorBinding.inflate(layoutInflater)
            .apply {
                // Gives the binding a lifecycle so that observable values in the layout update
                // while the activity is active.
                lifecycleOwner = this@TicketSelectorActivity
                viewModel = this@TicketSelectorActivity.viewModel
            }
            .also {
                setContentView(it.root)
                // initialize is called only after the binding is attached and the content view is
                // set.
                viewModel.initialize()
            }

        viewModel.eventDispatcher.event.observe(this) { wrapper ->
            wrapper?.getContentIfNotHandled()?.let { event ->
                when (event) {
                    is TicketSelection.Selected -> {
                        // The two selected flags are always set as opposites, so exactly one
                        // ticket is marked.
                        if (event.ticket.isFreepass) {
                            viewModel.freepassTicket.isSelected.set(true)
                            viewModel.mainTicket.isSelected.set(false)
                        } else {
                            viewModel.freepassTicket.isSelected.set(false)
                            viewModel.mainTicket.isSelected.set(true)
                        }
                        Intent().also { intent ->
                            intent.putExtra(RESULT_SELECTED_SUBSCRIPTION, event.ticket.isFreepass)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                    is TicketEvent.ComparePrice -> {
                        // The scheme navigator receives the URL under "value" and the
                        // compare-price string resource under "value2".
                        HashMap<String, String>().apply {
                            put("value", event.url)
                            put("value2", getString(R.string.online_class_compare_price))
                        }.let { map ->
                            SchemeNavigator.open(this, Scheme.WEBVIEW, map)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The caller uses these keys to pass BaseInfo in and to read the selection back.
         */
        const val KEY_BASE_INFO = "KEY_BASE_INFO"
        const val RESULT_SELECTED_SUBSCRIPTION = "RESULT_SELECTED_SUBSCRIPTION"
    }
}
