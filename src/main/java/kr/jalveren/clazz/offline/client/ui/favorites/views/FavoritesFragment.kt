/*
 * Hosts the favorites list: it binds the view model to the layout, starts the load once the view
 * exists, and logs page events on resume. Favorite events are only listened to while the fragment
 * is paused; on resume that subscription is dropped and any in-place item changes are redrawn at
 * once.
 */
package kr.jalveren.clazz.offline.client.ui.favorites.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import databinding.FragmentFavoritesBinding
import kr.jalveren.clazz.offline.client.ui.favorites.viewmodel.FavoritesViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.kinesis.model.ServiceType

class FavoritesFragment : BaseFragment() {

    /**
     * Must be assigned before onCreateView, which uses it to obtain the view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: FavoritesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentFavoritesBinding.inflate(
            inflater, container, false
        ).apply {
            // Lets LiveData-backed bindings such as the empty flag update with the view's
            // lifecycle.
            setLifecycleOwner(viewLifecycleOwner)
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(FavoritesViewModel::class.java)
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.subscribeFavoritesChanged()
    }

    override fun onResume() {
        super.onResume()

        // Stops listening while visible; nulling the field lets the next pause subscribe again.
        viewModel.favoritesChangedSubscription?.dispose()
        viewModel.favoritesChangedSubscription = null

        // A full redraw is used because event handling changed items without notifying the
        // adapter.
        if (viewModel.needsRefresh) {
            viewModel.needsRefresh = false
            viewModel.adapter.notifyDataSetChanged()
        }
        // The page view is only sent while the fragment is actually shown (not hidden in a tab).
        runWhenVisible {
            EventTracker.track(
                pageName = PageName.favorite_list,
                eventName = EventName.VIEW,
                stringProps = mapOf(PropertyKey.service_type to ServiceType.edu_off.name)
            )
        }
        // Unlike the view event, the resume event is logged on every resume.
        EventTracker.track(
            pageName = PageName.favorite_list,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.service_type to ServiceType.edu_off.name)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so viewModel is already set.
        viewModel.loadFavorites()
    }
}
