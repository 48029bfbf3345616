package kr.zalnobex.me.idus.presentation.solvevia.detail.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get

import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.SolveViaDetailBinding
import factory.viewModelFactoryOf
import javax.inject.Inject
import app.coupon.action.WebBridge
import kotlin.LazyThreadSafetyMode
import screen.ActivityChecker
import util.setSizeChangeListener
import app.util3.setupWebViewDefaults
import ads.events.FullscreenChromeClient
import ui.action.ProductLink
import ui.action.UiAction
import app.scroll.ScrollColorListener
import app.solvevia.detail2.SolveViaDetailLogger
import app.product.ui.ProductEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.solvevia.detail.product.view.LinkedProductBottomSheet
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel

class SolveViaDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** The intent extra with the article id; launchers put it under this name. */
        const val KEY_ARTICLE_ID = "id"
    }

    /**
     * A missing article id closes the screen and throws, so this lazy must first be read from a
     * live intent, which happens when the view model or log service is created.
     */
    val articleId: String by lazy {
        intent.getStringExtra(KEY_ARTICLE_ID) ?: run {
            finish()
            throw IllegalArgumentException()
        }
    }

    val backgroundColor by lazy {
        getColor(android.R.color.white)
    }

    val tintColor by lazy {
        getColor(R.color.greyE3_F5F5FF)
    }

    val scrolledTintColor by lazy {
        getColor(android.R.color.black)
    }

    val navigationIcon: Lazy<Drawable?> = lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_navbar_back)
    }

    /*
     * The colours and header height that the scroll listener blends between: the toolbar starts
     * with the top colour and the navigation tint of the toolbar colour, and ends with the toolbar
     * colour and the icon tint once the page scrolled past the toolbar offset.
     */
    val topColor: Lazy<Int> = lazy { getColor(android.R.color.transparent) }

    val toolbarColor: Lazy<Int> = lazy { backgroundColor }

    val iconTintColor: Lazy<Int> = lazy { scrolledTintColor }

    /** The article header is as tall as the screen is wide. */
    val headerHeight: Lazy<Int> = lazy { resources.displayMetrics.widthPixels }

    private val screenHeight by lazy {
        resources.displayMetrics.heightPixels
    }

    lateinit var binding: SolveViaDetailBinding
    internal var linkedProductBottomSheet: LinkedProductBottomSheet? = null

    @Inject
    lateinit var logServiceBuilder: SolveViaDetailLogger.Factory

    private val logService by lazy {
        logServiceBuilder.create(this, articleId)
    }

    @Inject
    lateinit var viewModelFactory: SolveViaDetailViewModel.Factory

    /**
     * Built on first access from onCreate; NONE skips locking because only the main thread reads
     * it.
     */
    internal val viewModel: SolveViaDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.createViewModelFactory(articleId, logService)),
            defaultViewModelCreationExtras
        ).get<SolveViaDetailViewModel>()
    }

    private val linkedProductTag by lazy {
        LinkedProductBottomSheet::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SolveViaDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SolveViaDetailActivity
            viewModel = this@SolveViaDetailActivity.viewModel
        }
        setContentView(binding.root)
        ActivityChecker.check(this)
        initWebView()
        initToolbarAction()
        // The root starts fully transparent; nothing in this file raises alpha again.
        binding.rootLayout.alpha = 0f

        // Keeps page content from sitting under the linked-product sheet: the bottom padding
        // tracks the sheet's measured height each time the root resizes.
        binding.rootView.setSizeChangeListener {
            binding.contentContainer.updatePadding(
                    bottom = binding.linkedProductBottomSheet.measuredHeight
            )
        }

        // The view model's onCreate runs before the observers attach and before loadArticle, so
        // the processing flag is reset before any load starts.
        viewModel.onCreate()
        viewModel.viewActions.observe(this) { event ->
            val action = event.getContentIfNotHandled()
            if (action is UiAction.ShowError) {
                Toast.makeText(this, action.message, Toast.LENGTH_SHORT).show()
            }
        }
        // The floating bar opens the linked products; the view model posts the link (which the
        // log service logs) and hands it back as a view event.
        binding.linkedProductBottomSheet.setOnClickListener {
            viewModel.onEntityUpdated(ProductLink.LinkedProduct(viewModel.articleId, viewModel.eventTracker))
        }
        viewModel.viewEvents.observe(this) { event ->
            if (event.getContentIfNotHandled() is ProductLink.LinkedProduct) {
                val sheet = linkedProductBottomSheet
                    ?: LinkedProductBottomSheet(this, viewModel.eventTracker).also {
                        linkedProductBottomSheet = it
                        // A closed sheet is dropped, so the next tap builds it with the products loaded again.
                        it.setOnDismissListener { linkedProductBottomSheet = null }
                    }
                // Shows the sheet only if it is not already showing, so repeated events cannot
                // show it twice.
                sheet.takeIf { !it.isShowing }?.show()
            }
        }
        // A linked product's tap (ProductEvent.ShowDetails, posted by its card) opens the product's detail.
        viewModel.entityEvents.uiEvent.observe(this) { event ->
            (event?.getContentIfNotHandled() as? ProductEvent.ShowDetails)?.let { ProductDetailActivity.start(this, it.item.productResponse.uuid) }
        }
        k4_2.z(this) { finish() }
        viewModel.loadArticle()
    }

    fun calculateToolbarOffset(): Int {
        // Example: with a screen height of 2000 px and a 150 px toolbar this gives 850.
        return screenHeight / 2 - binding.toolbar.height
    }

    private fun initWebView() = binding.run {
        webView.setupWebViewDefaults(this@SolveViaDetailActivity, this@SolveViaDetailActivity.viewModel)
        webView.webChromeClient = FullscreenChromeClient(this@SolveViaDetailActivity)
        // Scripts in the page reach this bridge under the name "android".
        webView.addJavascriptInterface(WebBridge(this@SolveViaDetailActivity, this@SolveViaDetailActivity.viewModel), "android")

        webView.setOnScrollChangeListener(ScrollColorListener(this@SolveViaDetailActivity))
    }


    private fun initToolbarAction() {
        binding.toolbar.navigationIcon = navigationIcon.value
        navigationIcon.value?.setTint(tintColor)
    }

}
