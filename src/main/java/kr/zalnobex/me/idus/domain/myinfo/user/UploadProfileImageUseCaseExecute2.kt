/*
 * Reads an ImageUploadInfo from a LegacySingleModel and reports its picPath as Resource.Success; a
 * null item goes to EmptyResultHelper.notifyEmpty instead.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.image.ImageUploadInfo
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class UploadProfileImageUseCaseExecute2(private val callback: (Resource<String>) -> Unit) : (LegacySingleModel<*>) -> Unit{
    override fun invoke(data: LegacySingleModel<*>) {
        (data.item as ImageUploadInfo?)?.let {
            // A null picPath still counts as success and is sent as an empty string.
            callback(Resource.Success(it.picPath ?: ""))
        } ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
