/*
 * A dialog that lets the user pick a birthday on a date picker backed by DatePickerViewModel.
 * onAttach injects the factory, onCreateView inflates the binding and points both the close icon
 * and the view model's dateSelector at dismiss. onViewCreated then does the main work, which
 * requires the caller to have set birthdayData. If it is set, the fragment links it to the view
 * model, seeds the date and header, enables selection and starts loading the stored birthday, and
 * if it is not set the dialog closes. In both cases it then limits the picker's range, initializes
 * the view model and observes its events to rebind, toast or dismiss.
 */
package birthday

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kr.zalnobex.me.idus.domain.myinfo.user.GetUserBirthdayUseCase
import app.binding2.DatePickerBinding
import app.collect.AppUtils
import app.collect.DialogUtils
import app.datepicker.DatePickerViewModel
import app.di.Injector
import app.util.holder.ObjectHolder
import app.util3.observeChange
import app.util3.setTrue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import factory.createViewModelFactory
import app.model.setThrottledClickListener

class UpdateBirthdayDialogFragment : DialogFragment() {
    /**
     * Filled by Injector.inject in onAttach; reading viewModel before that throws because this
     * lateinit is still unset.
     */
    lateinit var viewModelFactory: DatePickerViewModel.Factory
    lateinit var binding: DatePickerBinding
    lateinit var birthdayData: ObjectHolder

    /**
     * ViewModelProvider returns the instance already held in this fragment's viewModelStore, so
     * the factory only builds a new view model when none is stored.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create())
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[DatePickerViewModel::class]
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory exists before any later lifecycle
        // step reads viewModel.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_Overlay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DatePickerBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@UpdateBirthdayDialogFragment

            // dialog
            imageView.setThrottledClickListener { dismiss() }

            // binding data
            viewModel.dateSelector = { dismiss() }
            item = viewModel
        }
        // Kept in a field because onViewCreated needs datePicker and invalidateAll from the same
        // binding.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // birthdayData is a lateinit the caller assigns before showing; when it was never assigned
        // on this instance, the dialog is closed instead.
        if (::birthdayData.isInitialized) {
            viewModel.navigator = birthdayData

            val state = viewModel.state
            (state.year as ObservableInt).observeChange(viewModel.resultHandler)
            (state.month as ObservableInt).observeChange(viewModel.resultHandler)
            (state.day as ObservableInt).observeChange(viewModel.resultHandler)

            // If the fixed seed string fails to parse, the calendar falls back to the current
            // date.
            val initialDate: Date? = try {
                SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse("2000-01-01")
            } catch (e: Exception) {
                null
            }
            val calendar = if (initialDate != null) {
                Calendar.getInstance().apply {
                    firstDayOfWeek = Calendar.SUNDAY
                    time = initialDate
                }
            } else {
                Calendar.getInstance()
            }
            (state.year as ObservableInt).set(calendar.get(Calendar.YEAR))
            (state.month as ObservableInt).set(calendar.get(Calendar.MONTH))
            (state.day as ObservableInt).set(calendar.get(Calendar.DAY_OF_MONTH))

            // The selected date is parsed as yyyy-MM-dd and reformatted in Korean long form, so
            // "2000-01-01" becomes "2000년 1월 1일"; a parse or format failure leaves the header
            // null.
            val selectedDate = viewModel.formatSelectedDate()
            val parsedDate: Date? = try {
                SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(selectedDate)
            } catch (e: Exception) {
                null
            }
            val headerText = if (parsedDate != null) {
                try {
                    SimpleDateFormat("yyyy년 M월 d일", Locale.KOREA).format(parsedDate)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            (state.headerText as ObservableField<String?>).set(headerText)

            (state.isSelectionEnabled as ObservableBoolean).setTrue()

            (viewModel.useCase.first as GetUserBirthdayUseCase).execute(viewModel.disposables) { viewModel.onBirthdayLoaded(it) }
        } else {
            DialogUtils.dismissSafely(this)
        }

        AppUtils.setDatePickerRange(binding.datePicker, "1900-01-01", "2049-12-31")

        viewModel.initialize()

        // bind events
        viewModel.events.viewState.observe(this) { binding.invalidateAll() }

        viewModel.events.toastEvent().observe(this) { message ->
            Toast.makeText(requireContext(), message.toString(), Toast.LENGTH_SHORT).show()
        }

        viewModel.events.navigationEvent.observe(this) { dismiss() }
    }
}
