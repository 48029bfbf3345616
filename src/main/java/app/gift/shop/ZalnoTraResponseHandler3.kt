/*
 * Turns one API result for a template slot into list items and swaps them into the view model's
 * list. Each handler is a function of ApiResult, fixed at construction to one response kind and
 * one TemplateState. On success, invoke casts the payload to the matching response type, builds a
 * parent item with its children, and hands it to viewModel.replaceItem. On any other result it
 * calls replaceWithLoading for the same request. The anniversary path also logs impressions and
 * calls setFalse on the loading flag of occasion-target-gift items.
 */
package app.gift.shop

import android.text.SpannableStringBuilder
import app.anniversary.AnniversaryItem
import app.anniversary.RegisterItem
import app.chat.ui.ChatItem as AnniversaryListItem
import app.util3.TextUtils2
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.filter.TemplateState
import app.model.DecoratedStringFormatter
import dornebex.ZalvoRo
import dornebex.ZalvoRoListItem
import dornebex.OccasionTreeItem
import dornebex.SeeMoreItem
import productlist.ItemViewModel as OccasionTargetGiftItem
import result.ApiResult
import kr.zalnobex.me.idus.api.model.anniversary.LabelType
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelThemeResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraAnniversaryResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel

// responseKind 0 handles an occasion theme response, any other value an anniversary response.
class ZalnoTraResponseHandler3(
    val responseKind: Int,
    val request: TemplateState,
    val viewModel: ZalnoTraViewModel,
) : (ApiResult<*>) -> Unit {

    /**
     * Dispatch is by responseKind first and result type second, so a payload of the wrong type for
     * the kind fails at the cast.
     */
    override fun invoke(result: ApiResult<*>) {
        when (responseKind) {
            0 -> when (result) {
                is ApiResult.Success -> {
                    // The cast throws ClassCastException if data is not a CalleRelThemeResponse.
                    val data = result.data as CalleRelThemeResponse
                    val calculator = viewModel.itemCalculator
                    val requestRef = request
                    val occasionId = data.occasionId
                    val description = requestRef.templateUuid ?: ""
                    val info = data.information ?: emptyList()
                    val sb = SpannableStringBuilder()
                    // Information entries are joined with no separator into one spannable, each
                    // mapped through DecoratedStringFormatter(false); null information yields an
                    // empty builder.
                    info.joinTo(sb, separator = "", transform = DecoratedStringFormatter(false))
                    val position = requestRef.position
                    // A missing occasionId becomes -1L here and in every theme and see-more item,
                    // so all children carry the same id as their parent.
                    val headerParent = OccasionTreeItem(
                        requestRef,
                        occasionId ?: -1L,
                        data.title ?: "",
                        TextUtils2.parseColor(data.color ?: "", null),
                        description,
                        sb,
                        data.buttonLabel ?: "",
                        position,
                        viewModel
                    )
                    // Each theme gets its index in the full list, not its index within a row; a
                    // null list yields no themes.
                    val themes = data.brireNor?.mapIndexed { index, theme ->
                        ZalvoRo(
                            index,
                            requestRef.position,
                            occasionId ?: -1L,
                            theme.themeId ?: "",
                            theme.title ?: "",
                            theme.imageUrls?.firstOrNull() ?: "",
                            viewModel
                        )
                    } ?: emptyList()
                    val items = ArrayList<Any>()
                    // Themes are grouped into rows of four, so 10 themes become rows of 4, 4 and
                    // 2, giving three ZalvoRoListItem entries.
                    items.addAll(themes.chunked(4).map {
                        ZalvoRoListItem(it)
                    })
                    // The see-more item goes after the last row and only when hasNext is true;
                    // null counts as false.
                    if (data.hasNext.toBooleanOrFalse()) {
                        items.add(SeeMoreItem(occasionId ?: -1L, requestRef.position, calculator.gridProductWidth, viewModel))
                    }
                    // Clearing first makes the children exactly the rows plus the optional
                    // see-more item, whatever the new parent started with.
                    headerParent.children.clear()
                    headerParent.children.addAll(items)
                    viewModel.replaceItem(headerParent)
                }

                else -> viewModel.replaceWithLoading(request)
            }

            else -> when (result) {
                is ApiResult.Success -> {
                    val data = result.data as ZalnoTraAnniversaryResponse
                    val reqRef = request
                    val longPos = reqRef.position
                    // The last two flags differ on null: a null status gives false for TAKE but
                    // true for "not NONE".
                    val items = data.items?.mapIndexed { idx, raw ->
                        AnniversaryItem(
                            idx,
                            longPos,
                            raw.referenceId ?: 0L,
                            raw.occasionId,
                            raw.referenceType ?: "",
                            raw.date ?: "",
                            raw.title ?: "",
                            raw.imageUrl ?: "",
                            raw.remainDayLabel?.label ?: "",
                            viewModel,
                            raw.remainDayLabel?.type == LabelType.HIGHLIGHT,
                            raw.referenceType == "FRIEND_BIRTHDAY",
                            raw.notificationStatus == NotificationStatus.TAKE,
                            raw.notificationStatus != NotificationStatus.NONE
                        )
                    } ?: emptyList()
                    // RegisterItem is appended only after at least one card, so an empty or null
                    // item list gives no children at all.
                    val mutableItems = ArrayList<Any>(items)
                    if (mutableItems.isNotEmpty()) {
                        mutableItems.add(RegisterItem(reqRef.position, viewModel))
                    }
                    val title = data.title ?: ""
                    val label = data.label ?: ""
                    viewModel.replaceItem(AnniversaryListItem(reqRef, title, label, mutableItems, viewModel))
                    // Only the cards are logged (no RegisterItem), as the listed anniversary records the view model logs.
                    viewModel.logAnniversaryImpressions(reqRef, data.items.orEmpty().map {
                        // This AnniversaryItem is the fully qualified one and takes the raw
                        // fields, so nulls are passed on rather than replaced with fallbacks.
                        anniversarylist.AnniversaryItem(it.referenceId, it.referenceType, it.title, it.date, it.occasionId)
                    })
                    val targetCategory = ZalnoTraTemplateType.OCCASION_TARGET_GIFT
                    // Items whose template type matches but which are not OccasionTargetGiftItem
                    // are skipped by the safe cast.
                    viewModel.items.forEach { item ->
                        if (item.template?.type == targetCategory) {
                            (item as? OccasionTargetGiftItem)?.isLoading?.setFalse()
                        }
                    }
                }

                else -> {
                    // On failure an empty impression list is logged before the slot goes back to
                    // loading.
                    viewModel.logAnniversaryImpressions(request, emptyList())
                    viewModel.replaceWithLoading(request)
                }
            }
        }
    }
}
