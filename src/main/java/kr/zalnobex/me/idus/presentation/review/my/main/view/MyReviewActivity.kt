/*
 * Hosts the user's reviews as tabs over a ViewPager, with tab titles read from the my_review_tabs
 * string array. A TabLayoutOnPageChangeListener moves the TabLayout when the user swipes, and tab
 * selections go to MyReviewTabListener. The view model's actions appear as short toasts, and any
 * view event marks the activity's result as RESULT_OK.
 */
package kr.zalnobex.me.idus.presentation.review.my.main.view

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.material.tabs.TabLayout
import databinding.ActivityMyReviewBinding
import kr.zalnobex.me.idus.R
import app.review.my.MyReviewPagerAdapter
import app.review.my.MyReviewTabListener
import util.setTabs
import lazy.adapter.MyReviewViewModel

class MyReviewActivity : BaseActivity() {
    lateinit var binding: ActivityMyReviewBinding

    val tabTitles: List<String> by lazy { resources.getStringArray(R.array.my_review_tabs).toList() }
    private val viewModel: MyReviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.create(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[MyReviewViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyReviewBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MyReviewActivity
        }.also { binding = it }
        setContentView(binding.root)
        binding.run {
            setTabs(tlBase, tabTitles)
            vpBase.apply {
                adapter = MyReviewPagerAdapter(this@MyReviewActivity.supportFragmentManager, this@MyReviewActivity)
            }.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tlBase))
            tlBase.addOnTabSelectedListener(
                MyReviewTabListener(this@MyReviewActivity)
            )
        }

        // A toast appears only when getContentIfNotHandled returns content, and it shows that
        // content's toString text.
        viewModel.viewActions.observe(this) { action ->
            action.getContentIfNotHandled()?.let { message ->
                Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
        // The event's value is ignored, so any emission sets RESULT_OK for the screen that started
        // this one.
        viewModel.viewEvents.event().observe(this) {
            setResult(RESULT_OK)
        }
    }
}
