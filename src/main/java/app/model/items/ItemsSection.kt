/*
 * Pairs an optional header view model with its list of product items.
 */
package app.model.items

import app.header.UnitHeaderViewModel
import app.myinfo.MyInformationProductItem

class ItemsSection(
        val header: UnitHeaderViewModel?,
        val items: List<MyInformationProductItem>
)
