/*
 * Shows the received and sent gift lists as two tabs of a pager. Launcher.start puts a
 * GiftListType extra in the intent, and that extra's ordinal picks the first page. onCreate first
 * inflates and sets the layout, then sets the pager adapter, then moves to the requested page, and
 * last attaches a TabLayoutMediator that labels each tab by its position.
 */
package kr.zalnobex.me.idus.presentation.gift.list.container

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.n_2

import app.binding2.TabPagerBinding

import com.google.android.material.tabs.TabLayoutMediator

import androidx.appcompat.app.AppCompatActivity as BaseCompatActivity

import evnezo.GiftListPagerAdapter

import kr.zalnobex.me.idus.R

class GiftListActivity : BaseCompatActivity() {

  /**
   * The extra key "gift_list_type" must match the key onCreate reads, or the screen opens on page
   * 0.
   */
  object Launcher {
    fun start(context: Context, listType: GiftListType) {
      val intent = Intent(context, GiftListActivity::class.java).apply {
        putExtra("gift_list_type", listType)
      }
      context.startActivity(intent)
    }
  }

  lateinit var binding: TabPagerBinding
  private val adapter = lazy { GiftListPagerAdapter(this) }
  /** The tabs in page order: one per GiftListType, following its ordinals. */
  val tabTypes = lazy { GiftListType.values().toList() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The lifecycle owner lets LiveData-backed bindings in the layout update only while this
    // activity is active.
    binding = (androidx.databinding.DataBindingUtil.inflate<TabPagerBinding>(layoutInflater, R.layout.activity_gift_list_container, null, false, null) as TabPagerBinding).apply {
      lifecycleOwner = this@GiftListActivity
    }
    setContentView(binding.root)

    binding.viewPager.adapter = GiftListPagerAdapter(this)
    (intent.getSerializableExtra("gift_list_type") as? GiftListType)?.let {
      // The ordinal is the page index, so RECEIVED opens page 0 and SENT opens page 1. A missing
      // or wrongly typed extra leaves the pager on page 0.
      binding.viewPager.currentItem = it.ordinal
    }

    // Position 0, which is RECEIVED's ordinal, gets the received label, and every other position
    // gets the sent label.
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
      tab.text = getString(
        if (position == GiftListType.RECEIVED.ordinal) R.string.received_gift else R.string.sent_gift
      )
    }.attach()
  }
}
