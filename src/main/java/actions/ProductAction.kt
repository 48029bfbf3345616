/*
 * Product events carrying a count; productUuid is a constructor parameter only, not a stored
 * property.
 */
package actions

import base.BaseEvent

sealed class ProductAction : BaseEvent() {

    class ProductAddAction(val count: Int, productUuid: String) : ProductAction()

    class ProductCountAction(val count: Int, productUuid: String) : ProductAction()
}
