/*
 * Routes LiveData events to one of many screens through a single Observer class, choosing the
 * handler by the integer kind given at construction. Each branch casts the incoming value to
 * ConsumableEvent of UiEvent, BaseState or ArtistFollowAction, and casts resultObject to that
 * kind's screen. It then opens an activity, refills an adapter, shows a dialog or passes the
 * payload to a method on the screen. Most branches read the payload through
 * getContentIfNotHandled. Branches 0 and 22 read content directly instead. The kind and the object
 * passed to the constructor must agree, because a mismatch surfaces as a ClassCastException only
 * when an event reaches a branch that casts.
 */
package app.observer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.artist.main.ArtistMainEvent
import app.category.banner.BannerEvent
import category.CategoryHomeFragment
import app.category.menu.CategoryMenuEvent
import app.category.shortcut.ShortcutEvent
import app.factory.PriviLia
import app.itemlist.ProductListItem
import app.result2.Result2
import app.util.ActivityChecker
import app.collect.DialogUtils
import app.detail.event.DetailAction
import app.productlog.ProductDetailLogPresenter
import app.detail.event.ScreenState
import app.dialog3.CommonDialog
import app.dialog3.ErrorDialogs
import app.dispatch2.TaskRunnable2
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.event.UiEvent
import app.faq.event.FaqEvent
import app.feed.FeedHomeFragment
import app.feed.event.FeedEvent
import app.daltara.DaltaRaFragment
import app.cart.action.CartAction as CouponListEvent
import app.daltara.CouponDownloadClickListener
import app.product.ui.ProductEvent
import app.recent.event.SearchEvent
import app.response.DialogClickListener
import searchresult2.SearchResultFragment
import commands.Command
import app.similar.products.SimilarProductBottomSheet
import app.userinfo.ui.DialogActionListener
import app.util3.ConsumableEvent
import app.util3.navigateToDestination
import app.util3.setFalse
import app.util3.setTrue
import norvevel.NorveVel
import app.category.recent.DismissClickListener
import android.widget.Toast
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductViewType
import kr.zalnobex.me.idus.presentation.feed.view.FeedViewType
import kr.zalnobex.me.idus.v2.presentation.coupon.limited.view.DaltaRaListViewType
import app.model.vibrate
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampType
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

/**
 * Holds no state beyond the two constructor values, so one instance can be reused for repeated
 * deliveries. The generic casts such as ConsumableEvent<UiEvent>? are unchecked because of
 * erasure: only the ConsumableEvent class itself is verified. The payload's real type is tested
 * later by the is branches, so an unexpected payload matches nothing and is ignored.
 */
class EventObserver3(val dispatchInt: Int, val resultObject: Any) :
    Observer<Any?> {
    // Each instance serves one screen, selected by dispatchInt; resultObject is that screen.
    override fun onChanged(t: Any?) {
        // Every number without its own branch goes to else. That includes the gaps 3, 14, 21 and
        // 25, and anything above 27.
        when (dispatchInt) {
            // Branch 0 casts resultObject before touching the event, so a wrong target throws even
            // when the event is null.
            0 -> {
                // Reads content rather than getContentIfNotHandled, so a value delivered again
                // (LiveData replays the latest value to a new observer) repeats the action.
                val event = t as ConsumableEvent<UiEvent>?
                val activity = resultObject as ProductDetailActivity
                // The when has no else branch, so DetailAction values other than the three listed
                // fall through silently.
                event?.content?.let {
                    when (it) {
                        is DetailAction.ClickLike -> {
                            // A like click is passed to the recommendation sheet's view model as
                            // the CART action type, not handled by the detail screen itself.
                            activity.recommendBottomSheetViewModel
                                .performAction(ProductDetailActionType.CART)
                        }
                        is DetailAction.ClickArtist -> {
                            val presenter = activity.getSectionPresenter()
                            // Both coupon branches log first and then open the same sheet. This
                            // one passes the artist uuid carried by the event and true. The
                            // ClickShare branch passes the view model's artistUuid and false, so
                            // the flag tells the two entry points apart in the log.
                            ProductDetailLogPresenter.sendCouponDownloadClick( // a companion function of the section presenter's class
                                activity.productUuid,
                                it.artistUuid,
                                true
                            )
                            activity.showCouponDownloadSheet()
                        }
                        // The coupon row of the detail (CouponBinding3's DownloadAction): the same sheet, logged as the
                        // detail's coupon section (not the option handler).
                        is DetailAction.ClickShare -> {
                            // This event carries no artist, so the uuid comes from
                            // productDetailViewModel. The uuid is read when the click arrives, so
                            // it reflects whatever the view model holds at that moment.
                            ProductDetailLogPresenter.sendCouponDownloadClick(
                                activity.productUuid,
                                activity.productDetailViewModel.artistUuid,
                                false
                            )
                            activity.showCouponDownloadSheet()
                        }

                        // DetailAction.MembershipNudging: not handled (the nudging sheet's show/fill/impression log).
                    }
                }
            }

            1 -> {
                // Branch 1 consumes the event before checking the fragment's context. An event
                // that arrives while the sheet is detached is therefore used up without any
                // navigation.
                val event = t as ConsumableEvent<UiEvent>?
                event?.getContentIfNotHandled()?.let {
                    val bottomSheet = resultObject as androidx.fragment.app.Fragment // RecommendBottomSheet (built by nothing; only its context is read)
                    when (it) {
                        is ScreenState.ViewModelLoaded -> {
                            // orEmpty turns a null eventValue into an empty string, so start
                            // always receives a non-null uuid.
                            val productUuid = it.viewModel.eventValue.orEmpty() // ShopViewModel's eventValue is the product uuid (ProductActionLogger logs it as ObjectType.product_uuid)
                            bottomSheet.context?.let { c ->
                                ProductDetailActivity.start(c, productUuid)
                            }
                        }

                        is ScreenState.EmptyState -> {
                            // An empty state sends the user to the cart's default entry instead of
                            // a product page.
                            bottomSheet.context?.let { c ->
                                CartActivity.CartNavigator.startDefault(c)
                            }
                        }
                    }
                }
            }

            2 -> {
                val event = t as ConsumableEvent<BaseState>?
                event?.getContentIfNotHandled()?.let {
                    // The activity and its adapter are resolved only after an unhandled payload
                    // exists, so consumed or null events never touch the activity.
                    val activity = resultObject as RecentlyViewedProductListActivity
                    val adapter = activity.adapter
                    when (it) {
                        is SearchEvent.ItemsLoaded -> {
                            // clearItems must run before addItems. In the other order the fresh
                            // rows would be wiped, and skipping it would append duplicates on
                            // every load.
                            adapter.run {
                                clearItems()
                                // The list cast is unchecked. A row of the wrong type is not
                                // caught here and only fails later, when the adapter uses it.
                                addItems(it.items as List<ViewTypedItem<RecentlyViewedProductViewType>>) // the event carries the rows as List<Any>
                            }
                        }

                        is SearchEvent.SearchBackEvent -> activity.reload()
                        is SearchEvent.LoginRequired -> {
                            // The explicit null as String? selects the String overload of
                            // putExtra, which a bare null could not resolve. The intent then
                            // carries the key_invite_code key with a null value.
                            val intent = Intent(activity, LogInActivity::class.java)
                            intent.putExtra("key_invite_code", null as String?)
                            activity.startActivity(intent)
                        }

                        is SearchEvent.ShowError -> {
                            // The error text is wrapped in leading and trailing newlines, which
                            // pads the message vertically inside the dialog.
                            val msg =
                                "\n${activity.getString(R.string.idEr_Default_Error)}" + "\n"
                            val builder = AlertDialog.Builder(activity).apply {
                                setMessage(msg)
                                // OK is wired to DismissClickListener with the argument 0. That
                                // listener receives no reference to the dialog's owner.
                                setPositiveButton(
                                    activity.getString(R.string.id_000_ok1),
                                    DismissClickListener(0)
                                )
                            }
                            builder.create()
                            // show builds and displays its own dialog from the builder's settings.
                            builder.show()
                        }
                    }
                }
            }

            // kind 3 has no branch: MyCouponFragment.onErrorEvent handles it.

            4 -> {
                val event = t as ConsumableEvent<ArtistFollowAction>?
                event?.getContentIfNotHandled()?.let {
                    // Only the Activity type is checked by this cast, so any activity is accepted
                    // here.
                    ErrorDialogs.showError(resultObject as Activity, it) // CustomEngravingListActivity
                }
            }

            5 -> {
                val event = t as ConsumableEvent<UiEvent>?
                event?.getContentIfNotHandled()?.let {
                    // Branch 5 serves the category home fragment. Its cases open links, move the
                    // shortcut list, or launch a shop or product list.
                    val holder = resultObject as CategoryHomeFragment
                    when (it) {
                        is PriviLia.ProductDetailInfoItem -> {
                            // The item's tertiaryText is passed to DeepLinkHandler as the link to
                            // open. The call happens only while the fragment has a context.
                            holder.context?.let { c ->
                                DeepLinkHandler.openUri(c, it.tertiaryText)
                            }
                        }

                        is ProductListItem.KeyedItem -> {
                            val sequence = it.sequence
                            val vm = holder.viewModel
                            // indexOfFirst returns -1 when nothing matches, and takeIf turns that
                            // into null so the let below is skipped. Example: pendingItems with
                            // detailIds 10, 20 and 30 and a sequence of 20 give index 1. A
                            // sequence of 40 gives -1, then null, then no selection and no scroll.
                            val index = vm.pendingItems.indexOfFirst { item ->
                                item.detailId == sequence // the detail row's shortcut id, as CategoryScrollListener matches it
                            }.takeIf { i -> i >= 0 }
                            index?.let { i ->
                                holder.viewModel.selectShortcut(sequence, false)
                                // If the scroll controller value is null, the selection still
                                // happens but the list stays where it is.
                                val scrollController = holder.scrollController.value
                                if (scrollController != null) {
                                    // A RecyclerView SmoothScroller reads its target position when
                                    // it starts, so the target must be set before
                                    // startSmoothScroll.
                                    scrollController.targetPosition = i
                                    // layoutManager may be null before the list is set up. In that
                                    // case the safe call skips the scroll.
                                    holder.binding.topList.layoutManager?.startSmoothScroll( // topList shows pendingItems (CategoryScrollListener)
                                        scrollController
                                    )
                                }
                            }
                        }

                        is Result2.MessageResult -> {
                            // holder.activity is null once the fragment is detached, and then the
                            // shop screen is not opened.
                            holder.activity?.let { c ->
                                CategoryShopActivity.start(c, it.id.toString())
                            }
                        }

                        is Result2.ValueResult -> {
                            // The numeric id is sent as a string. The remaining two arguments are
                            // passed as an empty string and null.
                            holder.activity?.let { c ->
                                CategoryProductListActivity.Launcher.start(
                                    c,
                                    it.id.toString(),
                                    "",
                                    null
                                )
                            }
                        }
                    }
                }
            }

            6 -> {
                val event = t as ConsumableEvent<UiEvent>?
                event?.getContentIfNotHandled()?.let {
                    // Branch 6 drives the sign-in main screen. Each Command subtype maps to one
                    // sign-in path.
                    val fragment = resultObject as SignInMainFragment
                    when (it) {
                        is Command.StartCommand -> {
                            // Starts the SNS sign-in on the shared view model with an empty first
                            // argument and the Kakaotalk method.
                            fragment.sharedViewModel.signInWithSns(
                                "",
                                SignUpMethod.LoginUserTypeKakaotalk
                            )
                        }

                        is Command.PauseCommand -> {
                            fragment.context?.let { c ->
                                val alert = AlertDialog.Builder(c).apply {
                                    // Reading strings through the fragment requires it to be
                                    // attached. That holds here because a non-null context was
                                    // just obtained.
                                    setTitle(fragment.getString(R.string.idCl_join_by_other_method))
                                    val items = fragment.resources.getTextArray(R.array.joinMethods)
                                    // The choices come from the joinMethods array. A tap on any of
                                    // them is handled by DialogClickListener with kind 5 and the
                                    // fragment.
                                    setItems(items, DialogClickListener(5, fragment))
                                }
                                // isAdded is checked just before show, so a fragment removed while
                                // the dialog was being built never shows it.
                                if (fragment.isAdded) alert.show()
                            }
                        }

                        is Command.StopCommand -> {
                            // StopCommand navigates through the action_signin action without
                            // arguments.
                            fragment.navigateToDestination(R.id.action_signin, null)
                        }

                        is Command.ResumeCommand -> {
                            val viewModel = fragment.sharedViewModel
                            // Builds a UserInfo from literal values. Only its userId and
                            // userPassword reach the call below.
                            val info = UserInfo(
                                uuid = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5",
                                email = "guest@shop.example",
                                userId = "8FC1EEC8FB",
                                userPassword = "533pwyf2r/FkdlXsdtKhTS=="
                            )
                            // Email sign-up is started with the email method, the userId and the
                            // password from the UserInfo, and an empty final argument.
                            viewModel.signUpWithEmail(
                                SignUpMethod.LoginUserTypeEmail,
                                info.userId,
                                info.userPassword,
                                ""
                            )
                        }
                    }
                }
            }

            7 -> {
                val event = t as ConsumableEvent<UiEvent>?
                event?.getContentIfNotHandled()?.let {
                    // Branch 7 serves the alternative product list. Only ShowDetails is acted on.
                    val activity = resultObject as PritaNixListActivity
                    when (it) {
                        is ProductEvent.ShowDetails -> { // the product card's ShowDetails lives in app.product.ui.ProductEvent (a UiEvent)
                            val uuid = it.item.data.uuid // the card state's product response uuid
                            // Opens the product detail for the uuid of the tapped card.
                            ProductDetailActivity.start(activity, uuid)
                        }
                    }
                }
            }

            8 -> {
                val event = t as ConsumableEvent<BaseState>?
                event?.getContentIfNotHandled()?.let { state ->
                    (resultObject as HomeRecommendFragment).handleActionEvent(state)
                }
            }

            9 -> {
                val event = t as ConsumableEvent<ArtistFollowAction>?
                event?.getContentIfNotHandled()?.let {
                    // The cast checks that the target is the review list activity before the error
                    // dialog is shown.
                    ErrorDialogs.showError(resultObject as ReviewListActivity, it)
                }
            }

            10 -> {
                val event = t as ConsumableEvent<BaseState>?
                event?.getContentIfNotHandled()?.let {
                    (resultObject as SearchResultFragment).handleEvent(it) // the fragment's BaseState handler
                }
            }

            11 -> {
                val event = t as ConsumableEvent<BaseState>?
                event?.getContentIfNotHandled()?.let {
                    // Branch 11 serves the feed home: it replaces rows, refreshes, opens login or
                    // shows a toast.
                    val holder = resultObject as FeedHomeFragment
                    val adapter = holder.feedAdapter
                    when (it) {
                        is FeedEvent.ItemsReset -> {
                            // Same clear-then-add order as branch 2, so each ItemsReset replaces
                            // the whole feed rather than appending to it.
                            adapter.run {
                                clearItems()
                                addItems(it.items as List<ViewTypedItem<FeedViewType>>) // the event carries the rows as List<Any>
                            }
                        }

                        is FeedEvent.RefreshRequest -> {
                            holder.getHomeViewModel().run {
                                // isEmpty is set to true before loadFeed runs, so the screen shows
                                // its empty state until the load reports otherwise.
                                uiState.isEmpty.setTrue()
                                loadFeed()
                            }

                            holder.binding.list.run {
                                // The jump to the top is immediate, with no animation. post then
                                // queues TaskRunnable2 with kind 7 on the view's message queue, so
                                // it runs after the current frame's pending work.
                                scrollToPosition(0)
                                post(TaskRunnable2(7, holder))
                            }
                        }

                        is FeedEvent.LoginRequested -> {
                            // requireContext throws IllegalStateException if the fragment is
                            // detached when the event arrives.
                            LogInActivity.Starter.start(holder.requireContext(), null)
                        }

                        is FeedEvent.ShowToast -> {
                            // When the lazy decoration is absent, the toast is dropped without
                            // notice.
                            // decorationLazy is the list's SpacingItemDecoration (no toast member), so the text is shown as a plain toast.
                            Toast.makeText(holder.requireContext(), it.text, Toast.LENGTH_SHORT).show()
                        }

                        // Other events (the follow coupon ad, the ready/idle states) are not handled: nothing posts them, and nothing
                        // builds kind 11.
                    }
                }
            }

            12 -> {
                val event = t as ConsumableEvent<UiEvent>?
                event?.getContentIfNotHandled()?.let {
                    // Branch 12 serves the FAQ web view: it either starts a phone dial or opens
                    // the channel screen.
                    val ac = resultObject as FaqCsWebViewActivity
                    when (it) {
                        is FaqEvent.CallSupport -> {
                            // startActivity throws ActivityNotFoundException when no app can dial.
                            // The empty catch swallows that and any other exception, so the tap
                            // then does nothing.
                            try {
                                // The tel: scheme makes the URI a phone-number target for
                                // ACTION_DIAL.
                                val uri = Uri.parse("tel:null")
                                val dialIntent = Intent(Intent.ACTION_DIAL, uri)
                                ac.startActivity(dialIntent)
                            } catch (e: Exception) {
                            }
                        }

                        is FaqEvent.FenvaTro -> {
                            // The channel screen receives a relative path under
                            // key_channel_talk_url, not a full address.
                            val intent = Intent(ac, FenvaTroActivity::class.java).apply {
                                putExtra("key_channel_talk_url", "v2/_embed/app/channel-talk")
                            }
                            ac.startActivity(intent)
                        }
                    }
                }
            }

            13 -> {
                val event = t as ConsumableEvent<BaseState>?
                event?.getContentIfNotHandled()?.let { state ->
                    val adapter = (resultObject as SelvaZaActivity).adapter
                    // Only the Loaded state changes the screen. Any other state is consumed and
                    // ignored.
                    if (state is NorveVel.Loaded) {
                        adapter.run {
                            clearItems()
                            // Replaces the adapter's rows with the loaded items through clearItems
                            // followed by addItems.
                            addItems(state.items as List<Any>)
                        }
                    }
                }
            }

            // 14 (no branch; nothing builds it): OrderQualaVikDetailActivity on QualaVikRefundState.Completed (toast, RESULT_OK, finish) - nothing posts that state.

            15 -> {
                val event = t as ConsumableEvent<BaseState>?
                event?.getContentIfNotHandled()?.let { state ->
                    val fragment = resultObject as DaltaRaFragment
                    val adapter = fragment.adapter
                    when (state) {
                        is CouponListEvent.ItemsLoaded -> {
                            adapter.run {
                                clearItems()
                                // toList copies the items into a new List before the unchecked
                                // cast. The adapter therefore gets that copy, not the state's own
                                // collection.
                                addItems(state.items.toList() as List<ViewTypedItem<DaltaRaListViewType>>)
                            }
                        }

                        is CouponListEvent.EmptyAction -> {
                            // EmptyAction animates the list back to the first row.
                            fragment.binding.list.smoothScrollToPosition(0) // the binding's one list (NestedCoordinatorListBinding.list)
                        }

                        is CouponListEvent.Refresh -> {
                            // Refresh is answered with the login dialog, not a reload.
                            fragment.showLoginDialog()
                        }

                        is CouponListEvent.Query -> {
                            // fragment.coupon is the coupon notice dialog (no toast member): the query text is shown as a toast
                            Toast.makeText(fragment.requireContext(), state.query, Toast.LENGTH_SHORT).show()
                        }

                        is CouponListEvent.CouponApply -> {
                            val coupon = state.coupon
                            val c = fragment.requireContext()
                            // Nothing is downloaded when this dialog opens.
                            // CouponDownloadClickListener receives the coupon and runs only if the
                            // positive button is tapped. Cancel goes to DismissClickListener with
                            // 3.
                            AlertDialog.Builder(c).apply {
                                val msg = fragment.getString(R.string.download_coupon)
                                setMessage(msg)
                                val yes = fragment.getString(R.string.get_coupon)
                                setPositiveButton(
                                    yes,
                                    CouponDownloadClickListener(fragment, coupon)
                                )
                                val no = fragment.getString(R.string.cancel)
                                setNegativeButton(no, DismissClickListener(3))
                            }.show()
                        }

                        is CouponListEvent.Message -> {
                            val txt = state.text
                            val c = fragment.requireContext()
                            // Shows the state's text with a button that hands control to
                            // DialogActionListener with kind 3 and the fragment. The close button
                            // uses DismissClickListener with 3.
                            AlertDialog.Builder(c).apply {
                                setMessage(txt)
                                val yes = fragment.getString(R.string.show_my_coupon)
                                setPositiveButton(
                                    yes,
                                    DialogActionListener(3, fragment)
                                )
                                val no = fragment.getString(R.string.id_003_close1)
                                setNegativeButton(no, DismissClickListener(3))
                            }.show()
                        }
                    }
                }
            }

            16 -> {
                val event = t as ConsumableEvent<ArtistFollowAction>?
                val view = resultObject as SimilarProductBottomSheet
                event?.getContentIfNotHandled()?.let { action ->
                    val c = view.context
                    // The error is shown only while a context exists and ActivityChecker accepts
                    // it. Otherwise the event is consumed and dropped.
                    if (c != null && ActivityChecker.isAlive(c)) {
                        ErrorDialogs.showError(c, action)
                        // The sheet is dismissed right after the error dialog is requested, so the
                        // dialog remains once the sheet has closed.
                        DialogUtils.dismiss(view)
                    }
                }
            }

            17 -> {
                (t as ConsumableEvent<BaseState>?)?.getContentIfNotHandled()?.let {
                    val r = resultObject as ArtistMainActivity
                    when (it) {
                        is ArtistMainEvent.OpenTab -> {
                            // indexOf gives -1 for a tab that is not visible, and takeIf turns
                            // that into null. Example: visibleTabs A, B and C with tab C gives 2,
                            // so the pager moves to page 2; a hidden tab leaves the pager
                            // unchanged.
                            r.visibleTabs.indexOf(it.tab)
                                .takeIf { i -> i >= 0 }
                                ?.let { i ->
                                    r.binding.viewPager.currentItem = i
                                }
                        }

                        is ArtistMainEvent.OpenReviews -> {
                            // OpenReviews opens the user's own review screen, not a screen for the
                            // artist.
                            r.startActivity(Intent(r, MyReviewActivity::class.java))
                        }

                        is ArtistMainEvent.OpenStamp -> {
                            // Builds a title and body pair for the two known stamp types. Any
                            // other stamp yields a pair of empty strings.
                            val msg = when (it.stamp) {
                                StampType.HOME_VIEW ->
                                    r.getString(R.string.popup_stamp_home_title) to
                                            r.getString(R.string.popup_stamp_home_content)
                                StampType.PURCHASE ->
                                    r.getString(R.string.popup_stamp_purchase_title) to
                                            r.getString(R.string.popup_stamp_purchase_content)
                                else -> ("" to "")
                            }
                            // Inside takeIf and the let after it, it is the Pair, not the event.
                            // An empty body makes takeIf return null, so no dialog appears for
                            // other stamp types.
                            msg.takeIf {
                                it.second.isNotEmpty()
                            }?.let {
                                // The pair's first string becomes the title and the second the
                                // body. The dialog's only label is the OK string.
                                CommonDialog(
                                    context = r,
                                    contentBody = it.second,
                                    contentTitle = it.first,
                                    showFirstFlag = true,
                                    fifthLabel = r.getString(R.string.id_000_ok1)
                                ).show()
                            }
                        }
                    }
                }
            }

            18 -> {
                val event = t as ConsumableEvent<UiEvent>?
                event?.getContentIfNotHandled()?.let {
                    // Only the Activity type is checked here, and any activity can start the
                    // detail screen.
                    val activity = resultObject as Activity // FrequentlyPurchasedProductDetailActivity
                    when (it) {
                        is ProductEvent.ShowDetails -> { // the product card's ShowDetails lives in app.product.ui.ProductEvent (a UiEvent)
                            val uuid = it.item.data.uuid // the card state's product response uuid
                            // Same handling as branch 7: the tapped card's product uuid opens the
                            // detail screen.
                            ProductDetailActivity.start(activity, uuid)
                        }
                    }
                }
            }

            19 -> {
                val event = t as ConsumableEvent<ArtistFollowAction>?
                event?.getContentIfNotHandled()?.let {
                    // Shows the follow-action error over the friend invite activity.
                    ErrorDialogs.showError(resultObject as FriendInviteActivity, it)
                }
            }

            20 -> {
                val event = t as ConsumableEvent<ArtistFollowAction>?
                event?.getContentIfNotHandled()?.let {
                    // Shows the follow-action error over the account recovery activity.
                    ErrorDialogs.showError(resultObject as AccountRecoveryActivity, it)
                }
            }

            // 21 (no branch): FilterActivity.onStateEvent, which the activity observes with itself, handles it.

            22 -> {
                // Like branch 0, this reads content without consuming it, and resultObject is
                // never cast here.
                val event = t as ConsumableEvent<BaseState>?
                event?.content?.let { state ->
                    // The state is not handled here: the v2 CouponActivity handles EntityActions in handleViewEvent, and
                    // nothing builds kind 22.
                    state
                }
            }

            23 -> {
                val event = t as ConsumableEvent<ArtistFollowAction>?
                event?.getContentIfNotHandled()?.let {
                    // Shows the follow-action error over the recommendation list activity.
                    ErrorDialogs.showError(resultObject as RecommendationListActivity, it)
                }
            }

            24 -> {
                val event = t as ConsumableEvent<ArtistFollowAction>?
                event?.getContentIfNotHandled()?.let {
                    // Shows the follow-action error over the activity named BrireToActivity.
                    ErrorDialogs.showError(resultObject as BrireToActivity, it)
                }
            }

            // Kind 25 (no branch; nothing builds it): the artist product fragment's own observers already pass every state stream to its handleState.

            26 -> {
                val event = t as ConsumableEvent<ArtistFollowAction>?
                event?.getContentIfNotHandled()?.let {
                    // Shows the follow-action error over the magazine home activity.
                    ErrorDialogs.showError(resultObject as MagazineHomeActivity, it)
                }
            }

            27 -> {
                val event = t as ConsumableEvent<ArtistFollowAction>?
                event?.getContentIfNotHandled()?.let {
                    // Shows the follow-action error over the order total activity.
                    ErrorDialogs.showError(resultObject as OrderTotalActivity, it)
                }
            } else -> {
                // The cast to TransformEmailTypeFragment runs only when an unhandled payload
                // exists. A different target therefore throws only at that point, and kinds meant
                // for other screens can land here.
                val event = t as ConsumableEvent<UiEvent>?
                event?.getContentIfNotHandled()?.let {
                    // The email type screen consumes its events without reacting to them.
                    resultObject as TransformEmailTypeFragment
                }
            }
        }
    }
}
