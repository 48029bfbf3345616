/*
 * Shows a list of images in a swipeable pager with a dot indicator, and hands the last viewed
 * index back to the caller. The image URLs and the starting index come from the launching intent,
 * and the injected factory turns the URLs into the view model. onCreate binds the layout and
 * initializes the view model. It then wires up the pager, adapter, indicator, start position and
 * page callback in that order, and observes the view model's events. When the user presses back,
 * the current pager position is folded into a real image index and returned as the activity
 * result.
 */
package kr.zalnobex.me.idus.v2.presentation.common.image.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import gk.viewModel
import javax.inject.Inject
import ky.ImagesDetailAdapter
import ky.ImagesDetailObserver
import ky.ImagesDetailPageCallback
import ly.ImagesDetailViewModel
import so.ActivityImagesDetailBinding
import vf.BaseActivity

class ImagesDetailActivity() : BaseActivity() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: ImagesDetailViewModel.Factory

    private lateinit var binding: ActivityImagesDetailBinding

    private var initialIndex: Int = DEFAULT_INDEX

    /**
     * Read lazily from the launching intent; a missing bundle or key yields 0.
     */
    private val receivedIndex: Int by lazy { intent.extras?.getInt("key_index") ?: DEFAULT_INDEX }
    /**
     * A missing extra gives an empty array, which still reaches the view model factory as an empty
     * list.
     */
    private val images: Array<String> by lazy { intent.extras?.getStringArray("key_images") ?: arrayOf() }

    private val viewModel: ImagesDetailViewModel by viewModel {
        viewModelFactory.create(images.toList())
    }

    private val adapter: ImagesDetailAdapter = ImagesDetailAdapter()

    override fun onBackPressed() {
        val intent = Intent()
        // Folds the pager position back into an image index: position 499 with 3 images gives 1,
        // which goes back to the caller under INDEX.
        intent.putExtra("INDEX", binding.viewPager.currentItem % adapter.items.size)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagesDetailBinding.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@ImagesDetailActivity
                vm = viewModel
            }
        setContentView(binding.root)

        initialIndex = receivedIndex

        viewModel.initialize()
        binding.viewPager
            .apply {
                offscreenPageLimit = 1
                adapter = this@ImagesDetailActivity.adapter
            }
            .also { viewPager ->
                binding.dotIndicator.setViewPager(viewPager)
                // The indicator is sized from the view model's image count, not from the adapter's
                // item count.
                binding.dotIndicator.setIndicator(viewModel.images.size)
            }
            .also { viewPager ->
                initialize(viewPager, initialIndex)
            }
            .let {
                it.registerOnPageChangeCallback(ImagesDetailPageCallback(binding))
            }

        viewModel.eventStream.liveData.observe(this, ImagesDetailObserver(this))
    }

    /**
     * Clears and refills the adapter, then jumps to the computed start plus the requested index
     * without animation, so no scroll is visible.
     */
    private fun initialize(viewPager: ViewPager2, initialIndex: Int) = adapter.apply {
        emptyThisAdapter()
        setItems(viewModel.images)

        // Start from the middle of the looping range, aligned to the first image; falls back to 0 when there are no images
        val startPos: Int = try {
            // If itemCount were 1000 with 3 images, this gives 500 - 2 = 498, a multiple of 3.
            // Adding an index of 1 lands on 499, which the modulo in onBackPressed maps back to 1.
            itemCount / 2 - itemCount / 2 % items.size
        } catch (e: Exception) {
            0
        }

        viewPager.setCurrentItem(startPos + initialIndex, false)
    }
}
