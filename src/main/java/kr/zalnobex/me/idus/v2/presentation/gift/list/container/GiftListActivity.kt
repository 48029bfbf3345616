/*
 * Shows received and sent gift lists as two swipeable pages with a linked TabLayout.
 * Launcher.start puts a GiftListType into the intent, and onCreate uses its ordinal to choose the
 * starting page. Tab titles are looked up by page position.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.list.container

import adapter.GiftListPagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityGiftListContainerBinding
import kr.zalnobex.me.idus.R

class GiftListActivity : AppCompatActivity() {
    object Launcher {
        fun start(context: Context, listType: GiftListType) {
            Intent(context, GiftListActivity::class.java).apply {
                // The key must match the one onCreate reads; an enum can be stored because it is
                // Serializable.
                putExtra("gift_list_type", listType)
                context.startActivity(this)
            }
        }
    }

    private lateinit var binding: ActivityGiftListContainerBinding

    /**
     * Titles are indexed by pager position, so their order must follow the GiftListType ordinals:
     * position 0 is the receiver tab and position 1 the sender tab.
     */
    private val tabTitleList by lazy {
        listOf(
            getString(R.string.gift_list_receiver),
            getString(R.string.gift_list_sender)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftListContainerBinding.inflate(layoutInflater)
        binding.vm = this
        setContentView(binding.root)

        // The adapter is set first so currentItem can select a page; with no extra, the pager
        // stays on page 0.
        binding.viewPager.adapter = GiftListPagerAdapter(this)

        (intent.getSerializableExtra("gift_list_type") as? GiftListType)?.let { type ->
            binding.viewPager.currentItem = type.ordinal
        }

        // The mediator is attached after the adapter is set, and each tab is titled from
        // tabTitleList by its position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitleList[position]
        }.attach()
    }
    companion object{
        const val DEFAULT_TAB_INDEX = 0
    }
}
