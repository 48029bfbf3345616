/*
 * Shows the about screen through a view model bound to a button grid layout, and opens the links
 * that view model asks for. The view model is built lazily through a factory given the installed
 * version name. onCreate subscribes to its one-shot events, binds it to the layout and only then
 * asks for the version. openUrl tries an external ACTION_VIEW intent and falls back to the in-app
 * web view if starting it throws.
 */
package kr.zalnobex.me.idus.presentation.about.view

import aboutevent.AboutIDusEvent
import app.about.AboutViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.ButtonGridBinding
import kr.zalnobex.me.idus.common.config.DirectUrl
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import app.logging2.AppLog
import app.model.AppVersionUtils
import factory.createViewModelFactory

class AboutIDusActivity : BaseActivity() {

    /**
     * Must be assigned before viewModel is first read, which happens at the start of onCreate.
     */
    lateinit var viewModelFactory: AboutViewModel.Factory
    private val binding by lazy { ButtonGridBinding.inflate(layoutInflater) }

    /**
     * The installed version (the package's versionName) handed to the view model factory as the
     * client app version.
     */
    private val entryId: String by lazy { AppVersionUtils.getVersionName(this) }

    /**
     * NONE skips locking, so this must be read on the main thread only. ViewModelProvider reuses
     * an existing instance for this owner and calls the factory only when there is none.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(viewModelFactory.create(entryId)),
        )[AboutViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is attached before fetchVersion so events it triggers are not missed;
        // events other than OpenDirectUrl are ignored.
        viewModel.entityEvents.stateEvent.observe(this) { wrapped ->
            when (val event = wrapped.getContentIfNotHandled()) {
                is AboutIDusEvent.OpenDirectUrl -> openUrl(event.directUrl)
                else -> Unit
            }
        }
        // Lets LiveData used in the layout bindings update while this activity is alive.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        viewModel.fetchVersion()
    }

    fun openUrl(
        url: DirectUrl,
    ) = try {
        // The URL is sent both as data and as the "URL" extra, together with the resolved title,
        // so a receiver can use either.
        val i = Intent(Intent.ACTION_VIEW)
        i.putExtra("URL", url.url)
        i.putExtra("TITLE", resources.getString(url.titleId))
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.data = Uri.parse(url.url)
        startActivity(i)
    } catch (e: Exception) {
        // Only the URL is logged; the exception itself is dropped.
        AppLog.logWarn(url.url)
        // The update link falls back to this package's Play Store page rather than its own URL.
        // Every other link opens its own URL with its title.
        if (DirectUrl.DIRECT_APP_UPDATE == url) {
            WebViewClientActivity.Navigator.start(
                this,
                "https://play.google.com/store/apps/details?id=" + packageName,
            )
        } else {
            WebViewClientActivity.Navigator.start(
                this,
                url.url,
                resources.getString(url.titleId),
            )
        }
    }

    companion object {}
}
