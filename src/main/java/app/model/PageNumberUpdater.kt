/*
 * Keeps a TextView showing the 1-based number of the selected ViewPager page and ignores scroll
 * callbacks.
 */
package app.model

import android.widget.TextView
import androidx.viewpager.widget.ViewPager

class PageNumberUpdater(private val pageNumberView: TextView): ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffet: Float, positionOffsetPixels: Int) {
        // Does nothing
    }

    override fun onPageSelected(position: Int) {
        // Positions are 0-based, so the first page shows "1".
        val page = (position + 1).toString()
        pageNumberView.text = page
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Does nothing
    }
}
