/*
 * Hosts a tabbed pager of gift card lists. Navigator.start passes a GiftCardListType as a
 * serializable extra, and onCreate turns its ordinal into the starting page, so the enum order
 * must match the pager's page order. Tab titles are read from a string array by page position,
 * which needs an entry for every page.
 */
package kr.zalnobex.me.idus.presentation.giftcard.list.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import base.BaseActivity
import databinding.ActivityGiftCardListContainerBinding
import kr.zalnobex.me.idus.R
import listpager.GiftCardListPagerAdapter

class GiftCardListActivity : BaseActivity() {

    object Navigator {

        fun start(context: Context, listType: GiftCardListType) {
            Intent(context, GiftCardListActivity::class.java)
                .putExtra("gift_card_list_type", listType)
                .let { context.startActivity(it) }
        }
    }

    val typeLabels by lazy {
        resources.getStringArray(R.array.gift_list_type_names)
    }
    private lateinit var binding: ActivityGiftCardListContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftCardListContainerBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
        }
        setContentView(binding.root)
        // The adapter is set before setCurrentItem so there are pages to select. A missing or
        // wrong-typed extra leaves the pager on its default page.
        binding.pager.adapter = GiftCardListPagerAdapter(this)
        (intent.getSerializableExtra("gift_card_list_type") as? GiftCardListType)
            ?.ordinal
            ?.let(binding.pager::setCurrentItem)
        val mediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(typeLabels[position])
        }
        // Attaching after the adapter is set lets the mediator create one tab per page.
        mediator.attach()
    }
}
