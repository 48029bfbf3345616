/*
 * A single no-argument function object whose behaviour is picked by the kind fixed at
 * construction. Each branch casts the Any? target to the class it expects. Branches either run an
 * action and return Unit, or return a value such as an intent extra, a built tooltip, a scroll
 * listener, a tracker or an object from an injected factory. Every cast is non-nullable, so a null
 * target or a target of the wrong type throws. Kinds with no branch of their own, including 8, 11,
 * 15, 18, 21 and anything above 28, reach the else branch.
 */
package app.productdetail.handler

import analytics.KinesisEvent
import androidx.lifecycle.LifecycleOwner
import app.coupon.sent.SentCouponFragment
import app.filter.listener.FilterIntentModel
import app.header.UnitHeaderViewModel
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.model.ToastPresenter
import app.review.view.WrittenReviewListFragment
import app.shipping.compose.ContextMenuDependencies
import app.similar.products.SimilarProductBottomSheet
import app.url.buildQuery
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import searchresult2.SearchResultFragment
import lifecycle.json.JsonListHolder
import app.detail.event.DetailEvent

class ProviderFunction(
    val kind: Int,
    val target: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // itemsView is read when the function is invoked, so the event carries whatever
                // rows the adapter holds at that moment.
                with(target as ProductDetailViewModel) {
                    val items = viewAdapter.itemsView
                    postEvent(DetailEvent.ProductItemsLoaded(items))
                    // Items are posted before the loaded flag is set.
                    uiState.isLoaded.set(true)
                    Unit
                }
            }

            // The target itself is the action: it is cast to a zero-argument lambda, run, and Unit
            // is returned.
            1 -> {
                (target as () -> Unit).invoke()
                Unit
            }

            2 -> {
                val activity = target as CategoryProductListActivity
                // A missing deep-link extra gives an empty string rather than null.
                activity.intent.getStringExtra("key_deeplink_uri") ?: ""
            }

            3 -> {
                val fragment = target as SearchResultFragment
                val context = fragment.requireContext()

                // Builds the tooltip in the fragment's context with a top arrow, no elevation,
                // corner radius 4 and a fade animation. It is returned without being shown, so
                // showing it is up to the caller.
                val builder = Balloon.Builder(context).apply {
                    setLayout(R.layout.layout_tooltip_highly_price_filter)
                    setElevation(0)
                    setArrowDrawableResource(R.drawable.rectangle_solid_fff6cc_arrow_up)
                    setBackgroundColorResource(R.color.color_fff6cc)
                    setCornerRadius(4.0f)
                    setArrowOrientation(ArrowOrientation.TOP)
                    setBalloonAnimation(BalloonAnimation.FADE)
                }

                builder.build()
            }

            4 -> {
                val fragment = target as SentCouponFragment
                // Here the listener is a nested class that takes the fragment as a constructor
                // argument. Kind 26 instead uses an inner class built on its fragment.
                SentCouponFragment.PagingScrollListener(fragment)
            }

            5 -> {
                val viewModel = target as UnitHeaderViewModel
                // When onMoreClick is null nothing runs, and Unit is still returned.
                viewModel.onMoreClick?.let { onMoreClick -> onMoreClick.invoke() }
                Unit
            }

            6 -> {
                val activity = target as PushSchemeActivity
                // Returns null when the TITLE extra is absent.
                activity.intent.getStringExtra("TITLE")

            }

            7 -> {
                val activity = target as OrderQualaVikDetailActivity
                // A null intent and a missing extra both give 0.
                activity.intent?.getLongExtra("key_order_id", 0) ?: 0L
            }

            // Kind 8 (SaleFragment's reset and view-shown log): not handled; nothing builds it.

            9 -> {
                (target as List<Any>)[2] as Int
            }

            10 -> {
                val owner = target as LifecycleOwner

                // The tracker is bound to the owner's lifecycle. Its Kinesis event is preset with
                // the keyword-recommend page, the load label and the impression event name.
                RecyclerImpressionTracker(
                    owner.lifecycle,
                    KinesisEvent.Builder().apply {
                        setPageName(PageName.keyword_recommend_v2)
                        logLabel = LogLabel.load
                        setEventName(EventName.IMPRESSION)
                    }.build()
                )
            }

            // Kind 11 (ExhibitionDetailActivity's header loading flag): not handled; nothing builds it.

            12 -> {
                val bottomSheet = target as SimilarProductBottomSheet
                // The sheet's tracker factory is its injected detailFactory (create(owner, productUuid)).
                val factory = bottomSheet.detailFactory

                // exhibitionIdLazy is cast to String and passed as the second argument to create.
                // Any other value makes the cast throw.
                factory.create(bottomSheet, bottomSheet.exhibitionIdLazy as String)
            }

            13 -> {
                val viewModel = target as SaleViewModel

                // The order matters. The filters and keys are cleared first, so buildQuery reads
                // an empty selection and the log records the reset filter value. The products are
                // then fetched and the list scrolled.
                viewModel.apply {
                    selectedFilters.clear()
                    selectedFilterKeys.clear()
                    hasFilters.set(false)
                    logService.filterValue = buildQuery(selectedFilters)
                    fetchProducts()
                    scrollToCategoryFilterTop()
                }

                Unit
            }

            14 -> {
                val activity = target as CalleRelActivity

                // Returns the display width in pixels from the activity's resources.
                activity.resources.displayMetrics.widthPixels
            }

            // Kind 15 is app.compose.lambda.VisibilityLambda (the best-deal more row's click).

            16 -> {
                val activity = target as TrendKeywordActivity
                // Returns null when the keyword extra is absent.
                activity.intent.getStringExtra("intent_key_keyword")
            }

            17 -> {
                val activity = target as PaymentWebActivity

                // Cancels the payment with a null argument and returns Unit.
                activity.paymentCancel(null)
                Unit
            }

            // Kind 18 (a state source wrapper): not handled; nothing builds it.

            19 -> {
                val activity = target as AccountRecoveryActivity
                val factory = activity.logServiceFactory

                // Returns whatever the activity's logServiceFactory creates, with the activity
                // passed as its only argument.
                factory.create(activity)
            }

            20 -> {
                val activity = target as FilterActivity
                // Returns the parcelable filter model extra, or null when it is absent.
                activity.intent.getParcelableExtra<FilterIntentModel>("filter_intent_model")
            }

            // Kind 21 is app.artist.products.ArtistProductListViewModel.clipImpressionHolder.

            22 -> {
                val activity = target as RecommendationListActivity
                // The safe call gives null when the activity has no intent; a missing extra also
                // gives null.
                activity.intent?.getStringExtra("category_shop_id")
            }

            23 -> {
                val activity = target as BrireToActivity

                // The same activity is passed as both constructor arguments.
                ToastPresenter(activity, activity)
            }

            24 -> {
                val activity = target as CommentListActivity
                // Returns -1 when KEY_STYLE is absent.
                activity.intent.getIntExtra("KEY_STYLE", -1)
            }

            // Returns the clipboard held by the dependencies object.
            25 -> {
                (target as ContextMenuDependencies).clipboard
            }

            26 -> {
                val fragment = target as WrittenReviewListFragment
                // PagingScrollListener is an inner class: it is built on the fragment itself.
                fragment.PagingScrollListener()
            }

            27 -> {
                val activity = target as MagazineHomeActivity
                // The activity's item view model factory builds the result, with the activity
                // passed in.
                val factory = activity.itemViewModelFactory
                factory.create(activity)
            }

            28 -> {
                val activity = target as TelriRoActivity
                // Resolves the white color resource through the activity's Context.getColor, which
                // needs API level 23 or later.
                activity.getColor(R.color.white)
            }

            else -> {
                // Any kind not matched above ends up here, casts the target to
                // TransformEmailTypeFragment and returns the view model built by its factory.
                val fragment = target as TransformEmailTypeFragment
                val factory = fragment.emailTypeViewModelFactory
                factory.create(fragment)
            }
        }
    }
}
