/*
 * Hosts the share screen for one ShareEvent read from the launching intent. The view model and log
 * service are built lazily from injected factories, and binding.viewModel reads that view model
 * during onCreate. Both factories must therefore be set before onCreate runs. onCreate observes
 * the share result and finish state, then requests affiliate data for product and artist shares
 * only. The loading dialog is the only mutable state; the show and dismiss methods and the small
 * callback classes all clear it before the activity finishes. onDestroy deletes the temporary
 * image cached for this share and releases the dialog and subscriptions.
 */
package kr.jalveren.iduscommon.v2.presentation.common.share.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.ads.r8_2
import databinding.ActivityShareSnsBinding
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kr.jalveren.iduscommon.v2.api.model.affiliate.AffiliateType
import kr.jalveren.iduscommon.v2.presentation.common.share.log.ShareSnsLogService
import kr.jalveren.iduscommon.v2.presentation.common.share.viewmoel.ShareSnsViewModel
import kr.jalveren.iduscommon.v2.share.ShareType
import kr.zalnobex.me.idus.R
import listener.LoadingCancelListener
import listener.ShareSnsStateObserver
import app.logging2.AppLog as Logger
import app.share.event.ShareEvent

class ShareSnsActivity : AppCompatActivity() {
    /**
     * Must be assigned before onCreate, because the view model's lazy initializer uses it on first
     * access.
     */
    lateinit var viewModelFactory: ShareSnsViewModel.Factory
    lateinit var logServiceFactory: ShareSnsLogService.LogServiceFactory

    private var loadingDialog: Dialog? = null

    /**
     * Inflated on first access; setContentView in onCreate is that first access.
     */
    private val binding: ActivityShareSnsBinding by lazy {
        ActivityShareSnsBinding.inflate(layoutInflater)
    }

    /**
     * The intent must carry a ShareEvent under INTENT_KEY_SHARE_EVENT; otherwise the !! throws on
     * first access.
     */
    private val shareEvent: ShareEvent by lazy {
        intent?.getParcelableExtra<ShareEvent>(INTENT_KEY_SHARE_EVENT)!!
    }

    /**
     * Created once and passed to the view model factory, so the view model logs through this
     * activity-bound service.
     */
    private val logService: ShareSnsLogService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * ViewModelProvider uses the factory only when this activity scope has no existing
     * ShareSnsViewModel yet.
     */
    private val viewModel: ShareSnsViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(
                shareEvent,
                logService
            )
        ).get(ShareSnsViewModel::class.java)
    }

    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        r8_2.o(this)
        setContentView(binding.root)
        // Lets LiveData bound in the layout follow this activity's lifecycle, so the layout
        // updates only while the activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Both observers are registered before the affiliate request below, so results from that
        // request reach an active observer.
        viewModel.uiState.shareResult.observe(this, ShareSnsEventObserver(this))
        viewModel.uiState.finish.observe(this, ShareSnsStateObserver(this))

        // Only product and artist shares fetch affiliate data; every other share type starts with
        // no request.
        when (viewModel.event.type) {
            ShareType.PRODUCT -> viewModel.requestAffiliate(AffiliateType.PRODUCT)
            ShareType.ARTIST -> {
                // Only the artist path sets loading to true explicitly before the request.
                viewModel.affiliate.loading.value = true
                viewModel.requestAffiliate(AffiliateType.ARTIST)
            }
            else -> Unit
        }
    }

    override fun onDestroy() {
        try {
            // Uses the external cache when storage is mounted or not removable, and the internal
            // cache otherwise; a missing external cache dir becomes an empty prefix.
            val storageDir =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED || !Environment.isExternalStorageRemovable()) {
                    externalCacheDir?.path ?: ""
                } else cacheDir.path

            // Rebuilds the image path from the share uuid's file name, so it must match the name
            // used when the image was written.
            val filePath = "$storageDir${File.separator}${shareEvent.uuid.fileName()}.jpg"
            if (filePath.isNotEmpty() && File(filePath).exists()) {
                File(filePath).delete()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }

        // Dismissing here keeps the dialog from outliving its window after destruction.
        dismissLoadingDialog()
        compositeDisposable.clear()

        super.onDestroy()
    }

    /**
     * Any earlier dialog is dismissed first, so at most one loading dialog is held at a time.
     */
    fun showLoadingDialog() {
        dismissLoadingDialog()
        // A finishing activity gets no new dialog, because it could not be shown on a closing
        // window.
        if (!isFinishing) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.view_loading_transparent)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.show()
            loadingDialog = dialog
            // The dialog is cancelable, and a cancel is handed to LoadingCancelListener with this
            // activity.
            dialog.setOnCancelListener(LoadingCancelListener(this))
        }
    }

    /**
     * Safe to call repeatedly: it clears the reference even if the dialog was already hidden, so a
     * later call does nothing.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            loadingDialog = null
        }
    }

    /**
     * Function object that hides the loading dialog and closes the screen.
     */
    private class ShareToKakaoTalkCallback2(private val activity: ShareSnsActivity) :
        () -> Unit {
        override fun invoke() {
            activity.dismissLoadingDialog()
            activity.finish()
        }
    }

    /**
     * Function object that only hides the loading dialog and leaves the screen open.
     */
    private class ShareToKakaoTalkCallback1(private val activity: ShareSnsActivity) :
        () -> Unit {
        override fun invoke() {
            activity.dismissLoadingDialog()
        }
    }

    /**
     * Takes a Long tick that it ignores; each call hides the loading dialog and finishes the
     * activity.
     */
    private class DelayFinishDisposable(private val activity: ShareSnsActivity) :
        (Long) -> Unit {
        override fun invoke(tick: Long) {
            activity.dismissLoadingDialog()
            activity.finish()
        }
    }

    companion object {
        /**
         * Extra key under which callers must put the Parcelable ShareEvent that this activity
         * reads.
         */
        const val INTENT_KEY_SHARE_EVENT = "intent_key_share_event"
    }
}
