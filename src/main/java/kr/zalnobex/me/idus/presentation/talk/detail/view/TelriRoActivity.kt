/*
 * Shows a talk article screen: a web view whose page and commands come from TelriRoViewModel, plus
 * a bottom sheet and links to the product, artist and share screens. The article id from the
 * launching intent keys both the logger and the view model, so the injected factories must be set
 * before viewModel is first read in onCreate. onCreate inflates the binding, configures the web
 * view and its bridge, and attaches both observers before asking the view model to load. Every
 * command then goes to onViewAction, which unwraps it with getContentIfNotHandled and dispatches
 * on its type.
 */
package kr.zalnobex.me.idus.presentation.talk.detail.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.TelriRoBinding
import app.coupon.action.WebBridge
import com.google.android.gms.internal.measurement.k4_2
import extensions.setRootViewSizeChangeListener
import app.util3.setupWebViewDefaults
import app.util3.buildRequestHeaders
import app.navigation.Effect
import app.util3.ConsumableEvent as Event
import app.result5.UiEvent
import app.navigation.DialogCommand
import app.product.ui.ProductEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import app.presentation.state.UiState2
import artist.ArtistMainLauncher
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import app.share2.ShareAction
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.TelriRoBottomSheet
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import app.talk.TalkArticleLogger
import screen.setupWindow
import scroll.ScrollChangeListener
import factory.createViewModelFactory
import ads.events.FullscreenChromeClient

class TelriRoActivity : BaseActivity() {

    lateinit var binding: TelriRoBinding
    var bottomSheet: TelriRoBottomSheet? = null
    /**
     * Falls back to an empty id when the extra is absent; Launcher.of stores the id under this
     * same key.
     */
    private val articleId: String by lazy { intent.getStringExtra("articleId_id") ?: "" }
    private val screenWidth: Int by lazy { resources.displayMetrics.widthPixels }
    /**
     * Half the screen width minus the toolbar height: a 1080 px wide screen with a 168 px toolbar
     * gives 540 - 168 = 372. It reads binding, so it is usable only after onCreate inflates it,
     * and the toolbar height is 0 until the toolbar is laid out.
     */
    val toolbarOffset: Int get() = (screenWidth / 2) - binding.toolbar.height

    private val rootContainerLazy = lazy { findViewById<ConstraintLayout>(R.id.root) }
    private val tintColor: Int by lazy { ContextCompat.getColor(this, R.color.white) }
    private val dimensionLazy = lazy { resources.getDimensionPixelSize(R.dimen.size_60) }
    private val navigationIcon: Drawable? by lazy { binding.toolbar.navigationIcon }

    @Inject
    lateinit var argsBuilder: TalkArticleLogger.Factory

    /**
     * Built on first use from the injected factory, so reading it before argsBuilder is injected
     * throws.
     */
    private val arguments by lazy { argsBuilder.create(this, articleId) }

    @Inject
    lateinit var viewModelFactory: TelriRoViewModel.Factory

    /**
     * NONE skips locking, so this must only be read from the main thread. The provider ties the
     * instance to viewModelStore, so it survives a configuration change, and creating it reads
     * articleId and arguments.
     */
    val viewModel: TelriRoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(
                viewModelFactory.create(
                    articleId = articleId,
                    logService = arguments
                )
            ),
            defaultViewModelCreationExtras
        )[TelriRoViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned first because the web view, toolbar and listeners below all
        // reach their views through it; lifecycleOwner lets bound LiveData update the layout.
        binding = TelriRoBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@TelriRoActivity
            viewModel = this@TelriRoActivity.viewModel
        }
        setContentView(binding.root)
        setupWindow()

        binding.webView.apply {
            setupWebViewDefaults(this@TelriRoActivity, viewModel)
            webChromeClient = FullscreenChromeClient(this@TelriRoActivity)
            // Page script reaches WebBridge under the name android.
            addJavascriptInterface(WebBridge(this@TelriRoActivity, viewModel), "android")
            setOnScrollChangeListener(ScrollChangeListener(this@TelriRoActivity))
        }

        binding.toolbar.navigationIcon = navigationIcon
        // Tints the toolbar's back icon with the white color resource.
        navigationIcon?.setTint(tintColor)

        // The message text starts fully transparent but still takes its layout space.
        binding.messageText.alpha = 0f

        binding.root.setRootViewSizeChangeListener { _, rootHeight, bottomBarHeight ->
            val webviewHeight = rootHeight - bottomBarHeight

            // Sizes the web view to the space above the bottom bar and pins it to the parent's top
            // and bottom; a 2000 px root with a 150 px bar gives a 1850 px tall web view.
            val newLayoutParams =
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webviewHeight)
                    .apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }

            binding.webView.layoutParams = newLayoutParams
        }

        // The observers are attached before loadTelriRo at the end of onCreate, so commands
        // emitted by the load reach onViewAction.
        viewModel.observeEvents()

        // The VM's sheet, share and detail commands go on viewActions (emitCommand), which onViewAction handles for this
        // screen (it builds and shows the bottom sheet); the title is bound from observables.b by TelriRoBinding2.
        viewModel.viewActions.observe(this) { onViewAction(it) }
        // The sheet's rows post their taps (ProductEvent.ShowDetails, UiState2.Text) as updated entities.
        viewModel.entityEvents.uiEvent.observe(this) { onViewAction(it) }

        k4_2.z(this) { finish() }
        viewModel.loadTelriRo()
    }

    object Launcher {
        /**
         * Starts the screen with the article id under the key that articleId reads.
         */
        fun of(context: Context, articleId: String) {
            context.startActivity(
                Intent(context, TelriRoActivity::class.java).apply {
                    putExtra("articleId_id", articleId)
                }
            )
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * The view model's commands: the sheet,
     * the product detail, the artist main and the share screen.
     */
    private fun onViewAction(value: Any?) {
        // A null value, or an event whose content was already taken, ends handling here.
        val event = value as Event<*>? ?: return
        val value = event.getContentIfNotHandled() ?: return
        // The talk's page (its detail_url, sent by LambdaDispatcher 20) opens in the screen's web view.
        if (value is Effect.OpenUrl) return binding.webView.loadUrl(value.url, buildRequestHeaders(value.url))
        val action = value as UiEvent

        val telriRoActivity = this

        // The when has no else branch, so UiEvents of any other type have no effect.
        when (action) {
            is DialogCommand.Dialog2 -> {
                // Without a dialog nothing changes, and any sheet already shown stays.
                val dialog = action.dialog ?: return
                // The bottom sheet already showing is dismissed before being replaced, so
                // at most one is shown at a time.
                // Its dismiss listener is dropped first, so replacing it does not finish the activity.
                telriRoActivity.bottomSheet?.setOnDismissListener(null)
                telriRoActivity.bottomSheet?.dismiss()

                val bottomSheet = TelriRoBottomSheet(telriRoActivity, dialog)
                telriRoActivity.bottomSheet = bottomSheet
                // Closing the current sheet finishes the screen.
                bottomSheet.setOnDismissListener {
                    telriRoActivity.finish()
                }
                telriRoActivity.bottomSheet?.show()

            }
            is ProductEvent.ShowDetails -> {
                // Opens product detail for the uuid of the tapped item's product response.
                ProductDetailActivity.start(
                    telriRoActivity,
                    action.item.productResponse.uuid
                )
            }
            is UiState2.Text -> {
                // Passes stringData to the artist main screen, which opens on its product tab.
                ArtistMainLauncher.launchArtistMain(telriRoActivity, action.stringData, ArtistMainTabs.PRODUCT)

            }
            is ShareAction.Requested2 -> {
                val shareEvent= action.shareEvent

                // ShareSnsActivity receives the share event under the intent_key_share_event
                // extra.
                val intent = Intent(telriRoActivity, ShareSnsActivity::class.java).apply {
                    putExtra(
                        "intent_key_share_event",
                        shareEvent
                    )
                }
                telriRoActivity.startActivity(intent)
            }
        }
    }
}
