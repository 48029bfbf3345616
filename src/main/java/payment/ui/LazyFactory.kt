package payment.ui

import address.ShippingAddressRoute
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.EditText
import androidx.compose.foundation.pager.PagerState
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import commondialog.CommonDialog
import delegate.ActivityDelegate
import keyboard.KeyboardUtils
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import kr.zalnobex.me.idus.presentation.artist.main.notice.CyreNixBottomSheet
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleListeners
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import listadapter.DiffListAdapter
import app.logging2.AppLog as ErrorLogger
import navfragment.DialogFragmentNavigator
import navfragment.GraphIdStateProvider
import navfragment.NavControllerStateProvider
import navigation.NavBackStackEntryState
import navigation.NavControllerViewModel
import navigation.NavHostController
import app.ui.list2.AdapterUpdateCallback
import saleevent.SaleEvent
import saveable.SaveableHolder
import savedstate.readBundle
import savedstate.readBundleList
import savedstatecheck.keyOrValueNotFound
import stateholder.StateHolder
import trialactivity.MyTrialActivityViewModel
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.Executors

/**
 * Each instance runs exactly one branch, picked by kind; target must be the type that branch casts
 * to, or invoke throws ClassCastException. Any kind not matched falls to the last branch, so a
 * wrong kind shows up as a cast failure there.
 */
class LazyFactory(
    val kind: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = target as OrderQualaVikDetailActivity
                ActivityDelegate(activity, activity)
            }
            1 -> {
                val activity = target as PaymentCardRegisterActivity
                val result = ArrayList<String>()
                try {
                    val year = Calendar.getInstance().get(Calendar.YEAR)
                    // Builds twenty labels, the current year through nineteen years ahead; in 2024
                    // that is 2024..2043.
                    for (i in 0..19) {
                        result.add(activity.getString(R.string.format_year, year + i))
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
                result.toTypedArray()
            }
            2 -> {
                val activity = target as ProductReportActivity
                // A missing extra becomes the empty string, never null.
                activity.intent.getStringExtra("key_report_center_url") ?: ""
            }
            3 -> {
                val state = target as PagerState
                state.o()
            }
            4 -> {
                val dialog = target as CyreNixBottomSheet
                dialog.arguments?.getString("key_title") ?: ""
            }
            5 -> {
                val viewmodel = target as SaleViewModel
                // No pagination yet means no load. More pages are loaded only while totalPage
                // exceeds currentPage, with nulls counted as 0, so 3 of 3 stops and 2 of 3 loads.
                viewmodel.pagination?.let {
                    val totalPage = it.totalPage ?: 0
                    if (totalPage > (it.currentPage ?: 0)) {
                        viewmodel.loadMore(1)
                    }
                }
                Unit
            }
            6 -> {
                val activity = target as ArtistMainActivity
                // Stops the pull-to-refresh spinner; the branch returns Unit because only the side
                // effect matters.
                activity.binding.contentLayout.refreshLayout.setRefreshing(false)
                Unit
            }
            7 -> {
                val viewmodel = target as DiffListAdapter
                val keyFunc = AdapterUpdateCallback(viewmodel)
                val asyncItemCallback = DiffListAdapter.DiffCallback()
                // The diff executor is shared and created once.
                synchronized(AsyncDifferConfig.a_2.a) {
                    // The check runs inside the lock so two lists built at once cannot each create
                    // a pool.
                    if (AsyncDifferConfig.a_2.b == null) {
                        AsyncDifferConfig.a_2.b = Executors.newFixedThreadPool(2)
                    }
                }
                val asyncConfig = AsyncDifferConfig(
                    AsyncDifferConfig.a_2.b,
                    asyncItemCallback,
                )
                AsyncListDiffer(keyFunc, asyncConfig)
            }
            8 -> {
                val aet = target as EditText
                // Focus is requested before the keyboard is shown, so the input goes to this
                // field.
                aet.requestFocus()
                KeyboardUtils.show(aet)
                Unit
            }
            9 -> {
                val fragment = target as NavHostFragment
                // context is null before attach, so this fails fast instead of building a
                // controller with no context.
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = NavHostController(context)
                val navInflater = navController.navInflater
                val impl = navController.impl
                val lifecycleObserver = impl.lifecycleObserver
                val navigatorProvider = impl.navigatorProvider
                // Moves the observer to the fragment's lifecycle, detaching it from any earlier
                // owner so it is not registered twice.
                if (fragment != impl.lifecycleOwner) {
                    impl.lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
                    impl.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(lifecycleObserver)
                }
                val viewModelStore: ViewModelStore = fragment.viewModelStore
                if (impl.viewModel != NavControllerViewModel.getInstance(viewModelStore)) {
                    // The ViewModel store can only be swapped while the back stack is empty; once
                    // a graph is set this throws.
                    if (!impl.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    impl.viewModel = NavControllerViewModel.getInstance(viewModelStore)
                }
                navigatorProvider.addNavigator(DialogFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager))
                val id = fragment.id
                // An id of 0 or -1 means the fragment has no usable container id, so the default
                // container resource is used.
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                navigatorProvider.addNavigator(androidx.navigation.fragment.a_2(fragment.requireContext(), fragment.childFragmentManager, containerId))
                val navState: Bundle? = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                // Saved controller state is applied only when the registry had some, as after
                // process death or a config change.
                if (navState != null) {
                    // Bundles inside are read with the app's class loader so the nested state can
                    // be unparcelled.
                    navState.classLoader = context.classLoader
                    val backStackStates = impl.backStackStates
                    impl.navigatorStateToRestore = if (navState.containsKey("android-support-nav:controller:navigatorState")) navState.readBundle("android-support-nav:controller:navigatorState") else null
                    impl.backStackToRestore = if (navState.containsKey("android-support-nav:controller:backStack")) navState.readBundleList("android-support-nav:controller:backStack").toTypedArray() else null
                    // Old saved back stacks are dropped before the restored ones are put in.
                    backStackStates.clear()
                    // Both lists are read by the same index, so each destination id pairs with the
                    // id at its position; an empty string is stored as null.
                    if (navState.containsKey("android-support-nav:controller:backStackDestIds") && navState.containsKey("android-support-nav:controller:backStackIds")) {
                        var index = 0
                        val backStackDestIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: keyOrValueNotFound("android-support-nav:controller:backStackDestIds")
                        val backStackIds = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: keyOrValueNotFound("android-support-nav:controller:backStackIds")
                        backStackDestIds.forEach { destId ->
                            impl.backStackMap.put(destId, if (backStackIds[index] != "") backStackIds[index] else null)
                            index++
                        }
                    }
                    if (navState.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStackStateIds = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: keyOrValueNotFound("android-support-nav:controller:backStackStates")
                        backStackStateIds.forEach { stateId ->
                            val backStackState = "android-support-nav:controller:backStackStates:$stateId"
                            // A state id listed without its own bundle is skipped, not treated as
                            // an error.
                            if (navState.containsKey(backStackState)) {
                                val savedBackStackStates = navState.readBundleList("android-support-nav:controller:backStackStates:$stateId")
                                val backStack = ArrayDeque<NavBackStackEntryState>(savedBackStackStates.size)
                                savedBackStackStates.forEach { entryState ->
                                    backStack.addLast(NavBackStackEntryState(entryState))
                                }
                                backStackStates[stateId] = backStack
                            }
                        }
                    }
                    // A missing key reads false with one default and true with the other.
                    val deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // A key absent from the bundle gives null here, which then falls back to
                    // false.
                    val restoredDeepLinkHandled: Boolean? =
                        if (!deepLinkHandled && navState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null else deepLinkHandled
                    navController.deepLinkHandled = restoredDeepLinkHandled ?: false
                }
                // Registered after the restore above, so the state saved later comes from this
                // controller.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", NavControllerStateProvider(navController))
                val graphIdState: Bundle? = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphIdState != null) {
                    fragment.c = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", GraphIdStateProvider(fragment))

                // A restored graph id wins over the one from the arguments.
                val savedGraphId = fragment.c
                if (savedGraphId != 0) {
                    // With nothing restored, the graph comes from the arguments; a graph id of 0
                    // leaves the controller with no graph.
                    impl.setGraph(navInflater.value.inflate(savedGraphId), null)
                } else {
                    val arguments = fragment.arguments
                    val graphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphId != 0) {
                        impl.setGraph(navInflater.value.inflate(graphId), startDestinationArgs)
                    }
                }
                navController
            }
            10 -> {
                val bf = target as CommentBottomSheet
                // A missing or unknown content type falls back to ARTIST_FEED instead of throwing.
                bf.arguments?.getString("key_content_type")?.let { content ->
                    try {
                        ContentType.valueOf(content)
                    } catch (e: Exception) {
                        null
                    }
                } ?: ContentType.ARTIST_FEED
            }
            11 -> {
                val context = target as Context
                val cacheDir: File? = context.cacheDir
                // A null cacheDir throws here. mkdirs is called after, and its result is ignored,
                // so an existing folder is not an error.
                cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                cacheDir
            }
            12 -> {
                val dialog = target as CommonDialog
                // Dismissing only while showing makes a repeat call do nothing.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                Unit
            }
            13 -> {
                val activity = target as CalleRelActivity
                activity.logServiceFactory.create(activity, activity.occasionId)
            }
            14 -> {
                val errorHandler = target as SaleListeners.ErrorListener
                errorHandler.eventSink.dispatch(SaleEvent.ShowError)
                Unit
            }
            15 -> {
                val activity = target as FriendInviteActivity
                activity.logServiceFactory.create(activity)
            }
            16 -> {
                val activity = target as ShareSnsActivity
                // notifyClose runs before finish, while the activity is still open.
                activity.notifyClose()
                activity.finish()
                Unit
            }
            17 -> {
                target as androidx.compose.ui.text.b_2
            }
            18 -> {
                val diff = target as StateHolder
                diff.reset()
                Unit
            }
            19 -> {
                val holder = target as SaveableHolder
                holder.saveCallback?.let { callback ->
                    val extras = bundleOf()
                    callback.performSave(extras)
                    if (!extras.isEmpty) extras else null
                }
            }
            20 -> {
                val activity = target as RecommendationListActivity
                activity.logServiceFactory.create(
                    activity,
                    activity.collectionId,
                    activity.recommendationType,
                    activity.resultLogPageName,
                    activity.requestLogPageBody,
                    activity.pageToken,
                    activity.productId,
                    activity.logRoot,
                )
            }
            21 -> {
                val activity = target as FeedEventListActivity
                activity.logServiceFactory.create(activity, PageName.event_feed)
            }
            22 -> {
                val viewmodel = target as SaleListeners.LoadListener
                viewmodel.load()
                Unit
            }
            23 -> {
                val activity = target as CommentListActivity
                CommentListActivity.EventListener(activity)
            }
            24 -> {
                val activity = target as MyTrialActivityViewModel
                // Loads only while more items exist and no load is running, so repeated scroll
                // triggers do not start overlapping requests.
                if (activity.hasNext.value && !activity.isLoading) {
                    activity.loadActivities(
                        activity.nextCursor,
                        activity.filterType?.value,
                        true,
                    )
                }
                Unit
            }
            25 -> {
                val activity = target as AddressSearchActivity
                // A missing or other-typed extra yields null.
                activity.intent.getParcelableExtra<Parcelable>("shipping_address_route") as? ShippingAddressRoute
            }
            26 -> {
                // The intro's client app version: the version name the app was built with.
                target as IntroActivity
                kr.zalnobex.me.idus.BuildConfig.VERSION_NAME
            }
            27 -> {
                val activity = target as MagazineHomeActivity
                ActivityDelegate(activity, activity)
            }
            28 -> {
                val activity = target as OrderTotalActivity
                activity.intent.getStringExtra("KEY_ORDER_NUMBER")
            }
            else -> {
                val activity = target as TelriRoActivity
                // mutate gives this screen its own copy of the drawable's state, so tinting it
                // does not alter other users of the same resource.
                activity.getDrawable(R.drawable.ic_back)?.mutate()
            }
        }
    }
}
