/*
 * A full-screen dialog where the user updates their birthday. Dagger injects the view model
 * factory on attach. onCreateView inflates the binding, wires up closing and dismiss-on-success,
 * and binds the view model. The caller must assign birthdayData before the view is created, or
 * else the dialog dismisses itself. onViewCreated seeds the view model, limits the date picker,
 * starts the view model and observes its events.
 */
package kr.zalnobex.me.idus.presentation.common.user.birthday.updatedialog.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import common.BirthdayViewModelFactory
import app.collect.DialogUtils as DisplayUtils
import databinding.DialogUpdateBirthdayBinding
import dateutil.DateUtils
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import dagger.android.support.AndroidSupportInjection
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.presentation.common.user.birthday.updatedialog.viewmodel.UpdateBirthdayViewModel
import observers.IndexedEventObserver
import observers.IndexedObserver
import profileload.ProfileLoadObserver
import userdata.BirthdayData
import app.model.ViewModelFactory as LoyaltyViewModelInitializer

class UpdateBirthdayDialogFragment : DialogFragment() {

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set when
        // viewModelLazy first reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog_FullScreen)
    }

    val viewModel: UpdateBirthdayViewModel
        get() {
    return viewModelLazy.value
    }

    /**
     * Assigned in onCreateView, so reading it any earlier throws.
     */
    lateinit var binding: DialogUpdateBirthdayBinding

    @Inject
    lateinit var viewModelFactory: BirthdayViewModelFactory

    // The view model is built from the injected factory's dependency and stored in this fragment's store
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        // A new UpdateBirthdayViewModel is constructed here each time the lazy runs, using the
        // provider from the injected factory.
        val factory = LoyaltyViewModelInitializer(UpdateBirthdayViewModel(viewModelFactory.provider.get()))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(UpdateBirthdayViewModel::class)
    }

    /**
     * Must be assigned before the view is created, because onViewCreated dismisses the dialog when
     * it is unset.
     */
    lateinit var birthdayData: BirthdayData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogUpdateBirthdayBinding.inflate(layoutInflater)
        binding.fragment = this

        viewModel.apply {

            binding.ivClose.setOnDebounceClickListener { dismiss() }

            // Inside apply, this refers to the view model, so the labelled this is needed to
            // dismiss the fragment when the view model reports success.
            onSuccess = {
            DisplayUtils.dismissSafely(this@UpdateBirthdayDialogFragment)
        }

            binding.vm = this
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::birthdayData.isInitialized) {
            viewModel.apply {
                // The passed data is given to the view model before the birthday is loaded.
                initial(birthdayData)
                loadBirthday()
            }
        } else {
            DisplayUtils.dismissSafely(this)
        }

        binding.apply {
            datePicker.apply {
                // The picker only allows dates from 1900-01-01 up to 2049-12-31.
                DateUtils.setDateRange(this, "1900-01-01", "2049-12-31")
            }
        }

        // start is also reached when birthdayData is unset, after the dismiss has been requested.
        viewModel.start()

        // Each of these observers uses the fragment itself, not its view lifecycle, as the owner.
        viewModel.events.openDialog.observe(this, IndexedObserver(7, this))

        viewModel.events.resultEvent().observe(this, IndexedEventObserver(8, this))

        viewModel.events.errMessage.observe(this, ProfileLoadObserver(6, this))
    }
}
