/*
 * Hosts the gift-card list pager and opens it on the tab the caller asks for. start puts a
 * GiftCardListType into the intent. onCreate installs the pager adapter and selects the page whose
 * index equals that type's ordinal. It then links the tab strip to the pager, taking each tab
 * title from tabTitleList by position.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.list.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityGiftCardListContainerBinding
import kr.zalnobex.me.idus.R
import pager.GiftCardListPagerAdapter

class GiftCardListActivity : AppCompatActivity() {
    companion object {
        /**
         * The enum travels as a Serializable extra, and its key must match the one read back in
         * onCreate.
         */
        fun start(context: Context, listType: GiftCardListType) {
            Intent(context, GiftCardListActivity::class.java).run {
                putExtra("gift_card_list_type", listType)
                context.startActivity(this)
            }
        }
    }

    private lateinit var binding: ActivityGiftCardListContainerBinding

    /**
     * The order must follow the enum: index 0 is the receiver title for RECEIVED and index 1 is
     * the sender title for SENT.
     */
    private val tabTitleList by lazy {
        listOf(
            getString(R.string.giftcard_list_receiver),
            getString(R.string.giftcard_list_sender)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGiftCardListContainerBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@GiftCardListActivity
        }
        setContentView(binding.root)

        binding.viewPager.adapter = GiftCardListPagerAdapter(this)

        (intent.getSerializableExtra("gift_card_list_type") as? GiftCardListType)?.let { listType ->
            val index = listType.ordinal
            // For SENT the ordinal is 1, so the second page opens; a missing or differently typed
            // extra skips this and leaves the pager on its default page.
            binding.viewPager.setCurrentItem(index)
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitleList[position]
        }.attach()
    }
}
