/*
 * Turns the trend-classes response into a TrendClassesState on the view model, mapping each Clazz
 * through ClassMapper. A failed response leaves the state untouched.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.info.viewmodel

import api.ApiResponse
import clazzmapper.ClassMapper
import kr.jalveren.clazz.online.client.api.model.Clazz
import trendclass.TrendClass
import trendclass.TrendClassesState

internal class TrendClassesResponseHandler(

    val viewModel: SubscriptionTerminationInfoViewModel

) : Function1<ApiResponse<Iterable<Clazz>, *>, Unit> {

    override fun invoke(response: ApiResponse<Iterable<Clazz>, *>) = when (response) {

        is ApiResponse.Success -> {

            viewModel.trendClassesState.set(

                TrendClassesState(

                    response.data.map { clazz ->

                        TrendClass(

                            clazzOverview = ClassMapper.map(clazz, viewModel, 4),

                            viewModel = viewModel

                        )

                    }.toMutableList().apply {

                        // Appends one entry with a null overview after the mapped classes, but
                        // only if there are any. Three classes give four entries, while an empty
                        // response stays an empty list.
                        if (isNotEmpty()) add(TrendClass(clazzOverview = null, viewModel = viewModel))

                    }, viewModel = viewModel

                )

            )

        }

        else -> Unit

    }

}
