/*
 * Maps a LegacyListModel<Bank> onto a Resource for the callback by checking its state string first
 * and its items second.
 */
package kr.zalnobex.me.idus.domain.myinfo.setting.account

import helper.EmptyResultHelper

import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.Bank

import resource.Resource

internal class GetBankListUseCaseExecute2(
    val callback: Function1<Resource<List<Bank>?>, Unit>
) : Function1<LegacyListModel<Bank>, Unit> {
    override fun invoke(it: LegacyListModel<Bank>) {
        // The legacy API reports its outcome as a result string
        if (it.state == "success") {
            // Null and empty item lists both count as empty and are passed to
            // EmptyResultHelper.notifyEmpty.
            if (it.items.isNullOrEmpty()) {
                EmptyResultHelper.notifyEmpty(callback)
            } else {
                // The check just above has ruled out null, so the list is passed on as Success.
                callback.invoke(Resource.Success(it.items!!))
            }
        } else {
            // Any other state, including a differently cased "Success", becomes an Error whose
            // Throwable carries the model's message, which may itself be null.
            callback.invoke(Resource.Error(Throwable(it.message)))
        }
    }
}
