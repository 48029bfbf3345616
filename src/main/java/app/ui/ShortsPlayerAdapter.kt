/*
 * Pages short videos from paging data. Each holder hosts a ComposeView that shows a
 * ShortsPlayerItem, and every item shares the adapter's playback controller and view model.
 * onCreateViewHolder inflates item_shorts_player without attaching it, onBindViewHolder sets fresh
 * content on every bind, and onViewRecycled disposes that content. List diffing runs on
 * Dispatchers.Default, and its results are applied on Dispatchers.Main.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ComposeBindingBase
import app.player.AutoPlaybackController
import kotlinx.coroutines.Dispatchers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPageItem as ShortsPlayerItem
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsPlayerViewModel as ShortsViewModel
import ui.artist.ShortsVideoItemViewModel

/**
 * 쇼츠 플레이어 어댑터
 */
class ShortsPlayerAdapter(
  val videoController: AutoPlaybackController,
  val shortsPlayerViewModel: ShortsViewModel,
) : PagingDataAdapter<ShortsVideoItemViewModel, ShortsPlayerAdapter.ShortsViewHolder>(
  diffCallback,
  mainDispatcher = Dispatchers.Main,
  workerDispatcher = Dispatchers.Default
) {

  /** The pages of [activity]: played through its view model's player controller. */
  constructor(activity: ShortsPlayerActivity) : this(
    activity.viewModel.videoTransitionManager,
    activity.viewModel,
  )

  companion object {
    // All adapters share this one diff callback instance.
    val diffCallback = ShortsDiffCallback()
  }

  /**
   * Two items count as the same only when they are equal by ==. For such a pair, the contents
   * count as unchanged when both wrap the same video id.
   */
  class ShortsDiffCallback : DiffUtil.ItemCallback<ShortsVideoItemViewModel>() {
    override fun areItemsTheSame(
      oldItem: ShortsVideoItemViewModel,
      newItem: ShortsVideoItemViewModel
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
      oldItem: ShortsVideoItemViewModel,
      newItem: ShortsVideoItemViewModel
    ): Boolean = oldItem.videoItemViewModel.id == newItem.videoItemViewModel.id
  }

  override fun onBindViewHolder(holder: ShortsViewHolder, position: Int) {
    // getItem gives null for a placeholder, and then nothing is bound to the holder.
    getItem(position)?.let { item ->
      holder.binding.run {
        composeHost.apply {
          // This strategy releases the composition when the host leaves the window. onViewRecycled
          // also disposes it explicitly.
          setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
          setContent {
            ShortsPlayerItem(
              item = item,
              videoController = videoController,
              shortsPlayerViewModel = shortsPlayerViewModel,
            )
          }
        }
        // Pending data-binding changes are applied now rather than on the next frame.
        executePendingBindings()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortsViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding: ComposeBindingBase = DataBindingUtil.inflate(
      layoutInflater,
      R.layout.item_shorts_player,
      parent, // 뷰홀더가 차지할 레이아웃 공간 (root)
      false, // parent에 즉시 attach하지 않음 (layoutParam값만 적용)
    )

    return ShortsViewHolder(binding)
  }

  override fun onViewRecycled(holder: ShortsViewHolder) {
    // The base call runs first, then the recycled holder's ComposeView disposes its composition.
    super.onViewRecycled(holder)
    // This drops the content set in onBindViewHolder. The next bind of this holder calls
    // setContent again.
    holder.binding.composeHost.disposeComposition()
  }

  inner class ShortsViewHolder(
    val binding: ComposeBindingBase,
  ) : RecyclerView.ViewHolder(binding.root)
}
