/*
 * Hosts the sign-out screen. It gets its view model from an injected factory through a
 * ViewModelProvider, so the instance lives in this activity's store, and binds it to the inflated
 * layout. The activity closes itself whenever stateUpdates emits, and StateObserver handles the
 * view events.
 */
package kr.zalnobex.me.idus.presentation.signout.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.SignOutBindingBase
import javax.inject.Inject
import app.signout.SignOutViewModel
import app.observer.StateObserver
import factory.viewModelFactoryOf

class SignOutActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: SignOutViewModel.Factory

    /**
     * The injected factory is read on first access, so this must come after injection; when the
     * store already holds a SignOutViewModel, the provider returns that one and the newly created
     * instance goes unused.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelFactory.create().let { signOutViewModel ->
            ViewModelProvider(
                viewModelStore,
                viewModelFactoryOf(signOutViewModel),
                defaultViewModelCreationExtras
            )[SignOutViewModel::class]
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = SignOutBindingBase.inflate(layoutInflater).apply {
            // With a lifecycle owner set, the binding's LiveData expressions refresh while the
            // activity is active.
            lifecycleOwner = this@SignOutActivity
            this.viewModel = this@SignOutActivity.viewModel
        }
        setContentView(binding.root)

        // Any emitted value finishes the activity; the value itself is ignored.
        viewModel.stateUpdates.observe(this) {
            finish()
        }
        // The view model's events (the agreed button's confirm, the deletion's answer or failure) show their dialogs.
        viewModel.viewEvents.event().observe(this, StateObserver(12, this))
    }
}
