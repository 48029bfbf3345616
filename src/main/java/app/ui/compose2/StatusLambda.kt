/*
 * One-argument function whose arity selects one of two bodies. With arity 0, it places a stored
 * placeable shifted left by index. Otherwise, it handles an API result for a stored search-result
 * view model. It shows the chatbot and sends a keyword action when the status is OPEN, and hides
 * it when the status is CLOSE.
 */
package app.ui.compose2

import app.search.state.SearchResultAction
import androidx.databinding.ObservableBoolean
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import result.ApiResult
import app.bookmark.SearchResultViewModel

class StatusLambda(val index:Int, val arity: Int, val value:Any) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (arity) {
            0->{
                val placeable = value as androidx.compose.ui.layout.Placeable
                // placeRelative mirrors x in right-to-left layouts; for example, index 8 places at
                // x = -8 in a left-to-right layout.
                with(input as androidx.compose.ui.layout.Placeable.PlacementScope) { placeable.placeRelative(-index, 0) }
                Unit
            }
            else ->{
                // Any result other than Success is ignored, leaving the visibility flag unchanged.
                val result = value as SearchResultViewModel; val productListState = result.productState; val event = input as ApiResult<*>; when (event) {
                    is ApiResult.Success<*> -> {
                        val response = event.value as ChatbotStatusResponse
                        when (response.chatbotStatus) {
                            ChatbotStatus.OPEN -> {
                                // Visibility is set before the action is sent, and the action
                                // carries index along with the scheme.
                                productListState.isChatbotVisible.set(true)
                                result.sendAction(
                                    SearchResultAction.Keyword(
                                        response.scheme ?: "",
                                        index
                                    )
                                )
                            }
                            ChatbotStatus.CLOSE -> productListState.isChatbotVisible.set(false)
                        }
                    }
                    else -> Unit
                }
                // Both bodies return Unit.
                Unit
            }
        }

}
