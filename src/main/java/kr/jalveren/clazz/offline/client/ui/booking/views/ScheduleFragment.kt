/*
 * Shows the schedule step of booking, backed by a view model shared across the whole activity. On
 * view creation it gives the view model this fragment's navigation controller and binds the view
 * model to the layout. The toolbar becomes the action bar, and its navigation button closes the
 * activity. Schedules are fetched using the activity intent's integer "id" extra.
 */
package kr.jalveren.clazz.offline.client.ui.booking.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import databinding.FragmentSelectScheduleBinding
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.ui.booking.viewmodel.ScheduleViewModel
import base.BaseFragment

class ScheduleFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ScheduleViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSelectScheduleBinding.inflate(inflater, container, false)
        // Because the view model is keyed to the activity, it and its loaded dates outlive this
        // fragment's view for as long as the activity lives.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(ScheduleViewModel::class.java)

        viewModel.navController = findNavController()
        binding.viewModel = viewModel

        if (activity != null) {
            (activity as AppCompatActivity).apply {
                setSupportActionBar(binding.toolbar)
                binding.toolbar.setNavigationOnClickListener { finish() }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load schedules only on a fresh start when none are held yet
        if (savedInstanceState == null && viewModel.dates.isEmpty()) {
            // If there is no intent, no extras or no "id" entry, 0 is passed, and Bundle.getInt
            // also returns 0 for a missing key.
            viewModel.load(activity?.intent?.extras?.getInt("id") ?: 0)
        }
    }

}
