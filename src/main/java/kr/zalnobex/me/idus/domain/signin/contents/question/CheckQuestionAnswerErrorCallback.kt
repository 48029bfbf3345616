/*
 * Converts a Throwable into a Resource.Error typed for AnswerResultResponse and forwards it to the
 * callback given in the constructor.
 */
package kr.zalnobex.me.idus.domain.signin.contents.question

import kr.zalnobex.me.idus.api.model.account.find.AnswerResultResponse

import resource.Resource

class CheckQuestionAnswerErrorCallback(private val callback: (Resource<AnswerResultResponse>) -> Unit) :
        Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
