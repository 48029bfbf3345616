/*
 * Makes every grid item take exactly one span, whatever its position.
 */
package app.model

import androidx.recyclerview.widget.GridLayoutManager

class FullSpanSizeLookup: GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = 1
}
