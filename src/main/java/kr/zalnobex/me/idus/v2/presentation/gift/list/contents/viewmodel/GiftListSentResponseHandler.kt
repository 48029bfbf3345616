package kr.zalnobex.me.idus.v2.presentation.gift.list.contents.viewmodel

import androidx.databinding.ObservableBoolean
import app.gift.list2.GiftListViewModel
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import util.hide
import result.ApiResult

/**
 * 보내진 선물내역 api 호출 결과를 처리하는 핸들러
 *
 * 로딩 상태를 해제하고, api 호출 결과가 성공인 경우 리스트 데이터를 갱신,
 * 실패인 경우에는 네트워크 상태를 업데이트한다. 이후 리스트 빈여부를 확인한다.
 *
 * */
internal class GiftListSentResponseHandler(private val viewModel: GiftListViewModel) :
    (ApiResult<GiftListResponse>) -> Unit {

    override fun invoke(response: ApiResult<GiftListResponse>) = with(viewModel) {
        (loadingState.b as ObservableBoolean).hide()
        (loadingState.a as ObservableBoolean).hide()
        // Both loading flags are hidden because either tab's request can be the one that was
        // showing a spinner; SUCCESS is then overridden only on Failure.
        networkStatus.set(NetworkStatus.SUCCESS)

        when (response) {
            is ApiResult.Success -> applyResponse(response.data)
            is ApiResult.Failure -> networkStatus.set(NetworkStatus.FAILURE)
            else -> Unit
        }

        // Runs for every result kind, so the empty state follows the current items even when the
        // update did not happen.
        (loadingState.c as ObservableBoolean).set(items.isEmpty())
    }
}
