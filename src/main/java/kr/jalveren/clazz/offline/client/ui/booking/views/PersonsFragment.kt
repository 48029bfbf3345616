/*
 * Shows the person-count step of booking. It creates a view model scoped to this fragment, copies
 * the timetable, time, date and count from the navigation arguments into it, and binds it to the
 * layout. It also makes the layout's toolbar the activity's action bar, with a navigation button
 * that goes up one destination.
 */
package kr.jalveren.clazz.offline.client.ui.booking.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentSelectPersonsBinding
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.ui.booking.viewmodel.PersonsViewModel
import base.BaseFragment
import booking.PersonsFragmentArgs

class PersonsFragment : BaseFragment() {

    /**
     * This must be injected before onCreateView runs, because reading a lateinit property that is
     * still unset throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSelectPersonsBinding.inflate(inflater, container, false)
        // The view model is keyed to this fragment rather than to the activity, so it is a
        // different store from the one the schedule screen uses.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(PersonsViewModel::class.java)

        // Seed the view model with the selection passed from the schedule screen
        val args: PersonsFragmentArgs by navArgs()
        // This runs on every view creation, so after a recreation the navigation arguments
        // overwrite whatever the view model held.
        viewModel.apply {
            timeTable = args.timeTable
            time = args.time
            date = args.date
            count.set(args.count)
        }

        binding.viewModel = viewModel

        // The cast throws if the host activity is not an AppCompatActivity.
        if (activity != null) {
            (activity as AppCompatActivity).apply {
                setSupportActionBar(binding.toolbar)
                binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            }
        }

        return binding.root
    }

}
