/*
 * Hosts the class detail screen. It uses the injected factory to get the detail, bottom bar,
 * reviews and comment view models scoped to this activity. It wires the bottom bar and reviews
 * models into the detail model and hands the detail and comment models to the layout binding.
 * Class data and comments are loaded from the intent extras, and view and resume events are logged
 * with the class id. Every lifecycle callback is also forwarded to the embedded map view. The
 * factory must be injected before onCreate, and both view models must be assigned before
 * loadIntentArgs or logEvent run.
 */
package kr.jalveren.clazz.offline.client.ui.detail.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import bottombar.BottomBarViewModel
import databinding.ActivityDetailBinding
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.ui.detail.viewmodel.DetailViewModel
import kr.jalveren.clazz.offline.client.ui.detail.viewmodel.ReviewsViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentPosition
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R
import com.google.android.gms.internal.measurement.k4_2

class DetailActivity : NavigatorActivity() {

    /**
     * Must be set before onCreate reaches ViewModelProvider, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory
    /**
     * Assigned in onCreate; loadIntentArgs and logEvent read it, so calling them earlier throws.
     */
    lateinit var viewModel : DetailViewModel
    private lateinit var commentViewModel : CommentViewModel
    private lateinit var binding : ActivityDetailBinding
    /**
     * Key for the map view's nested state bundle; onCreate reads it and onSaveInstanceState writes
     * it.
     */
    private val mapViewBundleKey = "MapViewBundleKey"

    companion object {
        /**
         * The id extra is always written. artistId and regionD1Code are written only when
         * non-null, so loadIntentArgs falls back to -1 and an empty string. FLAG_ACTIVITY_NEW_TASK
         * lets a non-activity context start this screen.
         */
        fun createIntent(context : Context, id : Int, artistId : Int? = null, regionD1Code : String? = null): Intent =
            Intent(context, DetailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("id", id)
                artistId?.let { putExtra("artistId", it) }
                regionD1Code?.let { putExtra("regionD1Code", it) }
                // Intents built here carry null search extras, so logEvent adds no search
                // properties for them.
                putExtra("searchWord", null as String?)
                putExtra("keywordChannel", null as String?)
            }
    }

    /**
     * A missing id becomes -1 for both the class load and the comment fetch. A missing region
     * becomes "" and a missing artist becomes -1.
     */
    fun loadIntentArgs() {
        viewModel.load(
            id = intent.getIntExtra("id", -1),
            regionCode = intent.getStringExtra("regionD1Code").orEmpty(),
            artistCode = intent.getIntExtra("artistId", -1)
        )
        commentViewModel.fetchComments(CommentPosition.EDU, intent.getIntExtra("id", -1))
    }

    /**
     * The class id goes in as a number property. keyword_channel is added only inside the
     * search_word branch. For example, searchWord "x" with a null channel sends only search_word,
     * and a null searchWord sends neither even when a channel exists.
     */
    fun logEvent(name: EventName) {
        val searchWord = intent.getStringExtra("searchWord")
        val keywordChannel = intent.getStringExtra("keywordChannel")
        EventTracker.sendEvent(
            logLabel = LogLabel.edu_off,
            pageName = PageName.class_detail,
            eventName = name,
            numberProps = mapOf(PropertyKey.edu_off_class_id to viewModel.classId),
            stringProps = mutableMapOf<PropertyKey, String>().apply {
                searchWord?.let {
                    put(PropertyKey.search_word, it)
                    keywordChannel?.let { kc ->
                        put(PropertyKey.keyword_channel, kc)
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@DetailActivity

            // The same activity is the owner each time, so on recreation these view models come
            // back as retained instances. That is why the navigator is reassigned on every
            // onCreate: it must point at the current activity.
            this@DetailActivity.viewModel = ViewModelProvider(this@DetailActivity, viewModelFactory).get(DetailViewModel::class.java)
                .also { model ->
                    model.bottomBarViewModel = ViewModelProvider(this@DetailActivity, viewModelFactory).get(BottomBarViewModel::class.java)
                        .also { viewModel ->
                            viewModel.navigator = this@DetailActivity
                            // Removed again in the detail view model's onCleared.
                            viewModel.favoriteChecked.observeForever(model.favoriteStateObserver)
                        }
                    // The reviews model becomes the detail model's section controller and gets its
                    // header right after its navigator is set.
                    model.sectionController = ViewModelProvider(this@DetailActivity, viewModelFactory).get(ReviewsViewModel::class.java)
                        .also { viewModel ->
                            viewModel.navigator = this@DetailActivity
                            viewModel.addHeader()
                        }
                }
            // The comment model gets this activity as both navigator and keyboard height monitor
            // owner.
            this@DetailActivity.commentViewModel = ViewModelProvider(this@DetailActivity, viewModelFactory).get(CommentViewModel::class.java)
                .also { model ->
                    model.navigator = this@DetailActivity
                    model.keyboardHeightMonitor.owner = this@DetailActivity
                }
            // Set after both view models are assigned, so the layout binds the same instances the
            // activity holds.
            viewModel = this@DetailActivity.viewModel
            commentViewModel = this@DetailActivity.commentViewModel
        }
        setContentView(binding.root)
        // Must come after setContentView, since the lookup needs the navigation host view in the
        // hierarchy.
        viewModel.navController = androidx.navigation.Navigation.findNavController(this, R.id.fragment_class_detail_navigation_graph)

        // Null on a fresh start, so the map view then starts without saved state.
        var bundle = savedInstanceState?.getBundle(mapViewBundleKey)
        binding.mapView.onCreate(bundle)
        // Loads only when there is no saved state; after recreation the retained view models are
        // used as they are.
        if (savedInstanceState == null) {
            loadIntentArgs()
        }
        // Logged on every onCreate, recreation included; a first start logs VIEW and then RESUME.
        logEvent(EventName.VIEW)
        // The callback reloads class data and comments. It then makes the bottom bar action
        // buttons clickable and focusable when its Boolean is true, and not when it is false.
        k4_2.z(this) {
            loadIntentArgs()
            with(binding.bottomBar) {
                actionButtons.buttonContainer.apply {
                    isClickable = it
                    isFocusableInTouchMode = it
                    isFocusable = it
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // MapView needs each lifecycle callback forwarded to it; resume is forwarded after super.
        binding.mapView.onResume()
        logEvent(EventName.RESUME)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onDestroy() {
        // The map is torn down before the activity's own destroy runs.
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        // The map pauses before super.onPause.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState : Bundle) {
        super.onSaveInstanceState(outState)

        // The map's bundle is attached to outState before the map writes into it. Because it is
        // the same object, the state the map saves ends up in outState.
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
