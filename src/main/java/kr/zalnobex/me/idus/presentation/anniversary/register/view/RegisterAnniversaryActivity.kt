package kr.zalnobex.me.idus.presentation.anniversary.register.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import kr.zalnobex.me.idus.presentation.anniversary.register.viewmodel.RegisterAnniversaryViewModel
import anniversarylog.RegisterAnniversaryLogger
import app.binding2.RegisterAnniversaryBinding
import app.dispatch.ActionDispatcher
import app.dispatch.CaseValueFunction
import app.observer.ActivityEventObserver
import app.observer.EventObserver2
import base.BaseActivity
import factory.createViewModelFactory
import javax.inject.Inject
import kr.zalnobex.me.idus.R

/**
 * Registers a new anniversary, or edits the one named by the "reference_id" extra. The screen
 * ends with RESULT_OK and the registered result under "result_complete_register" (see
 * ActivityEventObserver kind 2).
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
    private val referenceType: String? by lazy(LazyThreadSafetyMode.NONE) { ActionDispatcher(4, this).invoke() as String? }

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
        viewModel.viewActions.observe(this, ActivityEventObserver(2, this))
        viewModel.entityEvents.stateEvent.observe(this, EventObserver2(2, this))

        // Today's date and the year-unknown binding first (the view model's initialize), then the type list, and in edit
        // mode the stored anniversary, which overwrites the date.
        viewModel.initialize()
        viewModel.fetchData()
    }
}
