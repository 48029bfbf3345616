/*
 * Receives an Item wrapping a StepInformationResponse and hands one of its fields to the stored
 * callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.signin.contents.question

import kr.zalnobex.me.idus.api.model.account.find.StepInformationResponse
import kr.zalnobex.me.idus.api.model.base.Item

import resource.Resource

class GetAccountQuestionListSuccessCallback(private val callback: (Resource<StepInformationResponse>) -> Unit) :
        Function1<Item<StepInformationResponse>, Unit> {

    override fun invoke(items: Item<StepInformationResponse>) {
        // This reads the Item's value field, whereas the other Item-based callbacks shown read
        // data.
        callback(Resource.Success(items.value))
    }
}
