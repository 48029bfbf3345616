/*
 * Shows a pager of the image URLs passed in the intent, with a dot indicator, starting at the
 * requested index. It returns the index being viewed when the user leaves. onCreate builds the
 * view model from the URLs, binds it, and fills the adapter from the view model's items. It then
 * jumps to a block near the middle of the adapter's item count, offset by the start index.
 * View-model events page back, page forward or trigger back handling. Pager positions are mapped
 * back onto image indices modulo the item list size.
 */
package kr.zalnobex.me.idus.presentation.common.image.view

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import kr.zalnobex.me.idus.R

import app.binding2.DotIndicatorPagerBinding
import app.imagedetail.ImagePagerAdapter
import app.imagedetail.PhotoPageCallback
import app.result5.UiEvent
import app.state7.Action
import app.util3.ConsumableEvent
import factory.createViewModelFactory
import carousel2.ImageCarouselModel

import base.BaseActivity

class ImagesDetailActivity : BaseActivity() {

    val initialIndex by lazy {
        intent.getIntExtra(
            "key_index",
            DEFAULT_INDEX
        )
    }

    val imageUrls by lazy {
        // A missing extra yields an empty array rather than null.
        intent.getStringArrayExtra("key_images").orEmpty()
    }

    @Inject
    lateinit var viewModelFactory: ImageCarouselModel.Factory

    /**
     * The first access is in onCreate and needs viewModelFactory injected by then, since the
     * lateinit throws otherwise.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create(imageUrls.toList()).createViewModelFactory(),
            defaultViewModelCreationExtras
        )[ImageCarouselModel::class.java]
    }

    lateinit var binding: DotIndicatorPagerBinding

    private var startIndex = DEFAULT_INDEX

    private val imagesAdapter = ImagePagerAdapter(R.layout.layout_image_detail_item)

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DotIndicatorPagerBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ImagesDetailActivity
            viewModel = this@ImagesDetailActivity.viewModel
            this@ImagesDetailActivity.binding = this
        }.root)

        startIndex = initialIndex

        viewModel.initialize()

        binding.pager.apply {
            offscreenPageLimit = 1
            adapter = imagesAdapter
        }

        binding.indicator.apply {
            setViewPager(binding.pager)
            setIndicator(viewModel.items.size)
        }

        imagesAdapter.apply {
            clearItems()
            addItems(viewModel.items)
        }

        // Half the adapter count is rounded down to a multiple of the list size, so that position
        // shows the first image. For example, itemCount 1000 with 3 images gives 500 - 500 % 3 =
        // 498. An empty list makes the modulo throw, and the code falls back to 0.
        val middleInitialIndex = try {
            (imagesAdapter.itemCount / 2).let {
                it - (it % imagesAdapter.items.size)
            }
        } catch (e: Exception) {
            0
        }

        // Adding the start index lands on the requested image without animation. With the numbers
        // above, index 2 gives position 500.
        binding.pager.setCurrentItem(middleInitialIndex + startIndex, false)
        binding.pager.registerOnPageChangeCallback(PhotoPageCallback(binding))

        viewModel.viewEvents.event().observe(this) { onNavEvent(it) }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Puts the shown image index under INDEX with RESULT_OK, or 0 when there are no images, then
     * finishes.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Intent().let { intent ->
                if (imagesAdapter.items.isEmpty()) {
                    intent.putExtra("INDEX", DEFAULT_INDEX)
                } else {
                    // For example, position 500 with 3 images reports index 2.
                    intent.putExtra("INDEX", binding.pager.currentItem % imagesAdapter.items.size)
                }

                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * The screen's paging events, moved here from app.imagedetail.ImageNavObserver kind 0 (built only
     * in onCreate above).
     */
    @Suppress("UNCHECKED_CAST")
    private fun onNavEvent(t: Any?) {
        (t as ConsumableEvent<UiEvent>?)?.getContentIfNotHandled()?.let { properties ->
            run {
                // Any other event is consumed but ignored.
                when (properties) {
                    is Action.Dismiss -> {
                        // This goes through the back dispatcher, so the callback above sets the
                        // result before finishing.
                        onBackPressed()
                    }
                    is Action.Cancel -> {
                        binding.pager.apply {
                            // Cancel pages one back and Confirm one forward, both animated.
                            setCurrentItem(currentItem.minus(1))
                        }
                    }
                    is Action.Confirm -> {
                        binding.pager.apply {
                            setCurrentItem(currentItem.plus(1))
                        }
                    }
                }
            }
        }
    }
}
