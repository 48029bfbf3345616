/*
 * Hosts the multi-step survey. It reads the step type and ids from the launching intent, binds the
 * layout to an activity-scoped SurveyViewModel, and adds the fragment for that step into the
 * survey container. The step type is also stored in the view model so that fragments and the close
 * listener can tell which step is current. Dialog events from the view model go to
 * SurveyActivityEventObserver, and page view and resume events are logged.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.main.view

import activity.BaseActivity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import databinding.ActivitySurveyBinding
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.home.survey.category.view.SurveyCategoryFragment
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.view.SurveyKeywordFragment
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.v2.presentation.home.survey.product.view.SurveyProductFragment
import kr.zalnobex.me.idus.v2.presentation.home.survey.user.view.SurveyUserGroupFragment
import survey.SurveyViewModel

class SurveyActivity : BaseActivity() {
    /**
     * Created on first access, on the main thread only. ViewModelProvider keeps the same instance
     * across configuration changes.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(SurveyViewModel::class.java)
    }
    val viewModel by viewModelLazy

    private val surveyTypeLazy = lazy {
        // Falls back to USER_GROUP when there are no extras, the key is missing, or the value is
        // not a SurveyType.
        intent.extras?.get(INTENT_KEY_CURRENT_SURVEY_TYPE) as? SurveyType ?: SurveyType.USER_GROUP
    }

    /**
     * Bundle.getInt returns 0 when the key is missing, so this is null only when the intent has no
     * extras at all.
     */
    private val userGroupIdLazy = lazy { intent.extras?.getInt(INTENT_KEY_USER_GROUP_ID) }

    /**
     * Null when the key is missing; in that case the PRODUCT branch below yields no fragment.
     */
    private val categoryIdsLazy = lazy { intent.extras?.getIntegerArrayList(INTENT_KEY_CATEGORY_IDS) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.inflate<ActivitySurveyBinding>(
            layoutInflater, R.layout.activity_survey, null, false
        ).also {
            // Without a lifecycle owner, LiveData-backed bindings in the layout would not update.
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }.let {
            setContentView(it.root)
        }

        val surveyType = surveyTypeLazy.value
        // Set before any fragment is created, so step fragments and the close listener read the
        // current step.
        viewModel.surveyType.set(surveyType)
        // Yields the step fragment or null. CATEGORY gives null when the intent has no extras, and
        // PRODUCT gives null when the ids are missing; no fragment is added in those cases.
        when (surveyType) {
            SurveyType.USER_GROUP -> {
                SurveyUserGroupFragment()
            }
            SurveyType.CATEGORY -> {
                userGroupIdLazy.value?.let { userGroupId ->
                    val surveyCategoryFragment = SurveyCategoryFragment()
                    surveyCategoryFragment.arguments = Bundle().apply {
                        putInt(INTENT_KEY_USER_GROUP_ID, userGroupId)
                    }
                    surveyCategoryFragment
                }
            }
            SurveyType.PRODUCT -> {
                // userGroupId may be null here; newInstance then leaves it out of the arguments.
                categoryIdsLazy.value?.let { categoryIds ->
                    SurveyProductFragment.Factory.newInstance(
                        categoryIds = categoryIds,
                        userGroupId = userGroupIdLazy.value
                    )
                }
            }
            SurveyType.KEYWORD -> {
                SurveyKeywordFragment()
            }
        }?.let {
            // Runs on every onCreate, including recreation, so a restored activity can get a
            // second fragment on top of the restored one.
            // The return below keeps a recreated activity to the restored fragment alone.
            if (savedInstanceState != null) return@let
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_survey, it, null)
                .commit()
        }

        viewModel
            .events
            .dialog
            .observe(this, SurveyActivityEventObserver(this))

        // Runs on every onCreate, so a recreated activity logs another VIEW event.
        KinesisLogger.log(pageName = PageName.survey, eventName = EventName.VIEW)
    }

    override fun onResume() {
        super.onResume()

        KinesisLogger.log(pageName = PageName.survey, eventName = EventName.RESUME)
    }

    companion object {
        /**
         * The user group and category id key strings must stay equal to SurveyProductFragment's
         * own keys, because both classes build SurveyCategoryFragment and SurveyProductFragment
         * arguments.
         */
        const val INTENT_KEY_CURRENT_SURVEY_TYPE = "current_survey_type"

        const val INTENT_KEY_USER_GROUP_ID = "user_group_id"

        const val INTENT_KEY_CATEGORY_IDS = "category_ids"
    }
}
