/*
 * Binds an artist feed item view model to its layout. It wires the content listener, draws one
 * page dot per image, attaches the holder's tag product adapter to the nested list and fills that
 * list. All of this runs only when the new model is not equal to the one already bound. Pending
 * bindings are executed on every call.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.item.artist

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import e20.TagProductAdapter
import kr.zalnobex.me.idus.R
import app.binding2.ArtistFeedItemBinding
import u10.BaseFeedItemViewHolder
import v10.ArtistFeedItemListener
import app.ui.magazine.dpToPx
import decoration.GridSpacingItemDecoration

class ArtistFeedItemViewHolder(view: View) :
  BaseFeedItemViewHolder<ArtistFeedItemViewModel, ArtistFeedItemBinding>(view) {
  private val adapter = TagProductAdapter()
  /**
   * Each dot is 6dp wide with a 3dp margin on each side, so neighbouring dot centres sit 12dp
   * apart.
   */
  private val dotSize by lazy { view.context.dpToPx(6) }
  private val dotMargin by lazy { view.context.dpToPx(3) }

  override fun bind(position: Int, viewModel: ArtistFeedItemViewModel) {
    binding?.apply {
      // Models use data class equality, so an equal model skips rebuilding the dots and refilling
      // the adapter.
      if (model != viewModel) {
        contentBinding.listener = ArtistFeedItemListener(viewModel, this@ArtistFeedItemViewHolder)
        dotContainer.removeAllViews()
        // A single image gets no dots at all, and only the first dot gets the first drawable.
        if (viewModel.images.size > 1) {
          viewModel.images.forEachIndexed { index, _ ->
            AppCompatImageView(itemView.context).apply {
              setImageResource(if (index == 0) R.drawable.oval_solid_white else R.drawable.oval_solid_80ffffff)
              // layout params only exist once the dot is attached to its container
              dotContainer.addView(this)
              layoutParams.apply {
                width = dotSize
                height = dotSize
                (this as? ViewGroup.MarginLayoutParams)?.run {
                  marginStart = dotMargin
                  marginEnd = dotMargin
                }
              }
            }
          }
        }

        // This is called on the outgoing model, before model is reassigned below.
        model?.impressionLogger?.i(true)

        model = viewModel
        recyclerView.run {
          // The adapter is attached once, the first time the list has none.
          if (adapter == null) {
            // This guard stops rebinding from stacking a second spacing decoration.
            if (itemDecorationCount == 0) {
              addItemDecoration(
                GridSpacingItemDecoration(
                  context.dpToPx(8),
                  context.dpToPx(16)
                )
              )
            }

            adapter = this@ArtistFeedItemViewHolder.adapter
          }
        }

        adapter.clearItems()
        adapter.setItems(viewModel.tagProductItemViewModels)

        viewModel.impressionLogger.e(recyclerView, null)
      }
      executePendingBindings()
    }
  }
}
