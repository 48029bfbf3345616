/*
 * Shows the user's reviews in a two-tab pager. The layout is inflated and a ReviewPagerAdapter is
 * attached to the pager, and then TabLayoutMediator labels each tab from two string resources. The
 * activity then watches the status-change and event LiveData of a SharedReviewViewModel held in
 * the activity's own scope, so fragments that ask for it through their activity receive the same
 * instance.
 */
package kr.zalnobex.me.idus.v2.presentation.review.my.main.view

import activity.BaseActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import collection.BooleanExt
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityMyReviewBinding
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.review.SharedReviewViewModel
import reviewpager.ReviewEventObserver
import reviewpager.ReviewPagerAdapter
import reviewpager.ReviewStatusObserver

class MyReviewActivity : BaseActivity() {
    /**
     * NONE skips lazy's locking; this value is read here only from onCreate, which runs on the
     * main thread.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[SharedReviewViewModel::class.java]
    }

    /**
     * The order of this list decides the label for each pager position: position 0 gets
     * writable_reviews and position 1 gets reviews_written.
     */
    private val tabTextList by lazy {
        BooleanExt.toList(
            arrayOf(
                this.getString(R.string.writable_reviews),
                this.getString(R.string.reviews_written)
            )
        )
    }

    private lateinit var binding: ActivityMyReviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Giving the binding a lifecycle owner lets LiveData used in the layout update while the
        // activity is active.
        binding = ActivityMyReviewBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MyReviewActivity
        }

        setContentView(binding.root)
        // The adapter must be set before attach(), because TabLayoutMediator throws
        // IllegalStateException when the ViewPager2 has no adapter.
        binding.pager.adapter = ReviewPagerAdapter(this)

        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabTextList[position]
        }.attach()

        // Both observers are tied to the activity, so they stop when it is destroyed.
        with(sharedViewModel) {
            eventReviewStatusChangedAction.observe(this@MyReviewActivity, ReviewStatusObserver(this@MyReviewActivity))

            eventDispatcher.eventLiveData().observe(this@MyReviewActivity, ReviewEventObserver(this@MyReviewActivity))
        }
    }

    companion object {
        internal const val DEFAULT_POSITION = 0
    }
}
