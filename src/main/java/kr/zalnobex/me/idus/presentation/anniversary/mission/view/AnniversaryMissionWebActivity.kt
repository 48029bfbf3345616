/*
 * Hosts a mission web page in a WebView and connects it to native contact syncing and
 * certification. onCreate builds the layout, sets up the WebView, installs the JavaScript bridge,
 * hooks back navigation and observes the view model's state events, then loads the view model's
 * url. State events drive the contacts permission check and the sync. Results from either launcher
 * go to ActivityEventHandler. Two paths call notifyCompleteUserCertification on the bridge: a
 * certification event from the event bus, and the certificationPending flag checked in onResume.
 */
package kr.zalnobex.me.idus.presentation.anniversary.mission.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import anniversary.web.AnniversaryMissionJsBridge
import base.BaseActivity
import app.binding2.WebViewBinding
import sale.bus.EventBus
import com.google.android.gms.internal.measurement.k4_2
import events.CertificationEvent as MissionEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.presentation.anniversary.mission.viewmodel.AnniversaryMissionViewModel
import app.util3.buildRequestHeaders
import app.util3.configureWebSettings
import app.util3.setupWebViewDefaults
import factory.viewModelFactoryOf
import android.Manifest
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import app.camera.handlers.ActivityEventHandler
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.state4.ViewState
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.legacy.permission.PermissionCheckActivity

class AnniversaryMissionWebActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
        // The extra keys: "URL" as the lazy url reader (app/lanbetec/ItemProvider) reads it and "TITLE" as the sibling
        // web screens use; INTERACTION_TYPE's value is its own name (nothing reads it).
        const val TITLE = "TITLE"
        const val WEB_URL = "URL"
        const val INTERACTION_TYPE = "INTERACTION_TYPE"
    }

    @Inject
    lateinit var viewModelFactory: AnniversaryMissionViewModel.ViewModelFactory

    /**
     * Created on first access through the assisted factory with the url extra, so viewModelFactory
     * must already be injected by then. The first access is the bridge construction in onCreate.
     * Lazy mode NONE assumes only the main thread reads it.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(url)),
            defaultViewModelCreationExtras
        )[AnniversaryMissionViewModel::class.java]
    }

    lateinit var binding: WebViewBinding

    lateinit var javascriptInterface: AnniversaryMissionJsBridge

    // Activity Result APIs
    private val launcherFirst: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    val launcherSecond: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    /**
     * Subscribed when the activity object is constructed, before onCreate, and disposed in
     * onDestroy. Events are delivered on the main thread, where the bridge's WebView calls are
     * made.
     */
    private val subscription: Disposable = EventBus.observe(MissionEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            javascriptInterface.notifyCompleteUserCertification()
        }

    // Lazy properties
    val missionTitle: String by lazy { intent.getStringExtra(TITLE)!! }

    /**
     * Each intent extra is read once, on first access. The `!!` throws if the extra is missing.
     */
    private val url: String by lazy { intent.getStringExtra(WEB_URL)!! }

    val interationType: String by lazy { intent.getStringExtra(INTERACTION_TYPE)!! }

    /**
     * The first onResume follows onCreate, so the page is told about a resume only on later ones,
     * such as after returning from another screen.
     */
    private var firstResume = true
    /**
     * Public so other code can set it. onResume clears it before notifying, so each time it is set
     * produces one notification.
     */
    var certificationPending = false

    /**
     * Back steps through the WebView history first and closes the screen only when no earlier page
     * remains.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with (binding.webView) {
                if (canGoBack()) {
                    goBack()
                } else {
                    finish()
                }
            }
        }
    }

    /*
        LIFECYCLE
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, then set as the content view. Setting lifecycleOwner lets
        // binding expressions observe LiveData.
        binding = WebViewBinding.inflate(layoutInflater, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        with (binding.webView) {
            setupWebViewDefaults(this@AnniversaryMissionWebActivity)
            configureWebSettings()

            with (binding.webView) {
                // The bridge needs this activity, the WebView and the view model. It must exist
                // before addJavascriptInterface exposes it to page scripts under the name
                // "android".
                javascriptInterface = AnniversaryMissionJsBridge(this@AnniversaryMissionWebActivity, this, viewModel)
            }
            addJavascriptInterface(javascriptInterface, "android")
        }

        // Registered with this activity as the lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        with (viewModel.entityEvents) {
            stateEvent.observe(this@AnniversaryMissionWebActivity) { postResult(it) }
            // uiEvent is not observed: nothing posts a UiEvent to this view model.
        }

        // Loading comes last so the bridge and the state observer are in place before page scripts
        // can call them.
        loadUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops bus events from reaching the bridge after the screen is gone.
        subscription.dispose()
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) javascriptInterface.webViewResume()
        if (certificationPending) {
            certificationPending = false
            javascriptInterface.notifyCompleteUserCertification()
        }
        firstResume = false
    }

    /** Both launchers' results go to this screen's result callback (ActivityEventHandler kind 9). */
    fun handleActivityResult(result: ActivityResult) {
        // A new handler is built for each result, with this activity and kind 9.
        ActivityEventHandler(9, this).onActivityResult(result)
    }

    /**
     * The view model's states (entityEvents.stateEvent): the page's syncContacts (ViewState.Empty, AnniversaryMissionJsBridge) syncs
     * at once when contacts may be read, else asks for the permission through PermissionCheckActivity (1002 granted -> sync, 1003
     * denied; ActivityEventHandler 9), as the friends screen does (EventDispatcher2 9); errors show the error dialog. The sync
     * progress states (Loading/Content) carry the dialog state that nothing on this screen shows.
     */
    fun postResult(event: ConsumableEvent<Any>) {
        // A null content fails every `is` check and falls to else, so nothing happens.
        when (val state = event.getContentIfNotHandled()) {
            is ViewState.Empty -> {
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == 0) {
                    viewModel.syncFriendsFromContacts()
                } else {
                    val intent = Intent(this, PermissionCheckActivity::class.java)
                    // The permission screen receives the requested permissions as a string array
                    // under "PERMISSIONS".
                    intent.putExtra("PERMISSIONS", arrayOf(Manifest.permission.READ_CONTACTS))
                    launcherFirst.launch(intent)
                }
            }
            is ArtistFollowAction -> ErrorDialogs.showError(this, state)
            else -> Unit
        }
    }

    /*
        LOGIC
     */
    fun loadUrl() {
        val url = viewModel.url
        if (url.isEmpty()) return
        val headers = this@AnniversaryMissionWebActivity.buildRequestHeaders(url)
        binding.webView.loadUrl(url, headers)
    }
}
