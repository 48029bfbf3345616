/*
 * Adapts an error callback into a Throwable handler that wraps each throwable in Resource.Error.
 */
package kr.zalnobex.me.idus.domain.magazine

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import resource.Resource

private class GetMagazinesUseCaseExecute1(private val callback: (Resource<Items<MagazineItem>>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
