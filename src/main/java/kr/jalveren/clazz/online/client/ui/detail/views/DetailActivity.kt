/*
 * Runs the online class detail screen. onCreate links a DetailViewModel to its helper view models,
 * binds the layout and loads the class by the intent's id. Clicks and view events from the view
 * model's event hub go to handleClickAction and handleViewAction, which log, start other
 * activities, navigate or open the purchase option sheet. LiveData observers and
 * onVisibilityChanged from PurchaseOptionFragment drive the loading, interest, alarm and
 * option-sheet views. Results from launched screens either reload the detail or change which
 * ticket is selected, and an ExoPlayer is built on demand, paused in onPause and released in
 * onDestroy.
 */
package kr.jalveren.clazz.online.client.ui.detail.views

import action.ClickAction
import action.ViewAction
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import databinding.OnlineClassActivityClassDetailBinding
import detail.CurriculumAction
import detail.DetailViewAction
import detail.MyClassAction
import detaildialog.DetailDialogData
import gesture.TapGestureDetector
import javax.inject.Inject
import com.google.android.gms.internal.measurement.k4_2
import kr.jalveren.clazz.online.client.ui.alarm.viewmodel.OpenAlarmViewModel
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.DetailViewModel
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.ReviewsViewModel
import kr.jalveren.clazz.online.client.ui.detail.views.dialog.DetailDialogViewType
import kr.jalveren.clazz.online.client.ui.detail.views.item.introduction.IntroductionAction
import kr.jalveren.clazz.online.client.ui.detail.views.item.material.MaterialAction
import kr.jalveren.clazz.online.client.ui.detail.views.item.refund.RefundAction
import kr.jalveren.clazz.online.client.ui.detail.views.ticket.view.TicketSelectorActivity
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassDetailActivity
import kr.jalveren.clazz.online.client.ui.player.views.PlayerActivity
import kr.jalveren.clazz.online.client.ui.review.views.ReviewDetailActivity
import kr.jalveren.clazz.online.client.ui.review.views.WritingReviewActivity
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.log.kinesis.model.Object as LogObject
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentPosition
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel
import app.dialog3.CommonDialog
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.jalveren.iduscommon.v2.widgets.tab.TabType
import kr.zalnobex.me.idus.R
import listener.DataListener
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel
import review.ReviewAction
import ticket.TicketAction
import ticketinfo.BaseInfo

class DetailActivity : NavigatorActivity(), PurchaseOptionFragment.OptionsVisibilityListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned first in onCreate, because every observer and listener set up afterwards reads it.
     */
    lateinit var viewModel: DetailViewModel

    lateinit var binding: OnlineClassActivityClassDetailBinding

    /**
     * Assigned late in onCreate, after the touch listener that uses it is attached; touch events
     * only arrive once onCreate has returned.
     */
    lateinit var gestureDetector: TapGestureDetector

    /**
     * Stays null until the first loadMedia call; onDestroy releases it and sets it back to null.
     */
    var player: ExoPlayer? = null

    private val toast: CustomToast by lazy { CustomToast(this, this) }

    /**
     * Lazy so the listener is built only when it is registered on the scroll layout. It recomputes
     * tab positions after every global layout pass until onDestroy removes it.
     */
    private val scrollViewTreeObserver: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener { viewModel.updateTabPositions() }
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts; any result, whatever its code, reloads the detail.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadDetail()
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(DetailViewModel::class.java)

        // 플레이어 관련 이벤트 전달 해주기
        val playerViewModel = ViewModelProvider(this, viewModelFactory).get(PlayerViewModel::class.java)
        // Passes the player view model to the detail view model so player events can reach it.
        viewModel.playerViewModel = playerViewModel

        val reviewsViewModel = ViewModelProvider(this, viewModelFactory).get(ReviewsViewModel::class.java)
        reviewsViewModel.navigator = this
        reviewsViewModel.initialize()
        viewModel.reviewsViewModel = reviewsViewModel

        val commentViewModel = ViewModelProvider(this, viewModelFactory).get(CommentViewModel::class.java)
        commentViewModel.navigator = this
        commentViewModel.keyboardHeightMonitor.owner = this
        viewModel.commentViewModel = commentViewModel

        // The provider keys view models by class within this activity's store, so this is the same
        // PlayerViewModel instance as above, and it now also holds the playback callbacks.
        val videoPlayerViewModel =
            ViewModelProvider(this, viewModelFactory).get(PlayerViewModel::class.java)
        videoPlayerViewModel.callbacks = object : PlayerViewModel.PlayerCallbacks {
            override fun loadMedia(mediaSource: HlsMediaSource, position: Long?) {
                // Builds the player once and reuses it for later media. playWhenReady is false, so
                // loading media never starts playback by itself.
                if (player == null) {
                    val playerView = binding.headerLayout.liveLayout.playerView
                    val exoPlayer = ExoPlayer.Builder(playerView.context).build()
                    exoPlayer.playWhenReady = false
                    playerView.player = exoPlayer
                    player = playerView.player as ExoPlayer
                }
                player?.let {
                    it.prepare(mediaSource)
                    // Seeks only when a position is given; for example, 30000 resumes 30 seconds
                    // in, while null starts from the beginning.
                    if (position != null) {
                        it.seekTo(position)
                    }
                }
            }

            override fun setKeepScreenOn(keep: Boolean) {
                binding.headerLayout.liveLayout.playerView.keepScreenOn = keep
            }

            override fun currentPosition(): Long? = player?.currentPosition

            // 1 is the idle playback state, used while no player exists
            override fun playbackState(): Int = player?.playbackState ?: 1
        }
        viewModel.videoPlayerViewModel = videoPlayerViewModel

        viewModel.openAlarmViewModel =
            ViewModelProvider(this, viewModelFactory).get(OpenAlarmViewModel::class.java)

        viewModel.messageEvent.observe(this) { message ->
            toast.showToast(message)
        }

        // getContentIfNotHandled lets each click event be handled once, even if it is delivered
        // again after a configuration change.
        viewModel.eventHub.clickEvent.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { handleClickAction(it) }
        }

        viewModel.eventHub.viewEvent().observe(this) { event ->
            event?.getContentIfNotHandled()?.let { handleViewAction(it) }
        }

        val binding = OnlineClassActivityClassDetailBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.thumbnailProgressView.lifecycleOwner = this
        viewModel.adapter.lifecycleOwner = this
        binding.setDetailAdapter(viewModel.adapter)
        binding.setCommentViewModel(viewModel.commentViewModel)
        binding.setViewModel(viewModel)

        // A null loading value counts as not loading and hides the progress view.
        viewModel.isLoading.observe(this) { isLoading ->
            binding.loadingLayout.progressView.visibility =
                if (isLoading == true) View.VISIBLE else View.GONE
        }

        viewModel.closeEvent.observe(this) {
            finish()
        }

        // The listener hides the loading views once the binding reports Int data.
        binding.setProgressListener(ProgressHideListener(binding))

        binding.commentTitleLayout.setOnClickListener { viewModel.goToMyReview() }
        binding.root.findViewById<View>(R.id.review_see_all)?.setOnClickListener { viewModel.seeAllReviews() }

        binding.stickyHeaderLayout.interestButton.setOnClickListener { viewModel.interestClass() }
        binding.stickyHeaderLayout.alarmButton.setOnClickListener { viewModel.toggleAlarm() }

        binding.fixBottomLayout.purchaseButton.setOnClickListener { viewModel.checkAndDoPurchase() }
        binding.fixBottomLayout.ticketButton.setOnClickListener { showOptionSheet() }

        binding.scrollLayout.apply {
            viewTreeObserver.addOnGlobalLayoutListener(scrollViewTreeObserver)
            tabHeader = binding.tabLayout

            // While the tab header is stuck, the toolbar shows the class title, and freeListener
            // clears it again when the header is released.
            stickListener = {
                binding.toolbarLayout.toolbar.title = this@DetailActivity.viewModel.title.value
            }

            freeListener = {
                binding.toolbarLayout.toolbar.title = null
            }
        }

        // The value returned by the gesture detector decides whether the touch is consumed; a
        // single tap on the live message acts as Back.
        binding.liveMessageView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }

        // Stores the inflated binding in the property before setContentView. The observers below
        // and the other methods read it through this.binding.
        this.binding = binding
        setContentView(binding.root)

        // A null value leaves both views as they are. Otherwise the option sheet and the live
        // message view are shown alternately, never both at once.
        viewModel.isOptionVisible.observe(this) { isVisible ->
            if (isVisible != null) {
                this.binding.optionSheetContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
                this.binding.liveMessageView.visibility = if (isVisible) View.GONE else View.VISIBLE
            }
        }
        viewModel.isInterested.observe(this) { isInterested ->
            val interestButton = this.binding.stickyHeaderLayout.interestButton
            interestButton.isSelected = isInterested
            // Once the class is marked as interesting, the button is disabled, so the screen
            // itself cannot undo the selection; the toast appears only on that change.
            interestButton.isEnabled = !isInterested
            if (isInterested) {
                toast.showBottom(isInterested, this.binding.stickyHeaderLayout.root)
            }
        }
        viewModel.isAlarmOn.observe(this) { isAlarmOn ->
            this.binding.stickyHeaderLayout.alarmButton.isSelected = isAlarmOn
            // Unlike the interest toast, this one appears whether the alarm is switched on or off.
            toast.showBottom(isAlarmOn, this.binding.stickyHeaderLayout.root)
        }
        loadDetail()
        // A missing class id is logged as 0.
        viewModel.logger.classId = viewModel.classId ?: 0
        viewModel.logger.searchWord = intent.getStringExtra("searchWord")
        viewModel.logger.keywordChannel = intent.getStringExtra("keywordChannel")

        gestureDetector = TapGestureDetector(
            this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    onBackPressed()
                    return true
                }
            }
        )
        viewModel.logger.logEvent(EventName.VIEW)
        // The callback receives a visibility flag. It reloads the detail and makes the rating
        // input clickable and focusable only when the flag is true.
        k4_2.z(this) { isVisible: Boolean ->
            loadDetail()
            this.binding.rateClassTextInput.inputContainer.inputView.apply {
                isClickable = isVisible
                isFocusableInTouchMode = isVisible
                isFocusable = isVisible
            }
        }
    }

    private fun handleClickAction(action: ClickAction) {
        when (action) {
            is CurriculumAction.PlayVideo -> {
                // Without a video id the click does nothing at all, not even logging.
                val videoId = action.videoId ?: return
                viewModel.logger.logClick(
                    LogObject.free_course,
                    section = Section.curriculum,
                    itemName = action.title
                )
                val playerIntent = Intent(this, PlayerActivity::class.java)
                playerIntent.putExtra("video_id", videoId)
                startActivity(playerIntent)
            }

            is MaterialAction.OrderClick -> {
                val material = action.material
                // A material with no id is logged with item id 0.
                viewModel.logger.logClick(
                    LogObject.order,
                    section = Section.intro_prep,
                    itemId = material.id ?: 0
                )
                // If the class can be bought, the material is added to the selection by its id,
                // which is skipped when the id is null, and the option sheet opens either way.
                // Otherwise only a notice dialog is shown.
                if (viewModel.isPurchasable.value == true) {
                    material.id?.let { id ->
                        viewModel.selectedMaterials.add(id, material)
                        viewModel.updateSelectedOptions()
                    }
                    showOptionSheet()
                    return
                }
                val title = getString(R.string.online_class_notice_material_title)
                val description = getString(R.string.online_class_notice_material_description)
                // Only the title and description of this data are passed on to CommonDialog.
                val dialogData = DetailDialogData(
                    title,
                    description,
                    false,
                    "",
                    "",
                    DetailDialogViewType.MATERIAL,
                    null
                )
                CommonDialog(this, contentTitle = dialogData.title, contentBody = dialogData.description).show()
            }

            is MaterialAction.MoreClick -> {
                // Does nothing if the tab list is not loaded yet or has no material tab. Otherwise
                // it moves the tab indicator and scrolls the page to that tab's top offset.
                val tabInfos = viewModel.tabInfos.value ?: return
                val tabInfo = tabInfos.firstOrNull { it.type == TabType.MATERIAL } ?: return
                val scrollLayout = binding.scrollLayout
                scrollLayout.tabLayout?.setScrollPosition(tabInfo.position, 0f, true, true)
                scrollLayout.scrollTo(0, tabInfo.top)
            }

            is ReviewAction.ItemClick -> {
                // Review detail is started for a result, so the screen can refresh after the
                // review is edited.
                val classId = viewModel.classId ?: return
                val reviewIntent = Intent(this, ReviewDetailActivity::class.java)
                reviewIntent.putExtra("reviewId", action.reviewId)
                reviewIntent.putExtra("showClassInfo", false)
                reviewIntent.putExtra("classId", classId)
                startForResult(reviewIntent)
            }

            is ReviewAction.SeeAllClick -> {
                viewModel.logger.logClick(LogObject.see_all, section = Section.review)
                val classId = viewModel.classId ?: return
                val bundle = Bundle()
                bundle.putInt("classId", classId)
                Navigation.findNavController(this, R.id.fragment_class_detail_navigation_graph)
                    .navigate(R.id.online_class_action_to_reviewsFragment, bundle, null)
            }

            is ReviewAction.WriteClick -> {
                // Writing a review needs the play id, which is present only when the user has a
                // play for this class.
                val playId = viewModel.playId ?: return
                val writingIntent = Intent(this, WritingReviewActivity::class.java)
                writingIntent.putExtra("playId", playId)
                startForResult(writingIntent)
            }

            is IntroductionAction.SeeAllClick -> {
                viewModel.logger.logClick(LogObject.see_all, section = Section.intro)
            }

            is TicketAction.SelectClick -> {
                viewModel.logger.logClick(LogObject.ticket, section = Section.choose_ticket)
                moveToTicketSelector()
            }

            is RefundAction.ExpandClick -> {
                viewModel.logger.logClick(LogObject.expand, section = Section.refund_policy)
            }

            is MyClassAction.GoToMyClass -> {
                // This branch requires playId to be non-null.
                val playId = viewModel.playId!!
                val myClassIntent = Intent(this, MyClassDetailActivity::class.java)
                myClassIntent.putExtra("id", playId)
                startActivity(myClassIntent)
            }

            is MyClassAction.ShowOptions -> {
                showOptionSheet()
            }
        }
    }

    private fun handleViewAction(action: ViewAction) {
        // Only AnimateLayout is handled. beginDelayedTransition animates the next layout changes
        // inside rootLayout.
        if (action is DetailViewAction.AnimateLayout) {
            TransitionManager.beginDelayedTransition(binding.rootLayout)
        }
    }

    private fun showOptionSheet() {
        // The cast requires the option sheet fragment to be in the layout. Setting this activity
        // as the listener routes sheet visibility changes to onVisibilityChanged.
        val optionSheet =
            supportFragmentManager.findFragmentById(R.id.fragment_option_sheet) as PurchaseOptionFragment
        optionSheet.optionsListener = this
        optionSheet.showSheet()
    }

    private fun moveToTicketSelector() {
        // Nothing opens until the class detail has loaded; a missing class id is sent as 0.
        val classDetail = viewModel.classDetail.value ?: return
        val classId = viewModel.classId ?: 0
        val subscriptionTicket = classDetail.subscriptionTicket
        val baseInfo = BaseInfo(
            classId,
            classDetail.title,
            subscriptionTicket.isSelected.get(),
            subscriptionTicket.ticket,
            classDetail.normalTicket.ticket
        )
        val ticketIntent = Intent(this, TicketSelectorActivity::class.java)
        ticketIntent.putExtra("KEY_BASE_INFO", baseInfo)
        startForResult(ticketIntent).subscribe { result: Intent ->
            val selectedSubscription = result.getBooleanExtra("RESULT_SELECTED_SUBSCRIPTION", true)
            val detailViewModel = viewModel
            val detail = detailViewModel.classDetail.value
            // Selects exactly one ticket type and sets the matching toast message. If the detail
            // is no longer loaded, the result is ignored.
            if (selectedSubscription) {
                if (detail != null) {
                    detail.subscriptionTicket.isSelected.set(true)
                    detail.normalTicket.isSelected.set(false)
                    detailViewModel.toastMessage.set(R.string.apply_subscription_class)
                }
            } else {
                if (detail != null) {
                    detail.subscriptionTicket.isSelected.set(false)
                    detail.normalTicket.isSelected.set(true)
                    detailViewModel.toastMessage.set(R.string.apply_normal_class)
                }
            }
        }
    }

    override fun onDestroy() {
        // Releasing the player and nulling it means a later loadMedia would build a new one.
        player?.release()
        player = null

        binding.scrollLayout.viewTreeObserver.removeOnGlobalLayoutListener(
            scrollViewTreeObserver
        )
        super.onDestroy()
    }

    /**
     * Shows the same alternating visibility as the isOptionVisible observer, but it is driven by
     * the option sheet fragment.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            binding.liveMessageView.setVisibility(View.GONE)
            binding.optionSheetContainer.setVisibility(View.VISIBLE)
        } else {
            binding.liveMessageView.setVisibility(View.VISIBLE)
            binding.optionSheetContainer.setVisibility(View.GONE)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback without releasing the player, so the prepared media survives until
        // onDestroy.
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.logger.logEvent(EventName.RESUME)
    }

    object DetailIntentFactory {
        fun createIntent(
            context: Context,
            id: Int
        ): Intent {
            return Intent(context, DetailActivity::class.java).apply {
                putExtra("id", id)
                // Stores explicit null extras, so getStringExtra in onCreate returns null for the
                // search word and keyword channel.
                putExtra("searchWord", null as String?)
                putExtra("keywordChannel", null as String?)
            }
        }
    }

    class ProgressHideListener(val binding: OnlineClassActivityClassDetailBinding) : DataListener {
        override fun onDataChanged(data: Any) {
            // Data of any other type is ignored, so the loading views stay visible.
            if (data is Int) {
                binding.loadingLayout.progressView.setVisibility(View.GONE)
                binding.loadingBackground.setVisibility(View.GONE)
            }
        }
    }

    fun loadDetail() {
        // as? Int gives null when the id extra is missing or is not an Int. For example, an intent
        // from createIntent with id 42 loads class 42.
        viewModel.loadDetail((intent.extras?.get("id") as? Int))
        // Comments use the same id but default to -1 when it is absent.
        viewModel.commentViewModel?.fetchComments(CommentPosition.LECTURE, intent.getIntExtra("id", -1))
    }
}
