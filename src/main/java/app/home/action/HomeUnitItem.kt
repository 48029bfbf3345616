package app.home.action

import jt0.BaseItem

/**
 * An item of a home unit, the entries that a home template lists (see [TemplateItem2.productItemList]).
 */
typealias HomeUnitItem = BaseItem
