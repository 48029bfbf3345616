package app.observer

import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback as ResultCallback
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.facebook.internal.FeatureManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity

/**
 * Forwards each callback to [target]; [kind] selects the branch that handles the call.
 */
class ActionRouter(val kind: Int, val target: Any) :
    ResultCallback<ActivityResult>,
    TabLayoutMediator.TabConfigurationStrategy,
    io.reactivex.functions.Consumer<Any>,
    FeatureManager.Callback,
    DaemonRequest.Callback,
    io.reactivex.functions.Action,
    io.reactivex.functions.Function<Any, Any> {

    /**
     * position indexes tabTypes directly, so the list must hold at least as many types as there
     * are tabs.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = this.target as GiftListActivity
        // Labelled like the activity's own tabs: the received tab, else the sent tab.
        tab.setText(activity.getString(
            if (activity.tabTypes.value[position] == GiftListType.RECEIVED) R.string.received_gift else R.string.sent_gift
        ))
    }

    override fun accept(t: Any) {
        when (this.kind) {
            9 -> (this.target as ((Any?) -> Any?)).invoke(t)
            // Any kind other than 9 and 27 expects a UiCallback target.
            27 -> (this.target as ((Any?) -> Any?)).invoke(t)
            // The holder carries the result callback; a success reaches it wrapped like the
            // Failure that the paired error handler sends.
            28 -> ((this.target as app.util.holder.ObjectHolder).value as ((Any?) -> Any?)).invoke(app.util.Result2.Success(t))
            else -> (this.target as ((Any?) -> Any?)).invoke(t)
        }
    }

    override fun apply(t: Any): Any {
        val mapper = this.target as ((Any?) -> Any?)
        return mapper.invoke(t) as Any
    }

    override fun onActivityResult(o: ActivityResult) {
        when (this.kind) {
            0 -> {
                val activity = this.target as ProductDetailActivity
                val result = o as ActivityResult
                // Only result code 5 triggers a refresh. RESULT_OK and cancel are ignored here.
                if (result.resultCode == 5) {
                    activity.productDetailViewModel.loadProduct()
                }
            }
            // kind 1 has no branch: MyCouponFragment.onReloadResult handles that result.
            // Kind 6 (the story page index restored from the INDEX extra) does nothing: nothing builds ActionRouter(6);
            // PrineLorDetailActivity's own result launcher reloads with loadData.
            6 -> Unit
            // Kind 10 (order list reset and reload) does nothing: nothing builds ActionRouter(10).
            10 -> Unit
            else -> {
                val activity = this.target as LanteVikApplyActivity
                val result = o as ActivityResult
                if (result.resultCode == -1) {
                    activity.viewModel.loadCampaignDetail()
                }
            }
        }
    }

    // attachCompleter and its CallbackToFutureAdapter.Resolver supertype are not implemented here: a library's
    // request-tracker completer (the same case as app/dispatch/MultiTypeListener's), merged in by R8.

    override fun onCompleted(response: GraphResponse?) {
        deliverGamingDialogResponse(this.target as ContextCreateDialog, response!!) { ContextCreateDialog.Result(it) }
    }

    override fun run() {
        when (this.kind) {
            // Kind 15 disposes every subscription held by the composite. Other kinds emit a
            // Success result instead.
            15 -> (this.target as io.reactivex.disposables.CompositeDisposable).dispose()
            else -> (this.target as ((Any?) -> Any?)).invoke(resource.Resource.Success(Unit))
        }
    }

    override fun onCompleted(z: Boolean) {
        // The error report feature tells whether it is on; only then is the message saved as an
        // error report.
        if (z) {
            ErrorReportHandler.save(this.target as String)
        }
    }
}
