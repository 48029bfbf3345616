/*
 * Shows an exhibition screen. onCreate inflates the layout, gets an ExhibitionViewModel from
 * viewModelFactory, passes it the "id" intent extra and binds it to the layout, then sets the
 * content and toolbar.
 */
package kr.jalveren.clazz.offline.client.ui.showroom.views

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.bindings.ToolbarBindingsKt
import databinding.ActivityExhibitionBinding
import kr.jalveren.clazz.offline.client.ui.showroom.viewmodel.ExhibitionViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity

class ExhibitionActivity : NavigatorActivity() {

    /**
     * Must be assigned before onCreate runs, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ExhibitionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityExhibitionBinding.inflate(layoutInflater)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ExhibitionViewModel::class.java)
        // A missing extra gives -1.
        viewModel.id = intent.getIntExtra("id", -1)

        binding.setViewModel(viewModel)

        // Loads unless the ViewModel was kept across a configuration change, so a kept ViewModel
        // is not reloaded.
        if (lastNonConfigurationInstance == null) {
            viewModel.load()
        }

        setContentView(binding.root)
        ToolbarBindingsKt.setupToolbar(binding.navigationBar)
    }

}
