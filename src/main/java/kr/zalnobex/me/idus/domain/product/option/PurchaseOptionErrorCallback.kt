/*
 * Function object that hands any Throwable to the callback unchanged, wrapped in Resource.Error.
 */
package kr.zalnobex.me.idus.domain.product.option

import purchase.PurchaseOptionAndMembership
import resource.Resource

private class PurchaseOptionErrorCallback(val callback: (Resource<PurchaseOptionAndMembership>) -> Unit) :
  (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    callback(Resource.Error(error))
  }

}
