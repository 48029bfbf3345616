/*
 * Shows a talk detail screen whose content loads in a WebView tied to a TelriRoViewModel; the page
 * calls back into that view model through a JavaScript bridge. The view model is built lazily from
 * the intent's article id and a log service, so both injected factories must be set before it is
 * first read. Observers and the scroll listener get this activity to update the toolbar, empathy
 * state and linked items. A reload event closes any open bottom sheet and fetches the detail
 * again.
 */
package kr.zalnobex.me.idus.v2.presentation.talk.detail.view

import android.os.Bundle
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.b1_2
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.internal.ads.lh0_2
import compat.ActivityListeners
import compat.ContextResources
import factory.Providers
import javascript.TalkDetailJavaScriptInterface
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.talk.detail.bottomsheet.view.TelriRoBottomSheet
import kr.zalnobex.me.idus.v2.presentation.talk.detail.log.TelriRoLogService
import kr.zalnobex.me.idus.v2.presentation.talk.detail.viewmodel.TelriRoViewModel
import telriro.TelriRoEmpathyObserver
import telriro.TelriRoLinkedObserver
import telriro.TelriRoScrollListener
import telriro.TelriRoStateObserver
import viewbinding.TalkDetailBinding
import viewutil.ViewInflater
import viewutil.WebViewHelper
import webview.GameWebChromeClient

class TelriRoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading viewModel here builds articleId, logService and the view model in turn, so the
        // lateinit factories must already be injected or this throws
        // UninitializedPropertyAccessException.
        binding = TalkDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@TelriRoActivity
            vm = viewModel
        }

        setContentView(binding.root)

        lh0_2.I(this)

        binding.webView.apply {
            WebViewHelper.setUp(this@TelriRoActivity, this, viewModel)

            webChromeClient = GameWebChromeClient(this@TelriRoActivity)

            // Page scripts reach this bridge under the global name "android".
            addJavascriptInterface(
                TalkDetailJavaScriptInterface(
                    this@TelriRoActivity,
                    viewModel
                ), "android"
            )

            setOnScrollChangeListener(
                TelriRoScrollListener(this@TelriRoActivity)
            )
        }

        binding.toolbar.setNavigationIcon(drawableBackIcon)
        // The drawable was mutated when loaded, so this tint stays on this icon and does not
        // spread to other users of ic_back.
        drawableBackIcon?.setTint(colorWhite)
        // The title starts fully transparent.
        binding.toolbarTitle.alpha = 0f

        // Top inset pads the toolbar, bottom inset becomes the root view's bottom margin
        ViewInflater.applyInsets(binding.rootView) { top, bottom ->
            val params = binding.rootView.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottom
            binding.rootView.layoutParams = params

            binding.toolbar.setPadding(0, top, 0, 0)
        }

        viewModel.onStart()

        viewModel.liveData.detailState.observe(
            this,
            TelriRoStateObserver(this)
        )

        viewModel.liveData.updateEmpathy().observe(
            this,
            TelriRoEmpathyObserver(this)
        )

        viewModel.liveData.linkedItems.observe(
            this,
            TelriRoLinkedObserver(this)
        )

        // Any open bottom sheet is dismissed before the detail reloads; the safe call does nothing
        // when no sheet is showing.
        ActivityListeners.registerReloadListener(this) {
            bottomSheetDialog?.dismiss()
            viewModel.loadDetail()
        }

        viewModel.loadDetail()
    }

    private val articleId by lazy {
        b1_2.k(intent, "articleId_id")
    }

    val customToast by lazy {
        CustomToast(this, this)
    }

    val colorTransparent by lazy {
        ContextResources.ColorApi.getColor(this, R.color.transparent)
    }

    val colorWhite by lazy {
        ContextResources.ColorApi.getColor(this, R.color.white)
    }

    val colorBlack by lazy {
        ContextResources.ColorApi.getColor(this, R.color.gray_scale01)
    }

    private val drawableBackIcon by lazy {
        ContextResources.DrawableApi.getDrawable(this, R.drawable.ic_back)?.mutate()
    }

    private val deviceWidth by lazy {
        resources.displayMetrics.widthPixels
    }

    private val logService by lazy { logServiceFactory.create(this, articleId) }

    /**
     * NONE skips locking, so this must only be read from the main thread, as onCreate and the
     * LiveData observers do.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.viewModelFactory(viewModelFactory.create(articleId, logService))
        ).get(
            TelriRoViewModel::class.java
        )
    }

    lateinit var binding: TalkDetailBinding

    /**
     * Null while no bottom sheet has been assigned.
     */
    var bottomSheetDialog: TelriRoBottomSheet? = null

    @Inject
    lateinit var viewModelFactory: TelriRoViewModel.Marker

    @Inject
    lateinit var logServiceFactory: TelriRoLogService.TalkLogMarker

    /**
     * Takes the banner height as half the screen width and subtracts the toolbar height. With a
     * 1080 px width and a 168 px toolbar, the result is 540 − 168 = 372. Before layout the toolbar
     * height is 0, so the result is the full 540. If the toolbar is taller than half the width,
     * the result is negative.
     */
    fun computeTopOffset(): Int {
        val bannerHeightPx = deviceWidth / 2
        val toolbarHeightPx = binding.toolbar.height
        return bannerHeightPx - toolbarHeightPx
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
