package kr.zalnobex.me.idus.v2.presentation.gift.list.contents.viewmodel

import androidx.databinding.ObservableBoolean
import app.gift.list2.GiftListViewModel
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import util.hide
import result.ApiResult

/**
 * 받은 선물내역 api 호출 결과를 처리하는 핸들러
 *
 * 로딩 상태를 해제하고, api 호출 결과가 성공인 경우 리스트 데이터를 갱신,
 * 실패인 경우에는 네트워크 상태를 업데이트한다. 이후 리스트 빈여부를 확인한다.
 *
 * */
internal class GiftListReceivedResponseHandler(
    private val viewModel: GiftListViewModel
) : (ApiResult<GiftListResponse>) -> Unit {

    override fun invoke(response: ApiResult<GiftListResponse>) = with(viewModel) {
        (loadingState.a as ObservableBoolean).hide()
        (loadingState.b as ObservableBoolean).hide()
        // Status is reset to SUCCESS first so that only a Failure result leaves FAILURE; any other
        // result keeps the earlier error cleared.
        networkStatus.set(NetworkStatus.SUCCESS)

        when (response) {
            is ApiResult.Success -> applyResponse(response.data)
            is ApiResult.Failure -> networkStatus.set(NetworkStatus.FAILURE)
            else -> Unit
        }

        // Checked after the when, so a failed call shows the empty state based on whatever items
        // were already loaded.
        (loadingState.c as ObservableBoolean).set(items.isEmpty())
    }
}
