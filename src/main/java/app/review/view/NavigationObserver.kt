/*
 * Routes one-shot LiveData events to the screen passed as target, and tag picks the handling. Each
 * branch casts the value to a ConsumableEvent and reads it through getContentIfNotHandled. It also
 * casts target to the screen type that branch expects, so a tag that does not match its target
 * throws ClassCastException. Tag 0 opens product or review screens, tag 1 shows an error dialog,
 * tag 2 opens article screens, and any other tag rebuilds the order-total list.
 */
package app.review.view

import android.content.Intent
import androidx.lifecycle.Observer
import app.cart.event.CartUpdate
import app.dialog3.ErrorDialogs
import app.util3.ConsumableEvent
import articles.ArticleNavigation
import app.result5.ArtistFollowAction
import app.result5.BaseState
import events.UiEvent
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.order.total.item.OrderTotalViewType
import kr.zalnobex.me.idus.api.model.magazine.ArticleType
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import reviewevent.WrittenReviewEvent

/**
 * target is held strongly while the observer stays registered. An observer registered with a
 * lifecycle owner is dropped with that owner.
 */
class NavigationObserver(val tag: Int, val target: Any?) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (tag) {
            WRITTEN_REVIEW_LIST_FRAGMENT -> {
                // A null value, or a null from getContentIfNotHandled, skips the branch through
                // the safe calls.
                val event = t as ConsumableEvent<UiEvent?>?
                event?.getContentIfNotHandled()?.let { evt ->
                    val me = target as WrittenReviewListFragment
                    // Both screens open through the fragment's launcher, so a RESULT_OK coming
                    // back reaches the fragment's resetList.
                    val launcher = me.launcher
                    // Only product and review clicks act; every other event of this stream is
                    // ignored.
                    when (evt) {
                        is WrittenReviewEvent.ProductClickEvent -> ProductDetailActivity.launch(launcher, me.requireContext(), evt.productUuid)
                        is WrittenReviewEvent.ReviewClicked -> launcher.launch(ReviewDetailActivity.IntentFactory.newIntent(me.requireContext(), evt.reviewUuid, true, true, false))
                        else -> {}
                    }
                }
            }

            GIFT_RECOMMEND_ACTIVITY -> {
                val event = t as ConsumableEvent<ArtistFollowAction?>?
                event?.getContentIfNotHandled()?.let { evt ->
                    val activity = target as GiftRecommendActivity
                    // The event content goes to ErrorDialogs.showError unchanged, with the
                    // activity as the dialog's host.
                    ErrorDialogs.showError(
                        activity,
                        evt
                    )
                }
            }

            MAGAZINE_HOME_ACTIVITY -> {
                val event = t as ConsumableEvent<UiEvent?>?
                event?.getContentIfNotHandled()?.let { evt ->
                    when (evt) {
                        is ArticleNavigation.OpenArticle -> {
                            val activity = target as MagazineHomeActivity
                            val grid = activity
                            val articleType = evt.articleType
                            // The event's title is what the target screens receive as the article
                            // id.
                            val articleId = evt.title
                            // Only two article types open a screen; any other type leaves the
                            // event consumed with nothing shown.
                            when (articleType) {
                                ArticleType.IDUS_TALK -> {
                                    val intent = Intent(
                                        grid,
                                        TelriRoActivity::class.java
                                    )
                                    // The two target screens read different extra keys: this one
                                    // gets articleId_id and the other one gets id.
                                    intent.putExtra("articleId_id", articleId)
                                    grid.startActivity(intent)
                                }

                                ArticleType.WEEKLY_ARTIST -> {
                                    val intent = Intent(
                                        grid,
                                        SolveViaDetailActivity::class.java
                                    )
                                    intent.putExtra("id", articleId)
                                    grid.startActivity(intent)
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
            }

            else -> {
                // Every tag other than 0, 1 and 2 lands here, so target must be an
                // OrderTotalActivity.
                val event = t as ConsumableEvent<BaseState?>?
                event?.getContentIfNotHandled()?.let { evt ->
                    val me = target as OrderTotalActivity
                    val adapter = me.adapter
                    when (evt) {
                        is CartUpdate.UpdateList -> {
                            // Clearing before adding makes each UpdateList replace the whole list.
                            // filterIsInstance checks only ViewTypedItem, because the type
                            // argument is erased at run time.
                            adapter.clearItems()
                            adapter.addItems(evt.list.filterIsInstance<ViewTypedItem<OrderTotalViewType>>())
                        }
                        else -> {}
                    }
                }
            }

        }
    }

    /**
     * These constants are private, so callers pass the raw number; WrittenReviewListFragment
     * passes 0.
     */
    companion object {
        private const val WRITTEN_REVIEW_LIST_FRAGMENT = 0
        private const val GIFT_RECOMMEND_ACTIVITY = 1
        private const val MAGAZINE_HOME_ACTIVITY = 2
    }
}
