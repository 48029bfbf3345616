/*
 * Converts a Throwable into a Resource.Error typed for StepInformationResponse and forwards it to
 * the callback given in the constructor.
 */
package kr.zalnobex.me.idus.domain.signin.contents.question

import kr.zalnobex.me.idus.api.model.account.find.StepInformationResponse

import resource.Resource

class GetAccountQuestionListErrorCallback(private val callback: (Resource<StepInformationResponse>) -> Unit) :
        Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
