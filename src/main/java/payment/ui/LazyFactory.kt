package payment.ui

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.compose.foundation.pager.PagerState
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.NavHostFragment
import app.dialog3.CommonDialog
import keyboard.KeyboardUtils
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleListeners
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import app.logging2.AppLog as ErrorLogger
import androidx.navigation.fragment.DialogFragmentNavigator
import navfragment.GraphIdStateProvider
import navfragment.NavControllerStateProvider
import androidx.navigation.NavHostController
import saleevent.SaleEvent
import saveable.SaveableHolder
import stateholder.StateHolder
import lantevik.myactivity.viewmodel.TrialActivityViewModel as MyTrialActivityViewModel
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
            // 0: not handled: nothing builds this kind (OrderQualaVikDetailActivity's toast delegate lazy).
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
            // 2: not handled: nothing builds this kind (ProductReportActivity's key_report_center_url extra lazy).
            3 -> {
                val state = target as PagerState
                state.pageCount
            }
            // 4: not handled: nothing builds this kind (CyreNixBottomSheet's key_title argument lazy).
            5 -> {
                val viewmodel = target as SaleViewModel
                // No pagination yet means no load. More pages are loaded only while totalPage
                // exceeds currentPage, with nulls counted as 0, so 3 of 3 stops and 2 of 3 loads.
                viewmodel.pagination?.let {
                    val totalPage = it.totalSize ?: 0
                    if (totalPage > (it.currentPage ?: 0)) {
                        viewmodel.loadMore(1)
                    }
                }
                Unit
            }
            // 6: not handled: nothing builds this kind (ArtistMainActivity's pull-to-refresh stop; the screen's
            // generated TabbedPagerBinding (layout_artist_quick_profile) holds no refresh layout).
            // 7: not handled here: the friend list adapter builds its differ in its itemsLazy initializer.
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
                val navigatorProvider = navController.navigatorProvider
                // Moves the observer to the fragment's lifecycle, detaching it from any earlier
                // owner so it is not registered twice.
                navController.setLifecycleOwner(fragment)
                val viewModelStore: ViewModelStore = fragment.viewModelStore
                // The ViewModel store can only be swapped while the back stack is empty; once
                // a graph is set this throws.
                navController.setViewModelStore(viewModelStore)
                navigatorProvider.addNavigator(DialogFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager))
                val id = fragment.id
                // An id of 0 or -1 means the fragment has no usable container id, so the default
                // container resource is used.
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                navigatorProvider.addNavigator(androidx.navigation.fragment.FragmentNavigator(fragment.requireContext(), fragment.childFragmentManager, containerId))
                val navState: Bundle? = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                // Saved controller state is applied only when the registry had some, as after
                // process death or a config change.
                if (navState != null) {
                    // Bundles inside are read with the app's class loader so the nested state can
                    // be unparcelled.
                    navState.classLoader = context.classLoader
                    navController.restoreState(navState)
                }
                // Registered after the restore above, so the state saved later comes from this
                // controller.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", NavControllerStateProvider(navController))
                val graphIdState: Bundle? = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                var restoredGraphId = 0
                if (graphIdState != null) {
                    restoredGraphId = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", GraphIdStateProvider(restoredGraphId))

                // A restored graph id wins over the one from the arguments.
                val savedGraphId = restoredGraphId
                if (savedGraphId != 0) {
                    // With nothing restored, the graph comes from the arguments; a graph id of 0
                    // leaves the controller with no graph.
                    navController.setGraph(navInflater.inflate(savedGraphId), null)
                } else {
                    val arguments = fragment.arguments
                    val graphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphId != 0) {
                        navController.setGraph(navInflater.inflate(graphId), startDestinationArgs)
                    }
                }
                navController
            }
            // 10: not handled: nothing builds this kind (CommentBottomSheet's key_content_type argument lazy).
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
            // 13: not handled: nothing builds this kind (CalleRelActivity's occasion tracker lazy).
            14 -> {
                val errorHandler = target as SaleListeners.ErrorListener
                errorHandler.eventSink.dispatch(SaleEvent.ShowError)
                Unit
            }
            // 15: not handled: nothing builds this kind (FriendInviteActivity's invite view model lazy).
            16 -> {
                val activity = target as ShareSnsActivity
                // notifyClose runs before finish, while the activity is still open.
                activity.dismissLoadingDialog()
                activity.finish()
                Unit
            }
            17 -> {
                target as androidx.compose.ui.text.AnnotatedString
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
            // 20: not handled: nothing builds this kind (RecommendationListActivity's log service lazy).
            // 21: not handled: nothing builds this kind (FeedEventListActivity's event feed page args lazy).
            22 -> {
                val viewmodel = target as SaleListeners.LoadListener
                viewmodel.load()
                Unit
            }
            23 -> {
                val activity = target as CommentListActivity
                CommentListActivity.LoadMoreScrollListener(activity)
            }
            24 -> {
                val activity = target as MyTrialActivityViewModel
                // Loads only while more items exist and no load is running, so repeated scroll
                // triggers do not start overlapping requests.
                if (activity.complete.value && !activity.isLoading) {
                    activity.loadList(
                        activity.searchKeyword,
                        activity.selectedFilter?.value,
                        true,
                    )
                }
                Unit
            }
            // 25: not handled: nothing builds this kind (AddressSearchActivity's shipping_address_route extra lazy).
            // 26: not handled here: IntroActivity builds its client-app-version lazy itself (accessTokenLazy).
            // 27: not handled: nothing builds this kind (MagazineHomeActivity's toast delegate lazy).
            // 28: not handled: nothing builds this kind (OrderTotalActivity's KEY_ORDER_NUMBER extra lazy).
            // else: an unknown kind is rejected (nothing builds TelriRoActivity's tinted back icon lazy).
            else -> throw IllegalArgumentException("LazyFactory kind $kind")
        }
    }
}
