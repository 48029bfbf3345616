/*
 * Supplies the main pager's pages from MainFragment.tabs, read live on each call, so changing that
 * list needs the adapter notified. Web view and category shop pages get arguments built from the
 * tab's URL or category id; every other type is created from its class through a no-argument
 * constructor. As a FragmentPagerAdapter it calls getItem only when no fragment under the page's
 * tag exists yet, the tag getFragmentAtIndex looks up.
 */
package kr.zalnobex.me.idus.presentation.main.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.categoryshop.view.CategoryShopFragment
import app.presentation.webview.WebViewFragment
import ui.event.MainTabItem

internal class MainPagerAdapter(fm: FragmentManager?, private val mainFragment: MainFragment) : FragmentPagerAdapter(fm!!) {
    override fun getCount(): Int {
        return mainFragment.tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val tabs: ArrayList<MainTabItem> = mainFragment.tabs
        val type: MainFragment.MainTabType = tabs[position].type
        return when (type) {
            MainFragment.MainTabType.WEBVIEW -> {
                val url: String = tabs[position].url
                val webViewFragment = WebViewFragment()
                val bundle = Bundle()
                bundle.putString("URL", url)
                webViewFragment.setArguments(bundle)
                return webViewFragment
            }
            // The category shop page is told not to show top navigation and gets "category_home"
            // as its page name.
            MainFragment.MainTabType.CATEGORY_SHOP -> {
                val categoryId: String = tabs[position].categoryId
                val categoryShopFragment = CategoryShopFragment()
                val bundle = Bundle()
                bundle.putString("category_shop_id", categoryId)
                bundle.putBoolean("is_show_top_navigation", false)
                bundle.putString("page_name", "category_home")
                categoryShopFragment.setArguments(bundle)
                return categoryShopFragment
            }
            else -> type.fragmentClass!!.newInstance()
        }
    }
}
