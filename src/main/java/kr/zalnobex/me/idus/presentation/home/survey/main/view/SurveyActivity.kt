/*
 * Hosts one survey step. The step comes from the intent, and the matching fragment is built with
 * the ids it needs and added to the layout's container. Error events from the shared view model
 * are shown as dialogs. The view model gets the step before any fragment is added, and page views
 * are logged on create and on each resume.
 */
package kr.zalnobex.me.idus.presentation.home.survey.main.view

import android.os.Bundle
import analytics.logEvent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.survey.ui.SurveyKeywordFragment
import app.survey.ui2.SurveyUserGroupFragment
import app.survey2.SurveyFragment
import app.binding2.CollapsingToolbarBinding
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.util3.ConsumableEvent
import survey.category.ui.SurveyCategoryFragment
import home.survey.SurveyViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import base.BaseActivity

class SurveyActivity :
    BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: SurveyViewModel by viewModels()

    private val surveyType by lazy {
        // The intent must carry a SurveyType under the key "SurveyType", the class's simple name.
        intent.getSerializableExtra(SurveyType::class.simpleName) as SurveyType
    }

    // DEFAULT_VALUE marks a missing user group id
    private val userGroupId by lazy {
        // An extra of 7 gives 7, while a missing extra or a 0 both give null.
        intent.getIntExtra("user_group_id", DEFAULT_VALUE).takeIf { it != DEFAULT_VALUE }
    }

    private val categoryIds by lazy {
        intent.getIntegerArrayListExtra("category_ids")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting lifecycleOwner lets the layout's bound view model values update while this
        // activity is live.
        CollapsingToolbarBinding.inflate(layoutInflater).run {
            lifecycleOwner = this@SurveyActivity
            setViewModel(this@SurveyActivity.viewModel)
            setContentView(root)
        }

        viewModel.surveyType.set(surveyType)

        // A null result adds no fragment. CATEGORY needs a user group id and PRODUCT needs
        // category ids, so if either is missing the container stays empty.
        val fragment: Fragment? = when (surveyType) {
            SurveyType.USER_GROUP -> SurveyUserGroupFragment()
            SurveyType.CATEGORY -> userGroupId?.let {
                SurveyCategoryFragment().apply {
                    arguments = Bundle().apply {
                        putInt("user_group_id", it)
                    }
                }
            }
            SurveyType.PRODUCT -> categoryIds?.let {
                SurveyFragment().apply {
                    arguments = Bundle().apply {
                        putIntegerArrayList("category_ids", it)
                        // For PRODUCT the user group id is optional and is passed only when
                        // present.
                        userGroupId?.let { id ->
                            putInt("user_group_id", id)
                        }
                    }
                }
            }
            SurveyType.KEYWORD -> SurveyKeywordFragment()
        }

        fragment?.let {
            // Runs on every onCreate, including recreation, so a fragment restored from saved
            // state may be joined by a second one.
            // The return below keeps a recreated activity to the restored fragment alone.
            if (savedInstanceState != null) return@let
            supportFragmentManager.commit {
                add(R.id.fragment_survey, it)
            }
        }

        // Observation is tied to this activity's lifecycle and ends when the activity is
        // destroyed.
        viewModel.entityEvents.stateEvent.observe(this, ::handle)

        logEvent(pageName = PageName.survey, eventName = EventName.VIEW)
    }

    /** Added entities and errors of the shared survey view model: an error (ArtistFollowAction) is shown once. */
    private fun handle(event: ConsumableEvent<Any>?) {
        // The type is checked before getContentIfNotHandled, so a dialog shows only for an
        // ArtistFollowAction that the call still returns.
        val action = event?.content as? ArtistFollowAction ?: return
        event.getContentIfNotHandled() ?: return
        ErrorDialogs.showError(this, action)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the first display logs both VIEW and RESUME.
        logEvent(pageName = PageName.survey, eventName = EventName.RESUME)
    }
}
