/*
 * Developer settings screen that lists the view model's items and shows which server the app is
 * set to with three radio buttons. Changes to that choice go to ServerRadioChangeListener. Events
 * from the view model either copy a title and body to the clipboard or open a title as a deep
 * link. In onCreate the layout is bound, the list is filled, the current server's radio is
 * checked, and only then is the change listener attached.
 */
package kr.zalnobex.me.idus.presentation.developer.view

import app.util3.ConsumableEvent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityDeveloperModeBinding
import app.debug.info.DebugInfoViewModel
import app.developer.DevModeAdapter
import app.developer.ServerRadioChangeListener
import javax.inject.Inject
import kr.zalnobex.me.idus.common.config.IDusConfig
import factory.createViewModelFactory
import app.logging2.AppLog
import app.result5.BaseState
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import developermode.DeveloperEvent
import android.widget.Toast

class DeveloperModeActivity : BaseActivity() {

    @Inject

    lateinit var viewModelFactory: DebugInfoViewModel.Factory

    /**
     * NONE skips locking because the view model is read only from the main thread; the store
     * reuses an existing instance across configuration changes.
     */
    private val viewModel: DebugInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create().createViewModelFactory(),
            defaultViewModelCreationExtras
        )[DebugInfoViewModel::class]
    }

    private val adapter: DevModeAdapter = DevModeAdapter()

    private lateinit var binding: ActivityDeveloperModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeveloperModeBinding.inflate(layoutInflater)
        binding.run {
            this.lifecycleOwner = this@DeveloperModeActivity
            setContentView(root)
        }

        binding.recyclerView.adapter = adapter
        // Clearing first makes the list hold exactly the view model's items.
        adapter.clearItems()
        adapter.addItems(viewModel.items)

        // PRODUCTION checks radioSelf, QA checks radioOther and DEVELOPMENT checks radioAll.
        when (IDusConfig.getServer(this)) {
            IDusConfig.Server.PRODUCTION -> {
                binding.radioSelf.isChecked = true
            }
            IDusConfig.Server.QA -> {
                binding.radioOther.isChecked = true
            }
            IDusConfig.Server.DEVELOPMENT -> {
                binding.radioAll.isChecked = true
            }
            // STAGE has no radio button of its own, so none is checked.
            IDusConfig.Server.STAGE -> Unit
        }
        // Attached after the initial check, so marking the current server's radio does not fire a
        // server change.
        binding.filterGroup.setOnCheckedChangeListener(ServerRadioChangeListener(this))

        // Each emitted event is handed to onDeveloperEvent.
        viewModel.entityEvents.stateEvent.observe(this) { onDeveloperEvent(it) }
    }

    companion object {

        private const val DEFAULT_VALUE: Int = 0
    }

    @Suppress("UNCHECKED_CAST")
    private fun onDeveloperEvent(value: ConsumableEvent<*>?) {
        // A null wrapper is dropped, as EventObserver2.onChanged does before any kind.
        val event = value ?: return
        // The content is taken only once; a null or already handled content ends the handling
        // here.
        val state = (event.getContentIfNotHandled() ?: return) as BaseState
        val context: Context = this
        // A Detailed event logs its title and body, puts the body on the clipboard labelled with
        // the title, and shows a short toast.
        if (state is DeveloperEvent.Detailed) {
            val title = state.title
            val body = state.body
            AppLog.logInfo("$title = $body")
            val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE)
            (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText(title, body))
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
        } else if (state is DeveloperEvent.Simple) {
            // A Simple event's title is opened as a URI through the deep link handler; any other
            // state type does nothing.
            DeepLinkHandler.openUri(context, state.title)
        }
    }
}
