/*
 * Shows a list of classes through LocalClassesViewModel bound to the layout, and opens
 * DetailActivity when a list item carrying a Clazz is clicked. onCreate builds the binding, gets
 * the view model, attaches the click listener and sets up the toolbar before the content view is
 * set. The activity sends a VIEW log once in onCreate and a RESUME log on every resume.
 */
package kr.jalveren.clazz.offline.client.ui.location.views

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityLocalClassesBinding as LocalClassesBinding
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import kr.jalveren.clazz.offline.client.ui.location.viewmodel.LocalClassesViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import xt.ItemClickListener

class LocalClassesActivity : NavigatorActivity() {

    /**
     * Read in onCreate to build the view model, so it must be injected before that line runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = LocalClassesBinding.inflate(layoutInflater).also { binding ->
            val viewModel = ViewModelProvider(this, viewModelFactory)[LocalClassesViewModel::class.java]
            // Assigned before the view model is handed to the binding, so the view model already
            // holds the listener when the layout first binds.
            viewModel.itemClickListener = object : ItemClickListener {
                override fun onItemClick(data: Any) {
                    // Click payloads that are not a Clazz are dropped without any navigation.
                    val clazz = data as? Clazz ?: return

                    // The detail screen gets the class id, its artist id and its region code, all
                    // taken from the clicked Clazz.
                    startActivity(
                        DetailActivity.createIntent(
                            context = application.applicationContext,
                            id = clazz.eduId,
                            artistId = clazz.eduArtistId,
                            regionD1Code = clazz.eduRegionD1Code
                        )
                    )
                }

            }
            binding.setViewModel(viewModel)
            val toolbar = binding.toolbar
            setSupportActionBar(toolbar)
            // The toolbar's navigation icon behaves like the system back button.
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }

        // The content view is set only after the binding, view model and toolbar are fully wired.
        setContentView(binding.root)

        // 로그 - 화면 진입 (V)
        EventTracker.sendLog(
            logLabel = LogLabel.edu_off,
            pageName = PageName.class_around_list,
            eventName = EventName.VIEW
        )
    }

    /**
     * Runs on every resume, including the first one right after onCreate, so a fresh launch sends
     * both a VIEW and a RESUME event.
     */
    override fun onResume() {
        super.onResume()

        // 로그 - 화면 활성화 (앱 포그라운드 context)
        EventTracker.sendLog(
            logLabel = LogLabel.edu_off,
            pageName = PageName.class_around_list,
            eventName = EventName.RESUME
        )
    }
}
