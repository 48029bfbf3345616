/*
 * Function object that forwards a combined purchase option and membership result to the callback
 * as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.product.option

import purchase.PurchaseOptionAndMembership
import resource.Resource

private class PurchaseOptionSuccessCallback(val callback: (Resource<PurchaseOptionAndMembership>) -> Unit) :
  (PurchaseOptionAndMembership) -> Unit {
  override fun invoke(data: PurchaseOptionAndMembership) {
    callback(Resource.Success(data))
  }
}
