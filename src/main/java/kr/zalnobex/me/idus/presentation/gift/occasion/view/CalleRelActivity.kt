package kr.zalnobex.me.idus.presentation.gift.occasion.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.n_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.search.home2.SearchHomeLayoutHolder
import base.BaseActivity
import app.binding2.CardListBinding
import factory.ViewModelFactories
import app.ui.spacing.VerticalSpacingDecoration
import app.ui.magazine.DimensionUtils
import app.gift.occasion2.CalleRelAdapter as ThemeAdapter
import app.factory2.CalleRelTracker
import app.dispatch8.PointViewModel
import app.swipe.EndlessScrollListener

import com.google.android.gms.internal.measurement.k4_2

import javax.inject.Inject

import kr.zalnobex.me.idus.R

class CalleRelActivity : BaseActivity() {

  /**
   * Without the extra the id falls back to 0.
   */
  internal val occasionId: Long by lazy { intent.getLongExtra("occasion_id", 0L) }

  /**
   * A missing title becomes an empty string rather than null.
   */
  private val occasionTitle: String by lazy { intent.getStringExtra("occasion_title") ?: "" }

  val occasionParams: CalleRelTracker by lazy {
    occasionFactory.create(this, occasionId)
  }

  @Inject
  lateinit var viewModelFactory: PointViewModel.Factory

  @Inject
  lateinit var occasionFactory: CalleRelTracker.Factory

  /**
   * Built on first access, which must come after injection has filled both factories.
   */
  val viewModel: PointViewModel by lazy(LazyThreadSafetyMode.NONE) {
    val factory = ViewModelFactories.of(viewModelFactory.create(occasionId, occasionTitle, occasionParams))
    ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PointViewModel::class]
  }

  lateinit var binding: CardListBinding
  private val themeAdapter: ThemeAdapter = ThemeAdapter()
  private val bannerAdapter: SearchHomeLayoutHolder = SearchHomeLayoutHolder(1)

  private val spanCount: Int by lazy {
    resources.getInteger(R.integer.grid_recyclerview_span_count)
  }

  private val scrollThreshold: Int by lazy {
    // The top button only appears after scrolling past one full screen height.
    resources.displayMetrics.heightPixels
  }

  val scrollListener: EndlessScrollListener = object : EndlessScrollListener(5) {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      val verticalOffset = recyclerView.computeVerticalScrollOffset()
      // Shown only when past the threshold and not scrolling down, so it hides while the user
      // moves down the list.
      // isEnabled is the flag CalleRelBinding shows the top (fab) card by.
      viewModel.bindingHandler.isEnabled.set(verticalOffset > scrollThreshold && dy <= 0)
    }

    override fun onLoadMore() {
      // A null page token means no further page, so load-more stops there.
      if (viewModel.pageToken != null) {
        viewModel.requested = true
        viewModel.fetchItems()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The view model is bound before initialize so the layout observes it from the start.
    binding = (androidx.databinding.DataBindingUtil.inflate<CardListBinding>(layoutInflater, R.layout.activity_gift_occasion, null, false, null) as CardListBinding).apply {
      lifecycleOwner = this@CalleRelActivity
      item = viewModel
    }
    setContentView(binding.root)
    viewModel.initialize()

    binding.recyclerView.apply {
      adapter = themeAdapter
      addOnScrollListener(scrollListener)
      addItemDecoration(VerticalSpacingDecoration(DimensionUtils.dpToPx(this@CalleRelActivity, 20), 0))
    }
    binding.headerSection.recycler.adapter = bannerAdapter

    // The offset and the calculation both use the grid span count, which must be set before the
    // first fetch at the end of onCreate.
    viewModel.itemCalculator.offset = spanCount

    viewModel.viewActions.observe(this) { }
    viewModel.stateUpdates.observe(this) { }
    // The loaded page's rows and target chips, which the view model posts as added entities.
    viewModel.entityEvents.stateEvent.observe(this) { onOccasionEvent(it.getContentIfNotHandled()) }
    // The taps of the rows (product card, a theme's "see all", login) that the view model hands on (the tracker logs them).
    viewModel.entityEvents.uiEvent.observe(this) { onOccasionEvent(it.getContentIfNotHandled()) }
    k4_2.z(this) { }

    viewModel.fetchItems()

    // The occasion tracker (logService) logs the VIEW itself in onCreateWork.
  }

  /** The occasion page's states (app.gift.occasion.event.CalleRelEvent): the target chips and the rows of the list. */
  private fun onOccasionEvent(event: Any?) {
    when (event) {
      is app.gift.occasion.event.CalleRelEvent.Targets -> {
        bannerAdapter.clearItems()
        bannerAdapter.addItems(event.targets)
      }
      is app.gift.occasion.event.CalleRelEvent.Items -> {
        // New rows start the paging over, as the list is replaced in full.
        scrollListener.reset()
        themeAdapter.clearItems()
        @Suppress("UNCHECKED_CAST")
        themeAdapter.addItems(event.items as List<callerel.SyreNoItem>)
      }
      is occasionevent.OccasionEvent.DetailClick ->
        kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity.start(this, event.item.product.productResponse.uuid)
      // A theme's "see all" opens the theme's page for the occasion and the checked target.
      is giftevent.ProductItem.ProductItemAction ->
        kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity.start(this, occasionId, event.themeId.orEmpty(), viewModel.keyword)
      is occasion.OccasionAction.RequireLogin ->
        kr.zalnobex.me.idus.presentation.login.view.LogInActivity.start(this, null)
    }
  }

  companion object {
    /**
     * Starts the screen with the extras it reads: the occasion id (read by occasionId) and the
     * optional target id (read under "key_target_id").
     */
    fun start(context: Context, occasionId: Long, targetId: String?) {
      context.startActivity(
        Intent(context, CalleRelActivity::class.java).apply {
          putExtra("occasion_id", occasionId)
          putExtra("key_target_id", targetId)
        }
      )
    }
  }
}
