/*
 * Shows a detail page in a WebView, backed by a SolveViaDetailViewModel built from the intent's
 * article id and a log service. onCreate inflates the binding, then wires the WebView with a
 * helper, a chrome client and a JavaScript bridge that share the view model. As the page scrolls,
 * the toolbar's colours change relative to a top offset of half the screen width minus the toolbar
 * height. Window insets set the root's bottom margin and the toolbar's top padding. The view model
 * is initialized and observed, the data is loaded, and each DismissOptionBottomSheet state change
 * closes the linked product sheet and reloads the data.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.detail.view

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.b1_2
import androidx.lifecycle.ViewModelProvider

import base.BaseActivity

import bridge.JavascriptBridge

import com.google.android.gms.internal.ads.lh0_2

import databinding.ActivityWeeklyArtistDetailBinding

import factory.Providers

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.solvevia.detail.log.SolveViaDetailLogService
import kr.zalnobex.me.idus.v2.presentation.solvevia.detail.product.view.LinkedProductBottomSheet
import kr.zalnobex.me.idus.v2.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel

import sheet.DismissOptionBottomSheet

import util.ViewInflater
import util.WebViewHelper

import web.GameWebChromeClient

internal class SolveViaDetailActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: SolveViaDetailViewModel.Marker

    @Inject
    internal lateinit var logServiceFactory: SolveViaDetailLogService.LogEvent

    lateinit var binding: ActivityWeeklyArtistDetailBinding

    /**
     * Read from the launching intent under the key "id"; both the log service and the view model
     * factory receive it.
     */
    private val articleId by lazy { b1_2.k(intent, "id") }

    private val colorTransparent by lazy { ContextCompat.getColor(this, R.color.transparent) }
    private val colorWhite by lazy { ContextCompat.getColor(this, R.color.white) }

    private val colorBlack by lazy { ContextCompat.getColor(this, R.color.gray_scale01) }
    private val backIconDrawable: Drawable? by lazy {
        val icon = ContextCompat.getDrawable(this, R.drawable.ic_back)?.mutate()
        return@lazy icon
    }
    private val deviceWidth by lazy { resources.displayMetrics.widthPixels }

    /**
     * Both injected factories must be set before this or viewModel is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private val logService: SolveViaDetailLogService by lazy { logServiceFactory.create(this, articleId) }

    /**
     * Lazy without synchronization, so the first read must come from a single thread; here that
     * read happens in onCreate through binding.vm.
     */
    private val viewModel: SolveViaDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, Providers.factoryOf(viewModelFactory.create(articleId, logService))).get(SolveViaDetailViewModel::class.java)
    }

    private val customToast: CustomToast by lazy { CustomToast(context = this, vm = this) }

    /**
     * Example: width 1080 and toolbar height 168 give 540 - 168 = 372, the scroll position where
     * the toolbar switches to a white background.
     */
    private fun calculateTopOffset(): Int = deviceWidth / 2 - binding.toolbar.height

    /**
     * Stays null until other code assigns a sheet; this class only reads it, in the dismiss
     * observer.
     */
    internal var linkedProductBottomSheet: LinkedProductBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityWeeklyArtistDetailBinding.inflate(layoutInflater).apply {
            binding = this
            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            this.lifecycleOwner = this@SolveViaDetailActivity
            this.vm = viewModel
        }
        setContentView(binding.root)

        lh0_2.I(this)

        binding.webView.run {
            WebViewHelper.setup(this@SolveViaDetailActivity, this, viewModel)
            webChromeClient = GameWebChromeClient(this@SolveViaDetailActivity)
            // Exposes the bridge to page scripts under the name "android".
            addJavascriptInterface(JavascriptBridge(this@SolveViaDetailActivity, viewModel), "android")
            setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                binding.toolbar.setTitleTextColor(when {
                    scrollY > oldScrollY -> colorBlack // scrolling down
                    scrollY <= calculateTopOffset() -> colorBlack // scrolling up within the top offset
                    else -> colorWhite
                })

                // With an offset of 372, scrollY 100 gives a transparent background, while 372 or
                // 500 gives white.
                binding.toolbar.background = when (scrollY) {
                    in 1..calculateTopOffset().dec() -> { // between the top and the offset border
                        binding.toolbar.navigationIcon?.setTint(colorWhite)
                        ColorDrawable(colorTransparent)
                    }
                    calculateTopOffset() -> { // exactly at the offset border
                        binding.toolbar.navigationIcon?.setTint(colorBlack)
                        ColorDrawable(colorWhite)
                    }
                    0 -> { // at the very top
                        binding.toolbar.navigationIcon?.setTint(colorWhite)
                        ColorDrawable(colorTransparent)
                    }
                    else -> ColorDrawable(colorWhite)
                }
                binding.toolbar.navigationIcon = backIconDrawable?.apply { setTint(colorWhite) }
                // The remainder makes the alpha repeat: scrollY 186 and 558 both give 186 / 372 =
                // 0.5.
                binding.toolbarBackground.alpha = (scrollY % calculateTopOffset()).toFloat() / calculateTopOffset()
            }
        }

        // Initial state before any scroll event: a white-tinted back icon and a fully transparent
        // toolbar background.
        binding.toolbar.navigationIcon = backIconDrawable
        backIconDrawable?.setTint(colorWhite)

        binding.toolbarBackground.alpha = 0.0f

        binding.rootView.run {
            // The bottom inset becomes the root's bottom margin, and the top inset becomes the
            // toolbar's top padding.
            ViewInflater.applyInsets(this) { top, bottom ->
                (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottom
                // Assigning the same params back makes the view pick up the changed margin.
                layoutParams = layoutParams

                binding.toolbar.setPadding(0, top, 0, 0)
            }
        }

        viewModel.run {
            // The view model is initialized before its state streams are observed; each observer
            // handles only non-null events.
            initialize()
            state.viewEvent.observe(this@SolveViaDetailActivity) { it?.handle() }
            state.loadingState().observe(this@SolveViaDetailActivity) { it?.handle() }
            state.message.observe(this@SolveViaDetailActivity) { it?.handle() }
        }

        // On every state change the linked product sheet is closed and the page reloaded
        DismissOptionBottomSheet.observeState(this) {
            // The safe call makes this do nothing when no sheet has been assigned.
            linkedProductBottomSheet?.dismiss()
            viewModel.loadData()
        }

        // This first load runs after every observer above is registered.
        viewModel.loadData()
    }
}
