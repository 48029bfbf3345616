/*
 * Receives an Item wrapping an AnswerResultResponse and hands its data field to the stored
 * callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.signin.contents.question

import kr.zalnobex.me.idus.api.model.account.find.AnswerResultResponse
import kr.zalnobex.me.idus.api.model.base.Item

import resource.Resource

class CheckQuestionAnswerSuccessCallback(private val callback: (Resource<AnswerResultResponse>) -> Unit) :
        Function1<Item<AnswerResultResponse>, Unit> {

    override fun invoke(items: Item<AnswerResultResponse>) {
        // The Item wrapper is discarded here; only its data is delivered.
        callback(Resource.Success(items.data))
    }
}
