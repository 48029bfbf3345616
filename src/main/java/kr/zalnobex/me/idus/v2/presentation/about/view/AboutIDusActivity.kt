/*
 * Shows the About screen. Its view model is built from an injected factory and the installed app
 * version. On create, the activity observes the view model's response events and asks it to load
 * the server's version.
 */
package kr.zalnobex.me.idus.v2.presentation.about.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import appversion.AppVersionReader
import baseactivity.BaseActivity
import databinding.AboutIDusBinding
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.about.viewmodel.AboutIDusViewModel
import observer.ResponseObserver
import viewmodelfactory.Providers

class AboutIDusActivity : BaseActivity() {

    /**
     * This must be set before viewModel is first read, or the lateinit access throws.
     */
    lateinit var viewModelFactory: AboutIDusViewModel.Factory

    private val binding: AboutIDusBinding by lazy {
        AboutIDusBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@AboutIDusActivity
            // Reading viewModel here means that inflating the binding also builds the view model,
            // so the factory must already be set.
            viewModel = this@AboutIDusActivity.viewModel
        }
    }

    private val appVersion: String by lazy { AppVersionReader.getAppVersion(this) }

    private val viewModel: AboutIDusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, Providers.factoryOf(viewModelFactory.create(appVersion)))
            .get(AboutIDusViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of viewModel, which creates it through viewModelFactory with
        // appVersion.
        viewModel.apply {
            responseEvent.liveData().observe(this@AboutIDusActivity, ResponseObserver(this@AboutIDusActivity))
            setContentView(binding.root)
            loadAppVersion()
        }
    }
}
