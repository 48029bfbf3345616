/*
 * Handles the subscription response by storing its lecture count and starting the class-list
 * request, which in turn may start the trend-classes request.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.info.viewmodel

import api.ApiResponse
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import kr.jalveren.clazz.online.client.domain.clazz.ClazzUseCase
import kr.jalveren.iduscommon.v2.api.model.Item

internal class SubscriptionLectureCountResponseHandler(

    val viewModel: SubscriptionTerminationInfoViewModel

) : Function1<ApiResponse<Item<SubscriptionItem>, *>, Unit> {

    override fun invoke(response: ApiResponse<Item<SubscriptionItem>, *>) {

        // This is issued before the success check, so the class-list request runs even when this
        // response failed.
        ClazzUseCase.getMyClass(viewModel.dependencies.userToken, MyClassResponseHandler(viewModel = viewModel))

        if (response is ApiResponse.Success) {

            viewModel.subscriptionLectureCount.set(response.data.item.lectureCount ?: 0)

        }

    }

}
