/*
 * Builds the screen from a MultiEditBinding layout bound to a DaltaRenViewModel obtained through
 * the injected factory, and passes the view model's signInResult updates to a
 * DaltaRenLoginObserver while the activity's lifecycle is active.
 */
package kr.zalnobex.me.idus.presentation.daltaren.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.daltaren.DaltaRenLoginObserver
import app.ui.daltaren.DaltaRenViewModel
import app.binding2.MultiEditBinding
import login.LoginManager as LoginManager2
import app.core.ViewModelFactory

class DaltaRenActivity : BaseActivity() {
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var loginManager: LoginManager2

    companion object {
        const val defaultCode = 0
    }

    private val observer = DaltaRenLoginObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MultiEditBinding.inflate(layoutInflater)
        // viewModelFactory must be assigned before onCreate runs, because reading an unset
        // lateinit property throws.
        val viewmodel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[DaltaRenViewModel::class]
        // Setting the lifecycle owner lets LiveData expressions in the layout refresh the bound
        // views.
        binding.lifecycleOwner = this
        viewmodel.signInResult.observe(this, observer)
        binding.item = viewmodel
        setContentView(binding.root)
    }
}
