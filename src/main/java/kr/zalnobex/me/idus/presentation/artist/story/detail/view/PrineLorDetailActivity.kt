/*
 * Hosts the artist story detail screen. It reads a story id and an auto-open-comments flag from
 * the launching intent and builds a view model from them through injected factories, then binds it
 * to a toolbar-and-list layout. The view model's state holder drives the screen: list data goes to
 * the adapter, view events open the comment bottom sheet, and a command opens login. A result
 * launcher reloads the data on RESULT_OK. When the flag is set, the comment input is triggered
 * once the activity is resumed.
 */
package kr.zalnobex.me.idus.presentation.artist.story.detail.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import comment.CommentTarget
import app.binding2.ToolbarContentBinding
import dialog.showSingle
import app.ui.handlers.EmpathyGuideDialog
import factory.viewModelFactoryOf
import guide.GuideWatchStore
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import app.artist.story.PrineLorDetailTracker
import viewmodel.ArtistStoryDetailViewModel

class PrineLorDetailActivity : BaseActivity() {

    companion object {
        const val EMPTY_COUNT = 0
    }

    /**
     * Becomes an empty string when the extra is absent, so the tracker and view model factories
     * always receive a non-null id.
     */
    val targetId: String by lazy {
        intent.getStringExtra("key_target_id").orEmpty()
    }
    /**
     * Defaults to false, so the comment input opens automatically only when the caller asks for
     * it.
     */
    private val autoOpenComments: Boolean by lazy {
        intent.getBooleanExtra("key_show_comment", false)
    }
    /**
     * Built on first access from targetId and handed to the view model factory.
     */
    private val detailParams: PrineLorDetailTracker by lazy {
        paramsFactory.create(this, targetId)
    }

    lateinit var binding: ToolbarContentBinding

    @Inject
    lateinit var paramsFactory: PrineLorDetailTracker.Factory

    @Inject
    lateinit var viewModelFactory: ArtistStoryDetailViewModel.Factory

    @Inject
    lateinit var empathyGuideManager: GuideWatchStore

    /**
     * The first read resolves targetId, autoOpenComments and detailParams, so paramsFactory and
     * viewModelFactory must already be injected by then. NONE does no locking, and the reads shown
     * happen in onCreate and lifecycle-bound callbacks.
     */
    val viewModel: ArtistStoryDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(targetId, autoOpenComments, detailParams, this)
        )
        ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )[ArtistStoryDetailViewModel::class]
    }

    // Scrolls the target item to the top of the list
    val smoothScroller by lazy {
        object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }
    internal val storyAdapter = PrineLorDetailListAdapter()

    /**
     * Registered in a property initializer because the result API must be registered before the
     * activity is started. A canceled result keeps the current data.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.loadData()
            }
        }

    fun navigateToLogin() {
        val loginIntent = Intent(this, LogInActivity::class.java)
        loginIntent.putExtra("key_invite_code", null as String?)
        startActivity(loginIntent)
    }

    /**
     * A null target still opens the sheet, carrying only the page name, story id and content type.
     */
    fun showCommentBottomSheet(type: CommentTarget?) {
        val storyId = targetId
        val bottomSheet = CommentBottomSheet().apply {
            // Tells the view model that the sheet has closed.
            onDismissCallback = {
                this@PrineLorDetailActivity.viewModel.onDialogDismiss()
            }
            // No onTextSubmitListener: the sheet writes comments itself.
        }
        val args = Bundle().apply {
            putString("key_page_name", "artist_story_detail")
            putString("key_target_id", storyId)
            putString("key_content_type", "ARTIST_FEED")
            // Each CommentTarget subtype adds exactly one extra. For example, WriteReply with
            // commentId 42 adds key_write_reply_target_id = 42.
            when (type) {
                null -> {
                    // nothing to bundle
                }

                is CommentTarget.WriteComment -> {
                    putBoolean("key_write_comment", type.isArtist)
                }

                is CommentTarget.WriteReply -> {
                    putInt("key_write_reply_target_id", type.commentId)
                }

                is CommentTarget.ShowMoreComment -> {
                    putInt(
                        "key_show_more_comment_id",
                        type.commentCount
                    )
                }

                is CommentTarget.ShowComment -> {
                    putInt("key_show_comment_id", type.commentId)
                }
            }
        }
        bottomSheet.arguments = args
        bottomSheet.showSingle(this.supportFragmentManager, "CommentBottomSheet")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = ToolbarContentBinding.inflate(layoutInflater)
        // Lets LiveData-backed bindings in the layout follow this activity's lifecycle.
        inflated.lifecycleOwner = this
        // This first access to viewModel triggers its lazy construction.
        inflated.setViewModel(viewModel)
        binding = inflated
        setContentView(inflated.root)
        binding.list.adapter = storyAdapter
        // The empathy guide dialog appears only when markWatching returns true.
        if (empathyGuideManager.markWatching()) {
            EmpathyGuideDialog(this).show()
        }
        // The load starts before the observers attach, but LiveData delivers its latest value once
        // an observer is active, so the first list is not lost.
        viewModel.loadData()
        viewModel.stateHolder.listData.observe(this) { items ->
            storyAdapter.updateItems(items)
        }
        viewModel.stateHolder.viewEvent().observe(this) { target ->
            showCommentBottomSheet(target)
        }
        // The emitted value is ignored, and every emission opens the login screen.
        viewModel.stateHolder.command.observe(this) {
            navigateToLogin()
        }
        k4_2.z(this) {
            finish()
        }
        // Runs last so the view model and its observers exist before onInputClick can emit
        // anything.
        checkShowCommentBottomSheet()
    }

    /**
     * Does nothing unless key_show_comment was true. Otherwise it defers the input click until the
     * lifecycle reaches RESUMED.
     */
    private fun checkShowCommentBottomSheet() {
        if (!autoOpenComments) {
            return
        }
        // Waits until resumed so the sheet is not shown before the fragment manager can commit it. The caller's
        // "Write comment" (a story card's) opens the sheet's editor as the detail's own comment input does.
        lifecycleScope.launchWhenResumed {
            viewModel.onInputClick()
        }
    }
}
