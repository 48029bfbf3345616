/*
 * Hosts the share flow for the ShareEvent passed in its intent. onCreate binds the layout to a
 * ShareSnsViewModel built from that event and a log service, observes the view model's share and
 * finish states, and starts an affiliate request for product and artist shares. The activity keeps
 * at most one loading dialog, which callers open and close through showLoadingDialog and
 * dismissLoadingDialog. delayFinish closes the screen after a pause. onDestroy deletes the cached
 * share image, drops the dialog and disposes pending subscriptions.
 */
package kr.zalnobex.me.idus.v2.presentation.share.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityShareSnsBinding
import extensions.applyWindowDisplayCutoutFeature
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.share.ShareType
import kr.zalnobex.me.idus.v2.presentation.share.log.ShareSnsLogService
import kr.zalnobex.me.idus.v2.presentation.share.viewmoel.ShareSnsViewModel
import app.logging2.AppLog as ErrorLogger
import sharecallbacks.LoadingDialogCancelListener
import sharecallbacks.ShareFinishObserver
import app.share.event.ShareEvent
import factory.ViewModelFactories
import java.io.File
import java.util.concurrent.TimeUnit

class ShareSnsActivity : AppCompatActivity() {

    companion object {
        /**
         * Waits 1.5 s, then on the main thread dismisses the dialog and finishes. The timer is
         * added to compositeDisposable, so onDestroy's dispose cancels it if the activity is
         * destroyed first.
         */
        @JvmStatic
        fun delayFinish(activity: ShareSnsActivity) {
            val disposable =
                    Maybe.timer(1500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                activity.dismissLoadingDialog()
                                activity.finish()
                            }
            activity.compositeDisposable.add(disposable)
        }
    }

    @Inject
    lateinit var viewModelFactory: ShareSnsViewModel.ShareSnsViewModelFactory

    @Inject
    lateinit var logServiceFactory: ShareSnsLogService.LogServiceFactory

    private var loadingDialog: Dialog? = null

    /**
     * Clears the field even when the dialog is no longer showing, so repeated calls do nothing.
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
     * Dismisses any current dialog first, so only the newest one is tracked, and shows nothing
     * once the activity is finishing. The dialog can be cancelled with the back key, which
     * LoadingDialogCancelListener handles.
     */
    fun showLoadingDialog() {
        dismissLoadingDialog()
        if (!isFinishing) {
            val dialog = Dialog(this)
            with(dialog) {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.view_loading_transparent)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(true)
                show()
            }
            loadingDialog = dialog
            dialog.setOnCancelListener(LoadingDialogCancelListener(this))
        }
    }

    /**
     * Because this is lazy, onDestroy creates an empty one just to dispose it if nothing was ever
     * added.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private val binding: ActivityShareSnsBinding by lazy {
        ActivityShareSnsBinding.inflate(layoutInflater)
    }

    private val shareEvent: ShareEvent by lazy {
        // Throws if the intent lacks this extra; onDestroy reads it inside its try block, where
        // such a failure is only logged.
        intent?.getParcelableExtra<ShareEvent>("intent_key_share_event")!!
    }

    /**
     * The first read happens in onCreate, so the injected factories must be set by then. The
     * provider reuses a retained view model, so the factory runs only when none exists yet.
     */
    private val viewModel: ShareSnsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactories.from(viewModelFactory.create(shareEvent, logService))).get(
            ShareSnsViewModel::class.java
        )
    }

    private val logService: ShareSnsLogService by lazy {
        logServiceFactory.create(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowDisplayCutoutFeature()
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        viewModel.state.shareState.observe(this, ShareStateObserver(this))
        viewModel.state.finishState.observe(this, ShareFinishObserver(this))

        // Only product and artist shares request affiliate data; for artists the loading flag is
        // raised before the request starts.
        when (viewModel.shareEvent.shareType) {
            ShareType.PRODUCT -> viewModel.requestAffiliate(AffiliateType.PRODUCT)
            ShareType.ARTIST -> {
                viewModel.artistState.artistLoading.set(true)
                viewModel.requestAffiliate(AffiliateType.ARTIST)
            }
            else -> Unit
        }
    }

    override fun onDestroy() {
        // Uses the external cache when storage is mounted or not removable, and the internal cache
        // otherwise. A null external cache gives "", so the path becomes just the separator plus
        // the file name.
        fun getImagePath() =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
                        !Environment.isExternalStorageRemovable()
                ) {
                    getExternalCacheDir()?.path ?: ""
                } else {
                    cacheDir.path
                }

        try {
            // Builds the cached image path from the directory, the separator,
            // shareProperty.fileName() and ".jpg".
            val imageFilePath = "${getImagePath()}${File.separator}${shareEvent.shareProperty.fileName()}.jpg"

            if (imageFilePath.isNotEmpty() && File(imageFilePath).exists()) {
                File(imageFilePath).delete()
            }
        } catch (exception: Exception) {
            ErrorLogger.log(exception)
        }
        // Releases the dialog and cancels pending timers before handing over to super.onDestroy.
        dismissLoadingDialog()
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
