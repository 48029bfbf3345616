/*
 * Handles the result of loading the point dashboard for PointViewModel. On success it puts a
 * header row at the top of the view model's item list and shows the list. On error it logs the
 * exception and posts an error event. Loading updates are ignored.
 */
package kr.zalnobex.me.idus.presentation.myinfo.point.viewmodel

import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointDashBoard
import app.logging2.AppLog as ErrorLogger
import pointevent.PointEvent
import pointheader.PointHeaderItem
import resource.Resource
import kr.zalnobex.me.idus.v2.presentation.myinfo.point.viewmodel.PointViewModel

class PointViewModelLoadHeaderCallback(
    private val viewModel: PointViewModel
) : Function1<Resource<PointDashBoard>, Unit> {
    override fun invoke(response: Resource<PointDashBoard>) {
        when (response) {
            is Resource.Success -> {
                with(viewModel) {
                    // Inserted at index 0 so the header comes before any rows already in the list;
                    // a null amount shows as 0f.
                    items.add(0, PointHeaderItem(
                        availablePoint = response.data.a ?: 0f,
                        overduePoint = response.data.b ?: 0f,
                        lapsedPoint = response.data.c ?: 0f
                    ))
                    // A size of 1 means the header is the only row, so nothing is shown; e.g. with
                    // two point rows already present the size becomes 3 and ShowItems is posted.
                    if (items.size != 1) {
                        postEvent(PointEvent.ShowItems(items))
                    }
                }
            }
            is Resource.Loading -> {
                // ignore
            }
            is Resource.Error -> {
                with(viewModel) {
                    ErrorLogger.logError(response.error)
                    postEvent(PointEvent.ShowError(response.error))
                }
            }
        }
    }
}
