package app.ui.dispatch

import android.content.Context
import android.content.Intent
import androidx.activity.l_2
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.fragment.lazy.ArtistProductFragment
import artist.state.ArtistAction
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.result5.UiEvent
import extensions.showDialog
import app.filter.listener.FilterIntentModel
import filterconvert.FilterConverter
import filterevent.FilterEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.video.VideoListType
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import app.response.DialogClickListener
import listing.ListState
import magazinestate.MagazineState
import ordertotal.OrderTotalEvent
import app.product.ui.ProductEvent
import recommendation.RecommendationState
import sentcoupon.OkClickListener
import surveyevent.SurveyParentEvent
import app.survey.ui2.SurveyUserGroupFragment
import transformemail.TransformEmailEvent
import app.util3.ConsumableEvent
import app.util3.TextUtils2
import app.util3.hideKeyboard

/**
 * Observer shared by several screens; [type] selects which screen [owner] is and how its events are handled.
 */
class TypedObserver(val type: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Every branch returns silently when the LiveData value is null or the event was
                // already handled, so each event is acted on at most once.
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                // The casts here and in the other branches throw ClassCastException if owner or
                // content does not match the screen that type selects.
                val event = content as ArtistFollowAction
                ErrorDialogs.showError(owner as CouponActivity, event)
            }
            1 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                // Peeks at the content without marking it handled.
                val content = consumableEvent.content ?: return
                val event = content as UiEvent
                val surveyUserGroupFragment = owner as SurveyUserGroupFragment
                if (event is SurveyParentEvent.MovePrevious) {
                    surveyUserGroupFragment.navigate(MoveType.PREVIOUS)
                } else if (event is SurveyParentEvent.MoveNext) {
                    surveyUserGroupFragment.navigate(MoveType.NEXT)
                }
            }
            2 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val state = content as BaseState
                val recommendationListActivity = owner as RecommendationListActivity
                val recommendationAdapter = recommendationListActivity.adapter
                if (state is ListState.Loaded) {
                    recommendationAdapter.clearItems()
                    recommendationAdapter.addItems(state.items)
                } else if (state is ListState.Empty) {
                    val intent = Intent(recommendationListActivity, LogInActivity::class.java)
                    // The invite code extra is put explicitly as a null String, so the key is
                    // present but carries no value.
                    intent.putExtra("key_invite_code", null as String?)
                    recommendationListActivity.startActivity(intent)
                } else if (state is RecommendationState.Dismissed) {
                    recommendationListActivity.scrollListener.reset()
                    val viewModel = recommendationListActivity.viewModel
                    val uiState = viewModel.uiState
                    // Loading is set before the type check, so every dismissal passes through a
                    // loading state even when it is immediately cleared.
                    uiState.isLoading.set(true)
                    val recommendationType = viewModel.type
                    // For these six recommendation types a dismissal only clears the loading flag;
                    // the list is neither cleared nor reloaded.
                    if (recommendationType == RecommendationType.HOME_SESSION_RECOMMEND_PRODUCT || recommendationType == RecommendationType.HOME_NEW_PRODUCT_RECOMMEND || recommendationType == RecommendationType.SCHEME_NEW_PRODUCT_RECOMMEND || recommendationType == RecommendationType.CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND || recommendationType == RecommendationType.CATEGORY_HOME_NEW_PRODUCT_RECOMMEND || recommendationType == RecommendationType.HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND) {
                        uiState.isLoading.set(false)
                    } else {
                        // Pagination is dropped and the product list emptied before requesting
                        // page 1, so the reload starts from scratch instead of appending to old
                        // pages.
                        viewModel.pagination = null
                        viewModel.products.clear()
                        viewModel.loadPage(1)
                    }
                }
            }
            3 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val state = content as BaseState
                BrireToActivity.handleState(owner as BrireToActivity, state)
            }
            4 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val artistProductFragment = owner as ArtistProductFragment
                if (event is ProductEvent.ShowDetails) {
                    val productUuid = event.item.product.uuid
                    ProductDetailActivity.Navigator.start(artistProductFragment.requireContext(), productUuid)
                } else if (event is ArtistAction.Reset) {
                    artistProductFragment.scrollToTop()
                } else if (event is ArtistAction.SearchReset) {
                    val listLayout = artistProductFragment.binding.listLayout
                    // The list is scrolled to the first item before the search is cleared and
                    // reloaded, so the refreshed results appear from the top.
                    listLayout.recyclerView.scrollToPosition(0)
                    listLayout.motionLayout.F()
                    artistProductFragment.scrollToTop()
                    artistProductFragment.binding.container.post(l_2(15, artistProductFragment))
                    val etSearch = artistProductFragment.binding.header.etSearch
                    // The keyboard is hidden before the search query is cleared, while the search
                    // field is still in place.
                    etSearch.hideKeyboard()
                    artistProductFragment.listViewModel.clearSearch()
                    artistProductFragment.listViewModel.reload()
                } else if (event is FilterEvent.ListItemClick) {
                    val key = event.filter.key
                    val artistId = artistProductFragment.artistId.value
                    val artistUuid = artistProductFragment.viewModel.artistInfo.uuid
                    val header = artistProductFragment.headerLazy.value
                    val filterIntentModel = FilterIntentModel("ARTIST_HOME", artistUuid, artistId = artistId, filterKey = key, header = header)
                    // The sort key opens a bottom sheet inside this screen; every other filter key
                    // opens a separate filter screen.
                    if (key == "SORT") {
                        val activity = artistProductFragment.activity
                        // The sort sheet needs the hosting activity's fragment manager, so nothing
                        // happens while the fragment is detached.
                        if (activity != null) {
                            artistProductFragment.artistViewModel.updateFilters(FilterConverter.convert(artistProductFragment.viewModel.filterOptions))
                            artistProductFragment.artistViewModel.filterIntent.set(filterIntentModel)
                            val sortBottomSheet = artistProductFragment.analyticsTracker.value
                            val supportFragmentManager = activity.supportFragmentManager
                            showDialog(sortBottomSheet, supportFragmentManager, "SORT_BOTTOM_SHEET_FRAGMENT")
                        }
                    } else {
                        val context = artistProductFragment.context
                        // Navigation is skipped when the fragment has no context, which is the
                        // case when it is detached.
                        if (context != null) {
                            FilterActivity.start(artistProductFragment.loginLauncher, filterIntentModel, FilterConverter.convert(artistProductFragment.viewModel.filterOptions), context)
                        }
                    }
                } else if (event is ArtistAction.Scroll) {
                    val durationMillis = event.durationMillis
                    val context = artistProductFragment.context
                    if (context != null) {
                        BundleDiscountActivity.Launcher.start(durationMillis, "artist_profile", context)
                    }
                } else if (event is ArtistAction.Rename) {
                    val title = event.title
                    // The title is passed where the detail screen otherwise takes a product id, in
                    // the same way as the uuid in the ShowDetails branch.
                    ProductDetailActivity.Navigator.start(artistProductFragment.requireContext(), title)
                } else if (event is ArtistAction.OpenShorts) {
                    val context = artistProductFragment.requireContext()
                    ShortsPlayerActivity.Launcher.start(context, event.sequence, event.artistUuid, VideoListType.ARTIST)
                }
            }
            5 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                ErrorDialogs.showError(owner as DrataRexActivity, event)
            }
            6 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                ErrorDialogs.showError(owner as OrderCancelRequestActivity, event)
            }
            7 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val state = content as BaseState
                GiftRecommendActivity.handleState(owner as GiftRecommendActivity, state)
            }
            8 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val state = content as BaseState
                val magazineHomeActivity = owner as MagazineHomeActivity
                val magazineAdapter = magazineHomeActivity.adapter
                if (state is MagazineState.Loaded) {
                    magazineAdapter.clearItems()
                    magazineAdapter.addItems(state.items)
                } else if (state is MagazineState.Empty) {
                    magazineHomeActivity.resetState()
                } else if (state is MagazineState.Toast) {
                    // The toast state only reads decorationHelper.value; nothing is shown.
                    magazineHomeActivity.decorationHelper.value
                }
            }
            9 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                // The activity itself serves as the Context for building and starting the receipt
                // intent.
                val context: Context = owner as OrderTotalActivity
                if (event is OrderTotalEvent.ClickShowReceipt) {
                    val receiptInfo = event.receiptInfo
                    val title = receiptInfo.title
                    val notice = receiptInfo.notice
                    val url = receiptInfo.url
                    val intent = Intent(context, ReceiptDetailActivity::class.java)
                    intent.putExtra("KEY_TITLE", title)
                    intent.putExtra("KEY_NOTICE", notice)
                    intent.putExtra("KEY_URL", url)
                    context.startActivity(intent)
                }
            }
            else -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val state = content as BaseState
                // Every type not matched above is treated as the transform email screen, so a
                // wrong type fails here on the cast.
                val transformEmailTypeFragment: Fragment = owner as TransformEmailTypeFragment
                if (state is TransformEmailEvent.Idle) {
                    val context = transformEmailTypeFragment.context
                    if (context != null) {
                        val builder = AlertDialog.Builder(context)
                        val string = transformEmailTypeFragment.getString(R.string.completed_transformed_email_type)
                        builder.setMessage(string)
                        builder.setPositiveButton(transformEmailTypeFragment.getString(R.string.id_350_login), DialogClickListener(10, transformEmailTypeFragment))
                        builder.create()
                        // The dialog is shown only while the fragment is still added, which avoids
                        // showing it for a fragment that has been removed.
                        if (transformEmailTypeFragment.isAdded) {
                            builder.show()
                        }
                    }
                } else if (state is TransformEmailEvent.ShowToast) {
                    val text = state.text
                    val defaultError = transformEmailTypeFragment.getString(R.string.idEr_Default_Error)
                    // A null or empty toast text falls back to the default error message.
                    val message = TextUtils2.orDefault(text, defaultError)
                    val context = transformEmailTypeFragment.context
                    if (context != null) {
                        val builder = AlertDialog.Builder(context)
                        builder.setMessage(message)
                        builder.setPositiveButton(transformEmailTypeFragment.getString(R.string.id_000_ok1), OkClickListener(0))
                        builder.create()
                        if (transformEmailTypeFragment.isAdded) {
                            builder.show()
                        }
                    }
                }
            }
        }
    }
}
