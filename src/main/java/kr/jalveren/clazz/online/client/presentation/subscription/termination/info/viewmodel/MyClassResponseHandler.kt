/*
 * Handles the user's class-list response for the termination info screen. A first class is turned
 * into a MyClassItem on the view model. An empty list or any non-success response starts the
 * trend-classes request instead. As a Function1, it is passed directly as the request's callback.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.info.viewmodel

import api.ApiResponse
import app.model.resizeImageUrl
import kr.jalveren.clazz.online.client.api.model.classroom.MyClass
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.model.Items
import myclass.MyClassItem

internal class MyClassResponseHandler(

    val viewModel: SubscriptionTerminationInfoViewModel

) : Function1<ApiResponse<Items<MyClass>, *>, Unit> {

    /**
     * Null lecture fields fall back to 0 or an empty string, so MyClassItem gets non-null lecture
     * values. Only the first item is used and any later ones are ignored.
     */
    override fun invoke(response: ApiResponse<Items<MyClass>, *>) {

        when (response) {

            is ApiResponse.Success -> {

                // a missing list ends here without loading trend classes
                val myClasses = response.data.items ?: return

                myClasses.getOrNull(0)?.run {

                    viewModel.myClassState.set(

                        MyClassItem(

                            id = id,

                            clazzId = lecture?.id ?: 0,

                            thumbUrl = (lecture?.thumbUrl).resizeImageUrl(ImageResolution.NORMAL) ?: "",

                            title = lecture?.title ?: "",

                            subject = lecture?.categoryName ?: "",

                            artistName = lecture?.artistName ?: "",

                            viewModel = viewModel

                        )

                    )

                } ?: viewModel.dependencies.requestExecutor.execute(TrendClassesResponseHandler(viewModel = viewModel))

            }

            else -> viewModel.dependencies.requestExecutor.execute(TrendClassesResponseHandler(viewModel = viewModel))

        }

    }

}
