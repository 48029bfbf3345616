/*
 * Wraps the Throwable it receives in Resource.Error and hands it to the callback for a nullable
 * Bank list.
 */
package kr.zalnobex.me.idus.domain.myinfo.setting.account

import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.Bank

import resource.Resource

internal class GetBankListUseCaseExecute1(
    val callback: Function1<Resource<kotlin.collections.List<Bank>?>, Unit>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
