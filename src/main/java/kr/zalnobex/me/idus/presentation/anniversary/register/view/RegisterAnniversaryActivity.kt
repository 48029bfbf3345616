package kr.zalnobex.me.idus.presentation.anniversary.register.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import kr.zalnobex.me.idus.presentation.anniversary.register.viewmodel.RegisterAnniversaryViewModel
import anniversarylog.RegisterAnniversaryLogger
import app.binding2.RegisterAnniversaryBinding
import app.dispatch.CaseValueFunction
import base.BaseActivity
import factory.createViewModelFactory
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.util3.ConsumableEvent
import android.content.Intent
import android.transition.TransitionManager
import android.view.View
import anniversaryregister.RegisterAnniversaryEvent
import viewevent.ViewEvent
import app.logging2.AppLog
import keyboard.KeyboardUtils
import app.util3.setVisible

/**
 * Registers a new anniversary, or edits the one named by the "reference_id" extra. The screen
 * ends with RESULT_OK and the registered result under "result_complete_register" (see
 * onRegisterEvent, moved from ActivityEventObserver kind 2).
 */
class RegisterAnniversaryActivity : BaseActivity() {

    @Inject
    lateinit var loggerFactory: RegisterAnniversaryLogger.Factory

    @Inject
    lateinit var viewModelFactory: RegisterAnniversaryViewModel.Factory

    /** The logger is made by the same factory the injector sets as [loggerFactory]. */
    val logServiceFactory: RegisterAnniversaryLogger.Factory
        get() = loggerFactory

    lateinit var binding: RegisterAnniversaryBinding

    // -1 when the intent carries no "reference_id".
    private val referenceId: Long by lazy(LazyThreadSafetyMode.NONE) { CaseValueFunction(6, this).invoke() as Long }

    // Null when the intent carries no "reference_type".
    private val referenceType: String? by lazy(LazyThreadSafetyMode.NONE) { intent.extras?.getString("reference_type") }

    private val logger: RegisterAnniversaryLogger by lazy(LazyThreadSafetyMode.NONE) {
        logServiceFactory.create(this)
    }

    val viewModel: RegisterAnniversaryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(referenceId, referenceType, logger))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[RegisterAnniversaryViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RegisterAnniversaryBinding(null, layoutInflater.inflate(R.layout.activity_register_anniversary, null, false))
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        // Screen events (transition, toggle year, complete) and error actions of the view model.
        viewModel.viewActions.observe(this) { onRegisterEvent(it) }
        viewModel.entityEvents.stateEvent.observe(this) { onErrorEvent(it) }

        // Today's date and the year-unknown binding first (the view model's initialize), then the type list, and in edit
        // mode the stored anniversary, which overwrites the date.
        viewModel.initialize()
        viewModel.fetchData()
    }

    // Moved here from app.observer.EventObserver2 kind 2 (built only here).
    private fun onErrorEvent(value: ConsumableEvent<*>?) {
        val event = value ?: return
        val action = (event.getContentIfNotHandled() ?: return) as ArtistFollowAction
        ErrorDialogs.showError(this, action)
    }

    // Moved here from app.observer.ActivityEventObserver kind 2 (built only here).
    private fun onRegisterEvent(value: Any?) {
        val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
        val event = content as ViewEvent
        val activity = this
        // Event types this when does not list are ignored silently, both here and in every
        // other branch.
        when (event) {
            is RegisterAnniversaryEvent.BeginTransition -> {
                TransitionManager.beginDelayedTransition(activity.binding.root as android.view.ViewGroup)
            }
            is RegisterAnniversaryEvent.Complete -> {
                val etInput = activity.binding.editText
                // The keyboard is hidden before finish so it does not stay up over the
                // previous screen.
                KeyboardUtils.hide(etInput)
                val intent = Intent()
                intent.putExtra("result_complete_register", event.result)
                // -1 is Activity.RESULT_OK, so the caller receives the registered result
                // under "result_complete_register".
                activity.setResult(-1, intent)
                activity.finish()
            }
            is RegisterAnniversaryEvent.ToggleYear -> {
                val datePicker = activity.binding.datePicker
                try {
                    // The year spinner of the platform DatePicker is looked up by its framework id
                    val view = datePicker.findViewById<View>(
                        activity.resources.getIdentifier("year", "id", "android")
                    )
                    if (view != null) {
                        // When noYear is true the year spinner is hidden, so the date is
                        // picked without a year.
                        view.setVisible(!activity.viewModel.formState.isYearUnknown.get())
                    }
                    // This is called after the visibility change, so the change animates
                    // on the next layout pass.
                    TransitionManager.beginDelayedTransition(datePicker)
                } catch (e: Exception) {
                    AppLog.logException(e)
                }
            }
        }
    }
}
