/*
 * Shows a web page in a WebView, using the address stored as PreferenceCache.name, and links it to
 * a ShowroomViewModelFactoryHolder view model. The page is loaded with request headers when the
 * shared user session holds a non-empty token. URLs caught by the web view client go to
 * viewModel.handleUrl. The view model sends back states that load URLs, show or hide a loading
 * dialog, or open a deep link and close. Back steps through the web history before finishing. The
 * viewModel's lazy initializer reads the injected factories, so it must not be touched before
 * injection has filled them.
 */
package kr.zalnobex.me.idus.presentation.landingpage.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import factory.viewModelFactoryOf
import app.binding2.WebViewBinding11 as ActivityLandingPageBinding
import app.collect.DialogUtils
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.factory5.LandingPopupLog
import app.prefs.PreferenceCache
import base.BaseActivity
import session.UserSession
import app.util3.buildRequestHeaders
import app.util3.configureWebSettings
import viewmodel.ShowroomState
import assisted.factory.ShowroomViewModelFactoryHolder
import viewmodel.ShowroomViewState
import androidx.lifecycle.ViewModelProvider as f_2
import landing.web.LandingPageJsBridge
import landing.web.LandingPageWebViewClient

class LandingPageActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var pendingArgs: LandingPopupLog.Factory
    /**
     * Holds the loading dialog currently shown, or null when there is none. showLoadingDialog
     * replaces it and HideLoading clears it.
     */
    var loadingDialog: Dialog? = null
    /**
     * Built from the page address and its "num" query parameter, with an empty string when the
     * parameter is absent. For example, an address ending in "?num=12" gives "12".
     */
    private val viewModelArgs: LandingPopupLog by lazy {
        pendingArgs.create(this, config.name, android.net.Uri.parse(config.name).getQueryParameter("num").orEmpty())
    }

    /**
     * NONE mode means access only from the main thread.
     */
    val viewModel: ShowroomViewModelFactoryHolder by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(viewModelArgs))
        val provider = f_2(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ShowroomViewModelFactoryHolder::class.java)
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows ViewModelProvider's default-key format, so the instance lives in
        // viewModelStore and survives configuration changes.
        provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java as Class<ShowroomViewModelFactoryHolder>)
    }

    @Inject
    lateinit var viewModelFactory: ShowroomViewModelFactoryHolder.Factory

    val config: PreferenceCache by lazy { PreferenceCache(this) }

    val lazyDependency: BaseTabController by lazy { BaseTabController(this) }

    lateinit var binding: ActivityLandingPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLandingPageBinding.inflate(layoutInflater)
            .also {
                // The lifecycle owner lets LiveData bound in the layout update the views.
                // Assigning state is the first access to the viewModel and creates it.
                it.setLifecycleOwner(this)
                it.state = viewModel
            }

        setContentView(binding.root)

        binding.landwebview.webViewClient = LandingPageWebViewClient(this) { url ->
            viewModel.handleUrl(url)
        }

        binding.landwebview.webChromeClient = WebChromeClient()

        // Expose the native bridge to page scripts as "android"
        binding.landwebview.addJavascriptInterface(
            LandingPageJsBridge(this, binding.landwebview),
            "android"
        )

        // Settings are applied after the clients and bridge are attached and before any load.
        binding.landwebview.configureWebSettings()

        // Creates and stores the shared session if it is missing, so getUserInfo always gets a
        // session.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val userInfo = UserSession.getUserInfo(session)
        if (userInfo != null && userInfo.token.isNotEmpty()) {
            binding.landwebview.loadUrl(
                config.name,
                buildRequestHeaders(config.name)
            )
        } else {
            binding.landwebview.loadUrl(config.name)
        }

        viewModel.initialize()

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        observeViewState()
        observeUiState()
    }

    /**
     * Created at construction, but it reads binding only when back is pressed, which comes after
     * onCreate.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.landwebview.canGoBack()) {
                binding.landwebview.goBack()
            } else {
                finish()
            }
        }
    }

    private fun observeViewState() {
        // Only OpenUrl acts here, and other view states are ignored.
        viewModel.stateHolder.viewState().observe(this) { viewState ->
            if (viewState is ShowroomViewState.OpenUrl) {
                binding.landwebview.loadUrl(viewState.url)
            }
        }
    }

    private fun observeUiState() {
        viewModel.stateHolder.uiState.observe(this) { state ->
            when (state) {
                is ShowroomState.FetchUrl -> {
                    fetchAndOpenUrl(state.code, state.fallbackUrl)
                }

                is ShowroomState.ShowLoading -> {
                    showLoadingDialog()
                }

                is ShowroomState.HideLoading -> {
                    // Dismisses only if the dialog is showing, then drops the reference either
                    // way.
                    loadingDialog?.let { dialog ->
                        if (dialog.isShowing) dialog.dismiss()
                    }
                    loadingDialog = null
                }

                is ShowroomState.OpenDeepLink -> {
                    // An app link leaves the popup: it is routed by the app and the popup closes.
                    kr.zalnobex.me.idus.scheme.DeepLinkHandler.open(this, state.url)
                    finish()
                }

                else -> {}
            }
        }
    }

    /**
     * Shows the loading dialog and resolves the URL for [urlCode] through the view model.
     */
    fun fetchAndOpenUrl(urlCode: String, fallbackUrl: String) {
        // This shows the loading dialog itself. Hiding it is left to a later HideLoading state.
        showLoadingDialog()
        viewModel.fetchUrl(urlCode, fallbackUrl) { url ->
            binding.landwebview.loadUrl(url)
        }
    }

    /**
     * Shows a transparent, non-cancelable loading dialog.
     */
    fun showLoadingDialog() {
        // Calling this again dismisses the earlier dialog before replacing the reference.
        loadingDialog?.let { DialogUtils.dismissDialogSafely(it) }
        // Having no title, a transparent background and no cancel leaves only the spinner layout,
        // which the user cannot dismiss.
        loadingDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.view_loading_transparent)
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setCancelable(false)
            DialogUtils.show(this)
        }
    }
}
