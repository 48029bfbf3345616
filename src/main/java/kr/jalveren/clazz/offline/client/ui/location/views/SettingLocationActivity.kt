/*
 * Hosts a map view alongside SettingLocationViewModel and finishes itself once the view model's
 * searching observable reports a change. The binding's mapView gets each activity lifecycle call
 * forwarded to it: create, start, resume, pause, stop, destroy, low memory and save state. The
 * map's own state is kept in a nested bundle under one key, both when saving and when restoring.
 * The finish callback is registered in onCreate and removed in onDestroy.
 */
package kr.jalveren.clazz.offline.client.ui.location.views

import android.os.Bundle
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import databinding.ActivitySettingLocationBinding as SettingLocationBinding
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.ui.location.viewmodel.SettingLocationViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity

class SettingLocationActivity : NavigatorActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: SettingLocationViewModel

    lateinit var binding: SettingLocationBinding
        private set

    /**
     * The same key is used in onCreate to read the map's saved state and in onSaveInstanceState to
     * write it.
     */
    private val mapViewBundleKey = "MapViewBundleKey"

    /**
     * Any property change on searching finishes the activity, whatever the new value; the property
     * id is ignored.
     */
    private val finishCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, i: Int) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = SettingLocationBinding.inflate(layoutInflater).also { binding ->
            viewModel = ViewModelProvider(this, viewModelFactory)[SettingLocationViewModel::class.java].also { viewModel ->
                viewModel.navigator = this
                viewModel.searching.addOnPropertyChangedCallback(finishCallback)
            }
            binding.setViewModel(viewModel)
            val toolbar = binding.toolbar
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        setContentView(binding.root)

        // On a first launch there is no saved state, so the map gets null and starts fresh.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(mapViewBundleKey)
        }
        binding.mapView.onCreate(mapViewBundle)
    }

    override fun onDestroy() {
        // The map is torn down before super.onDestroy, and the finish callback is removed
        // afterwards.
        binding.mapView.onDestroy()
        super.onDestroy()
        viewModel.searching.removeOnPropertyChangedCallback(finishCallback)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        // The map is paused before super.onPause, the reverse of onResume where super runs first.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Reuses a nested bundle if one is already under the key, otherwise creates one and
        // attaches it first, then the map writes its state into it.
        var mapViewBundle = outState.getBundle(mapViewBundleKey)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(mapViewBundleKey, mapViewBundle)
        }

        binding.mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }
}
