/*
 * Shows the favorites list screen. It inflates a data-bound layout and gets a FavoritesViewModel
 * from the injected factory. It gives the view model the host activity as its navigator when the
 * host is a NavigatorActivity, binds the view model and asks it to load. On each resume it logs
 * tracking events tagged with the edu_on service type.
 */
package kr.jalveren.clazz.online.client.ui.favorites.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import databinding.OnlineClassFragmentFavoritesBinding
import javax.inject.Inject
import kr.jalveren.clazz.online.client.ui.favorites.viewmodel.FavoritesViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.kinesis.model.ServiceType
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity

// 찜 목록
class FavoritesFragment : BaseFragment() {

    /**
     * Must be injected before onCreateView runs, because the view model lookup reads it; an unset
     * lateinit throws there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: FavoritesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = OnlineClassFragmentFavoritesBinding.inflate(inflater, container, false)
        // Tying the binding to the view's lifecycle stops bound LiveData updates once this view is
        // destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel = ViewModelProvider(this, viewModelFactory)[FavoritesViewModel::class.java]
        (activity as? NavigatorActivity)?.let {
            viewModel.navigator = it
        }
        binding.setVm(viewModel)
        // Runs on every view creation, so coming back from the back stack loads again.
        viewModel.load()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only VIEW goes through doOnVisible; RESUME below is logged on every resume.
        doOnVisible {
            EventTracker.track(
                eventName = EventName.VIEW,
                pageName = PageName.favorite_list,
                stringProps = mapOf(PropertyKey.service_type to ServiceType.edu_on.name)
            )
        }
        EventTracker.track(
            eventName = EventName.RESUME,
            pageName = PageName.favorite_list,
            stringProps = mapOf(PropertyKey.service_type to ServiceType.edu_on.name)
        )
    }
}
