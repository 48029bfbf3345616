/*
 * Inflates a data-binding layout, gets DaltaRenViewModel through the injected factory, binds it to
 * the layout and sends the view model's resetResult to a PasswordCampaignObserver built with this
 * activity. The binding uses the activity as its lifecycle owner, so bound LiveData refreshes the
 * views only while the activity is active.
 */
package kr.zalnobex.me.idus.v2.account.views

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import kr.zalnobex.me.idus.v2.account.viewmodel.DaltaRenViewModel

import base.BaseActivity
import databinding.ActivityPasswordCampaignBinding
import login.LoginManager
import observer.PasswordCampaignObserver

class DaltaRenActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsTracker: LoginManager

    val campaignObserver = PasswordCampaignObserver(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityPasswordCampaignBinding = ActivityPasswordCampaignBinding.inflate(layoutInflater)

        // viewModelFactory must be injected before onCreate reaches this line, because reading an
        // unset lateinit property throws.
        val viewModel = ViewModelProvider(this, viewModelFactory)[DaltaRenViewModel::class.java]
        binding.setLifecycleOwner(this)
        viewModel.resetResult.observe(this, campaignObserver)
        binding.setViewModel(viewModel)
        setContentView(binding.root)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
