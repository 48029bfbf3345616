package androidx.activity

import com.facebook.internal.FetchedAppGateKeepersManager
import com.skydoves.balloon.Balloon
import app.discovery.DiscoveryItem2
import discovery.ui.DiscoveryFragment
import kotlin.Function0
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity.PaginationScrollListener
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType

/**
 * Runnable whose behaviour is selected by type, with param cast to the type that branch expects; a
 * wrong pairing throws ClassCastException.
 */
class j(val type: Int, val param: Any?) : Runnable {
    override fun run() {
        when (type) {
            // Not handled: androidx.activity's own one-shot runnable holder lambda (internal class).
            0 -> Unit
            1 -> {
                (param as FetchedAppGateKeepersManager.Callback).onCompleted()
            }
            // Not handled: material's own time picker lambda (internal class).
            2 -> Unit
            // Not handled: Firebase Performance's own app-start trace lambda.
            3 -> Unit
            // Not handled: WorkManager's own pending-work runnable.
            4 -> Unit
            // Not handled: CameraX core's own lambda (internal class).
            5 -> Unit
            // Kind 6 (a DiscoveryItem2 row re-arming listener.listImpressionLogger with its impressionLogData)
            // is not handled; DiscoveryItem2 is a member-less marker, no row holds such a listener and nothing builds kind 6.
            7 -> {
                val activity = param as FeedEventListActivity
                val initIndex = FeedEventListActivity.defaultIndex

                (activity.scrollListener as PaginationScrollListener).reset()
            }
            // Kind 8 (ArtistProductFragment: viewModel.uiState.headerHeight.update(binding.headerView.height))
            // is not handled; the fragment's view model and binding hold no header height or header view, nothing builds kind 8.
            // Not handled: CameraX camera2's own Camera2CameraImpl request lambda (package-private).
            9 -> Unit
            10 -> {
                (param as Function0<*>).invoke()
            }
            else -> {
                val obj = param as DiscoveryFragment
                // Guards against a fragment that was detached before this posted task ran.
                if (obj.isAdded && obj.context != null) {
                    // The view is looked up at the position equal to the NEW tab ordinal, so this
                    // depends on tab order matching list order.
                    val view = obj.binding.recyclerView.layoutManager?.findViewByPosition(DiscoveryTabType.NEW.ordinal)
                    if (view != null) {
                        obj.navigationLazy.value.showAlignBottom(view)
                    }
                }
            }
        }
    }
}
