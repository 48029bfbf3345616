/*
 * Runs the story detail screen. It reads the story UUID and the comment flag from the launching
 * intent, then builds a view model through an injected factory and hands it a log service keyed by
 * the same UUID. The view model is bound to the inflated layout, and its state LiveData drives the
 * list items, toasts and smooth scrolls. The binding must be assigned before the observers run,
 * because the scroll observer reads binding.list. When the comment flag is set, the comment sheet
 * opens once the activity resumes.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.detail.view

import a0.ActivityUtils
import a1.FilterItemMapper
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.ads.h4_2
import gk.Providers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.view.CommentBottomSheet
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.v2.presentation.artist.story.detail.log.PrineLorDetailLogService
import kr.zalnobex.me.idus.v2.presentation.artist.story.detail.viewmodel.PrineLorDetailViewModel
import ol.CommentShowEvent
import qx.EmpathyGuideManager
import rx.EmpathyGuideDialog
import so.ActivityStoryDetailBinding
import vf.BaseActivity

class PrineLorDetailActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: PrineLorDetailViewModel.Marker

    @Inject
    lateinit var logServiceFactory: PrineLorDetailLogService.StoryDetailMarker

    @Inject
    lateinit var empathyGuideManager: EmpathyGuideManager

    lateinit var binding: ActivityStoryDetailBinding

    /**
     * A missing extra becomes an empty string, which is then passed to the log service, the view
     * model and the comment sheet.
     */
    private val storyUuid: String by lazy {
        intent.getStringExtra(EXTRA_STORY_UUID).orEmpty()
    }

    /**
     * Defaults to false, so the sheet opens only when a caller sets the flag.
     */
    private val isShowComment: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_SHOW_COMMENT, false)
    }

    /**
     * Created once per activity instance, and the same object is handed to the view model factory.
     */
    private val logService: PrineLorDetailLogService by lazy {
        logServiceFactory.create(this, storyUuid)
    }

    /**
     * NONE skips synchronization, so this must only be read from the main thread.
     * ViewModelProvider returns the stored instance after recreation, and calls the factory only
     * when none exists.
     */
    private val viewModel: PrineLorDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(viewModelFactory.create(storyUuid, isShowComment, logService, this))
        ).get(PrineLorDetailViewModel::class.java)
    }

    private val customToast: CustomToast by lazy {
        CustomToast(context = this, activity = this)
    }

    private val listAdapter = PrineLorDetailListAdapter()

    /**
     * One scroller is reused; each scroll request overwrites its target position.
     */
    private val smoothScroller by lazy {
        PrineLorDetailSmoothScroller(context = this)
    }

    /**
     * Registered as a field initializer, which meets the Activity Result API rule that
     * registration happen before the activity is started. The callback ignores the result.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), ActivityResultCallback {

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStoryDetailBinding.inflate(layoutInflater).apply {
            // Lets data-bound LiveData in the layout update with this activity's lifecycle.
            lifecycleOwner = this@PrineLorDetailActivity
            viewModel = this@PrineLorDetailActivity.viewModel
        }

        with(binding) {
            setContentView(binding.root)

            list.adapter = listAdapter
        }

        // Checked on every onCreate, including recreation.
        if (empathyGuideManager.shouldShowGuide()) {
            EmpathyGuideDialog(this).show()
        }

        // Called on every onCreate, including recreation.
        viewModel.loadStoryDetail()

        with(viewModel.state) {
            items.observe(this@PrineLorDetailActivity) {
                listAdapter.submitList(it)
            }

            toastMessage.observe(this@PrineLorDetailActivity) {
                customToast.show(it)
            }

            scrollPosition.observe(this@PrineLorDetailActivity) {
                // For example, an emitted 3 sets the target to 3 and scrolls there. If no layout
                // manager is attached, the safe call skips the scroll.
                smoothScroller.targetPosition = it
                binding.list.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }

        // Each callback asks the view model to reload.
        FilterItemMapper.observeState(this) {
            viewModel.reload()
        }

        if (isShowComment) {
            // Deferring to the resumed state keeps the fragment transaction out of the pre-resume
            // window. No event is passed.
            ActivityUtils.getLifecycleScope(this).launchWhenResumed {
                showCommentBottomSheet(null)
            }
        }
    }

    /**
     * Builds the sheet with this page name, the story UUID and the ARTIST_FEED content type. Its
     * second callback opens the artist's main screen on the product tab for the given artist UUID.
     */
    private fun showCommentBottomSheet(event: CommentShowEvent?) {
        // A sheet restored after recreation is found by its tag and is not shown a second time.
        if (supportFragmentManager.findFragmentByTag("CommentBottomSheet") != null) return
        val commentBottomSheet = CommentBottomSheet.newInstance(
            PageName.artist_story_detail.name,
            storyUuid,
            ContentType.ARTIST_FEED.name,
            event,
            { h4_2.k(this) },
            { artistUuid ->
                ArtistMainActivity.start(this, artistUuid, ArtistMainTabs.PRODUCT.tabIndex, false, null)
            }
        )
        // Skip when the sheet is already attached or the state has been saved
        if (!commentBottomSheet.isAdded && !supportFragmentManager.isStateSaved) {
            // This tag must match the lookup at the top of this method, or duplicate sheets could
            // appear.
            commentBottomSheet.show(supportFragmentManager, "CommentBottomSheet")
        }
    }

    companion object {
        /**
         * Callers must put extras under these exact keys.
         */
        private const val EXTRA_STORY_UUID = "story_uuid"
        private const val EXTRA_IS_SHOW_COMMENT = "is_show_comment"
    }
}
