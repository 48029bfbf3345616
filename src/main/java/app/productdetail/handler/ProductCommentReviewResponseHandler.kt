/*
 * Applies a finished comment or review request to the product detail adapter list. With kind 0 the
 * result is taken as artist comments: the comment rows are refreshed, and the comment button is
 * added or removed so it sits just above the comment input. With any other kind the result is
 * taken as a review list: the review header fields are rewritten, and the preview rows and the
 * more row are swapped. The branch is chosen from kind on each call, and every call ends with
 * showLoadedState, even when the request failed.
 */
package app.productdetail.handler

import callback.Callback
import app.ui.productdetail.CommentButtonItemViewModel
import app.ui.productdetail.CommentContainerItemViewModel
import converters.CommentMappers
import app.productdetail.items.PriviLiaBuilder.Companion.countComments
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import app.detail.event.DetailEvent
import app.productdetail.items.PriviLiaBuilder
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import productdetail.mapping.toReviewItems
import productdetail.mapping.toReviewListHeader
import app.util.Result2 as Result
import app.ops.MappingHelper
import app.product.review.ReviewContainerItemViewModel
import app.product.review.ReviewItem
import app.product.review.ReviewMoreItem
import reviewfilter.ProductDetailReviewFilterItemViewModel

/**
 * p1 arrives untyped and is cast to Result, so anything else throws ClassCastException.
 */
class ProductCommentReviewResponseHandler(
    val viewModel: ProductDetailViewModel,
    val kind: Int
) : Callback<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val it = p1 as Result<*>
        when (kind) {
            0 -> {
                if (it is Result.Success) {
                    val productUuid = viewModel.productUuid
                    val productOptionUuid = viewModel.artistUuid ?: ""
                    @Suppress("UNCHECKED_CAST")
                    val artistItems = it.data as ArtistItems<ArtistProfileComment>
                    val comments = artistItems.items
                    val viewAdapter = viewModel.viewAdapter
                    val userId = viewModel.getUserId()
                    val artistComments = CommentMappers.toArtistComments(comments)
                    val parent = viewAdapter.viewModel
                    // commentItems only decides the container's default state below; the visible
                    // rows are added by addComments from the raw comments.
                    val commentItems = MappingHelper.toCommentItems(artistComments, userId, parent, false)
                    val commentListTitle = viewAdapter.findByType(DetailViewType.PRODUCT_COMMENT) as? CommentContainerItemViewModel
                    commentListTitle?.commentDefaultState?.set((commentItems.isNotEmpty()))
                    // Passes true as the last argument, where the initial page build in
                    // ProductDetailLoadHandler passes false.
                    viewAdapter.addComments(userId, ArrayList(comments.orEmpty()), true)

                    // This uses the same threshold as the first page build: a countComments result
                    // of 5 asks for the button, and a result of 3 asks for it to be removed.
                    val willShowCommentButton = comments.countComments() > 3
                    val isButtonAdded = viewAdapter.findByType(DetailViewType.PRODUCT_COMMENT_BUTTON) != null
                    // Checking isButtonAdded keeps repeated refreshes from inserting a second
                    // button or removing one that is absent. When neither branch applies, the list
                    // is left untouched.
                    if (willShowCommentButton && isButtonAdded.not()) {
                        val commentInputIndex = viewAdapter.indexOfType(DetailViewType.PRODUCT_COMMENT_INPUT)
                        val items = viewAdapter.items
                        // Inserting at the input's own index pushes the input down one place, so
                        // the button lands right above it. For example, with the input at 14, the
                        // button goes to 14 and the input moves to 15.
                        items.add(commentInputIndex, CommentButtonItemViewModel(productUuid, productOptionUuid, parent))
                        viewAdapter.notifyChanged()
                    } else if (willShowCommentButton.not() && isButtonAdded) {
                        viewAdapter.removeType(DetailViewType.PRODUCT_COMMENT_BUTTON)
                        viewAdapter.notifyChanged()
                    }
                    viewModel.sendEvent(DetailEvent.ScrollToCommentSection)
                    viewModel.showLoadedState()
                } else {
                    viewModel.showLoadedState()
                }

            }
            else -> {
                if (it is Result.Success) {
                    val reviews = it.data as ReviewListResponse
                    viewModel.setReviews(reviews)
                    val items = reviews.items

                    // The rate falls back to 0f when allReviewRate or any of its nested fields is
                    // null.
                    val reviewLabel =
                        toReviewListHeader(reviews, viewModel.uiState.allReviewRate.get()?.productReviewRate?.rate ?: 0f, viewModel.stringProvider)

                    val viewAdapter = viewModel.viewAdapter
                    val provider = viewAdapter.stringProvider
                    val parent = viewAdapter.viewModel
                    val list = viewAdapter.items

                    val reviewContainer = viewAdapter.findByType(DetailViewType.PRODUCT_REVIEW) as? ReviewContainerItemViewModel
                    // The header fields change only if a review container exists; the row edits
                    // below run either way.
                    if (reviewContainer != null) {
                        reviewContainer.userName.set(reviewLabel.reviewTitle)
                        reviewContainer.content.set(reviewLabel.reviewAverage)
                        reviewContainer.photoCaption.set(reviewLabel.reviewBannerMainLabel)
                        reviewContainer.summary.set(reviewLabel.reviewBannerSubLabel)
                        reviewContainer.isExpanded.set(reviewLabel.hasReviews)
                        reviewContainer.rating.set(reviewLabel.averageRate)
                        reviewContainer.reviewIndex = reviewLabel.estimatedPoint
                    }

                    val productOptionUuid = viewModel.artistUuid ?: ""
                    val productUuid = viewModel.productUuid

                    // Old review rows and filter rows are cleared first, so a repeated response
                    // replaces the preview instead of stacking a second copy.
                    list.removeAll { it is ReviewItem }
                    list.removeAll { it is ProductDetailReviewFilterItemViewModel }

                    // Preview rows are built only while the review container is in the list, and
                    // at most the first 3 reviews become rows.
                    if (viewAdapter.indexOfType(DetailViewType.PRODUCT_REVIEW) != -1) {
                        val reviewItems =
                            toReviewItems(productOptionUuid, productUuid, items?.take(3), provider, parent)
                        if (reviewItems.isNotEmpty()) {
                            // Rows go right after the summary row, or right after the container
                            // when there is no summary. For example, a container at 10 and a
                            // summary at 11 give index 12.
                            var index = viewAdapter.indexOfType(DetailViewType.PRODUCT_REVIEW_SUMMARY)
                            if (index == -1) {
                                index = viewAdapter.indexOfType(DetailViewType.PRODUCT_REVIEW)
                            }
                            index++

                            list.addAll(index, reviewItems)
                        }
                    }

                    val emptyReviews = items.isNullOrEmpty()
                    // The more row is always removed and is re-added only when reviews exist, so
                    // an empty result leaves none.
                    list.removeAll {
                        it is ReviewMoreItem
                    }
                    if (emptyReviews) {
                        viewAdapter.notifyChanged()
                    } else {
                        // The more row goes after the last review item row, or directly after the
                        // container when no item row exists.
                        var index = viewAdapter.lastIndexOfType(DetailViewType.PRODUCT_REVIEW_ITEM)
                        if (index == -1) {
                            index = viewAdapter.indexOfType(DetailViewType.PRODUCT_REVIEW)
                        }
                        index++
                        list.add(
                            index,
                            ReviewMoreItem(provider.getMessage(ProductDetailStringProvider.Code.ARTIST_ALL_PRODUCT_REVIEW), parent)
                        )
                        viewAdapter.notifyChanged()
                    }
                }
                // Runs after both a successful and a failed review request.
                viewModel.showLoadedState()

            }
        }
        return Unit
    }
}
