/*
 * Hosts the gift survey screen: it reads optional theme and target ids from its launch intent,
 * builds the log service and view model from injected assisted factories, and binds a grid
 * RecyclerView to the view model through data binding. onCreate sets up the layout, attaches
 * theme, option and target observers to the view model's LiveData holder, then asks the view model
 * to load data for the ids. The log service gets this activity as its lifecycle owner and is
 * passed into the view model factory.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.survey.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import databinding.GiftSurveyBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.presentation.gift.survey.log.SelvaZaLogService
import kr.zalnobex.me.idus.v2.presentation.gift.survey.viewmodel.SelvaZaViewModel
import lifecycle.createViewModelFactory
import surveyview.GiftSurveyAdapter
import surveyview.GridSpacingDecoration
import surveyview.OptionObserver
import surveyview.TargetObserver
import surveyview.ThemeObserver
import util.dip
import kotlin.LazyThreadSafetyMode

class SelvaZaActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SelvaZaViewModel.ViewModelFactory

    @Inject
    lateinit var logServiceFactory: SelvaZaLogService.LogServiceFactory

    private lateinit var binding: GiftSurveyBinding
    private val adapter = GiftSurveyAdapter()

    /**
     * A missing extra becomes an empty string, which is what start produces when called with its
     * null defaults.
     */
    private val themeId by lazy { intent.getStringExtra(KEY_THEME_ID).orEmpty() }
    private val targetId by lazy { intent.getStringExtra(KEY_TARGET_ID).orEmpty() }
    private val logService by lazy { logServiceFactory.create(themeId, targetId, this) }

    /**
     * NONE skips locking, so this must only be read on the main thread. The first read, in
     * onCreate, also creates logService, which needs logServiceFactory to be injected already.
     */
    private val viewModel: SelvaZaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createViewModelFactory(viewModelFactory.create(logService)))[SelvaZaViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading viewModel here is what first creates it, and setting lifecycleOwner lets
        // LiveData bound in the layout update the views.
        binding = GiftSurveyBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SelvaZaActivity
            viewModel = this@SelvaZaActivity.viewModel
        }

        setContentView(binding.root)

        with(binding) {
            recyclerView.adapter = adapter
            val itemSpacing = this@SelvaZaActivity.dip(20)
            val rowSpacing = this@SelvaZaActivity.dip(8)
            // The cast throws unless the layout gives the RecyclerView a GridLayoutManager. Its
            // span count is passed along with 20 dp between items and 8 dp between rows.
            recyclerView.addItemDecoration(
                GridSpacingDecoration(itemSpacing, rowSpacing, (recyclerView.layoutManager as GridLayoutManager).spanCount)
            )
        }

        viewModel.initLayout()
        viewModel.liveDataHolder.themeListResponse.observe(this, ThemeObserver(this))
        viewModel.liveDataHolder.optionResponse.observe(this, OptionObserver(this))
        viewModel.liveDataHolder.targetResponse.observe(this, TargetObserver(this))
        // The observers are attached before the load starts, and the ids may be empty strings when
        // the intent had no extras.
        viewModel.loadData(themeId, targetId)

    }

    companion object {
        private const val KEY_THEME_ID = "key_theme_id"
        private const val KEY_TARGET_ID = "key_target_id"
        fun start(context: Context, themeId: String? = null, targetId: String? = null) {
            Intent(context, SelvaZaActivity::class.java).apply {
                putExtra(KEY_THEME_ID, themeId)
                putExtra(KEY_TARGET_ID, targetId)
            }.also {
                context.startActivity(it)
            }
        }
    }

}
