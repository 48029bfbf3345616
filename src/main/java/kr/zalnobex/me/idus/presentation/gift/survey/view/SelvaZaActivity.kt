/*
 * Shows a gift survey as a grid for a theme id and a target id taken from the launching intent.
 * Its view model is built over a logger made from the same ids, so the logger exists before the
 * view model. After binding, the events are observed before the first loadSurvey call. An empty
 * state reloads the survey. A failure hands off to GiftRecommendActivity and closes this screen.
 */
package kr.zalnobex.me.idus.presentation.gift.survey.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import product.detail.adapter.CardLayoutItem
import app.binding2.ToolbarListBinding2
import decoration.SpacingDecoration
import app.ui.magazine.DimensionUtils
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import app.selvaza.SelvaZaLogger
import app.provider2.EventNotifier
import factory.viewModelFactoryOf
import app.observer.EventObserver3
import app.result5.UiEvent
import norvevel.GiftState
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
class SelvaZaActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory: EventNotifier.Factory
    @Inject lateinit var sideViewModelFactory: SelvaZaLogger.Factory

    /**
     * This is null when the intent lacks the extra, including a launch whose start argument was
     * null.
     */
    val themeId: String? by lazy { intent.getStringExtra("key_theme_id") }
    val targetId: String? by lazy { intent.getStringExtra("key_target_id") }
    val adapter = CardLayoutItem(3)

    lateinit var binding: ToolbarListBinding2
    /**
     * Missing ids reach the logger factory as empty strings, never as null.
     */
    val logger: SelvaZaLogger by lazy {
        sideViewModelFactory.create(this, themeId.orEmpty(), targetId.orEmpty())
    }

    /**
     * This is first read while binding in onCreate, and that read builds the logger as well.
     */
    val viewModel: EventNotifier by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(logger))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[EventNotifier::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding2.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@SelvaZaActivity
                viewModel = this@SelvaZaActivity.viewModel
            }
        setContentView(binding.root)
        binding.list.apply {
            adapter = this@SelvaZaActivity.adapter
            addItemDecoration(
                SpacingDecoration(
                    verticalSpacing = DimensionUtils.dpToPx(this@SelvaZaActivity, 20),
                    horizontalSpacing = DimensionUtils.dpToPx(this@SelvaZaActivity, 8),
                    columnCount = (layoutManager as GridLayoutManager).spanCount,
                )
            )
        }
        // Called before the observers below are attached and before the first load is requested.
        viewModel.observeEvents()
        viewModel.viewEvents.event().observe(this@SelvaZaActivity, EventObserver3(13, this@SelvaZaActivity))
        // Survey state events go to onSurveyEvent, and only Empty and Failure act there.
        viewModel.entityEvents.uiEvent.observe(this@SelvaZaActivity, { onSurveyEvent(it) })
        viewModel.loadSurvey(themeId.orEmpty(), targetId.orEmpty())
    }

    companion object SurveyLauncher {
        /**
         * Both extras are always put, and a null argument reads back as null in themeId and
         * targetId.
         */
        fun start(context: Context, themeId: String? = null, targetId: String? = null) {
            val intent = Intent(context, SelvaZaActivity::class.java)
            intent.putExtra("key_theme_id", themeId)
            intent.putExtra("key_target_id", targetId)
            context.startActivity(intent)
        }
    }

    // Moved here from app.observer.UiEventObserver kind 18 (built only here).
    private fun onSurveyEvent(value: Any?) {
        (value as ConsumableEvent<UiEvent>?)
            ?.getContentIfNotHandled()
            ?.let { event ->
                val activity = this@SelvaZaActivity
                // These read the activity's lazy fields, so they hold the ids the screen was
                // opened with.
                val targetId = activity.targetId
                val themeId = activity.themeId
                when (event) {
                    is GiftState.Empty -> {
                        // Reloads the survey with the current values of themeId and targetId,
                        // read when the event arrives.
                        activity.viewModel.loadSurvey(
                            themeId.orEmpty(), targetId.orEmpty()
                        )
                        return
                    }
                    is GiftState.Failure -> {
                        val err_msg = event.message
                        // A theme id takes precedence over a target id. For example, with themeId
                        // null and targetId "t1", the second call runs with the message and "t1".
                        // With both ids empty, only the message is passed.
                        if (themeId.isNullOrEmpty()) {
                            if (targetId.isNullOrEmpty()) {
                                GiftRecommendActivity.Launcher.launchForTarget(
                                    activity, err_msg
                                )
                            } else {
                                GiftRecommendActivity.Launcher.launchForTarget(
                                    activity,
                                    err_msg,
                                targetId
                                )
                            }
                        } else {
                            GiftRecommendActivity.Launcher.launchForTarget(
                                activity,
                                themeId, err_msg
                            )
                        }
                        // The survey screen closes after the redirect, whichever of the three
                        // launches ran.
                        activity.finish()
                        return
                    }
                    else -> return@let
                }
            }
    }
}
