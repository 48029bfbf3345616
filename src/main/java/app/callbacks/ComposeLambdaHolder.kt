/*
 * One Function2 class stands in for many different callbacks: the kind fixed at construction picks
 * a branch, target carries that branch's object, and invoke reads its two arguments differently
 * for each kind. Most kinds treat first as a Composer and second as an Int of changed flags, and
 * either emit a screen from the target or skip its group. Other kinds are plain callbacks: a
 * WebView file-chooser request with a storage-permission check, a Kakao login result, and building
 * an order-detail model. Every cast is unchecked, so a target or argument of the wrong type throws
 * ClassCastException.
 */
package app.callbacks

import androidx.compose.ui.platform.LocalContext

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.compose.ui.Modifier
import app.anniversary.ui.ListItem
import app.compose.content.ThemedContentLambda
import app.coupon.compose.CouponTypeAlertViews
import app.delegate.ComposeSurface
import app.loyalty.stamp.LoyaltyStampScreen
import app.loyalty.stamp.StampScreen
import app.order.detail.OrderDetailUiModel
import product.detail.delivery.ProductDeliveryContainerItemViewModel
import app.shipping.ui.BottomSheetContent
import app.lantevik.content.ApplyContentLambda
import app.ui.creditcard.CreditCardScreens
import app.ui.creditcard.DPlusJoinBottomSheet
import app.viral.ui.ProductListScreen
import com.kakao.sdk.auth.model.OAuthToken
import home.sale.bestdeal.BestDealUnitSection
import kr.zalnobex.me.idus.presentation.common.compose.component.filter.QuickFilterBar
import dalvino.Button
import dalvino.IdsRectangleButtonSize
import kakao.share.KakaoLoginHelper
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReviewResponse
import kr.zalnobex.me.idus.presentation.cart.main.dialog.CartCheckShippingDepartureDialog
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.SaleScreen
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity

// Shared implementation of several two-argument callbacks; [kind] selects which one runs.
class ComposeLambdaHolder(
    private val kind: Int,
    private val target: Any?,
) : Function2<Any?, Any?, Any> {

    /**
     * mask is not stored, and only kind and target reach the primary constructor, so two holders
     * that differ only in mask behave the same.
     */
    constructor(mask: Int, kind: Int, target: Any?) : this(kind, target)

    /**
     * The result is Unit for every branch except kind 11, which returns an OrderDetailUiModel.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        return when (kind) {
            0 -> {
                val modifier = target as Modifier
                // second is ignored here, and the changed value comes from
                // recompose.ChangedFlags.update(1) instead. Kinds 1, 4, 15, 16 and 17 follow the
                // same pattern.
                ProgressIndicator(modifier, first as androidx.compose.runtime.Composer, recompose.ChangedFlags.update(1))
                Unit
            }
            1 -> {
                val alerts = target as List<*>
                CouponTypeAlertViews.showAlerts(alerts, first as androidx.compose.runtime.Composer, recompose.ChangedFlags.update(1))
                Unit
            }
            2 -> {
                val activity = target as LanteVikApplyActivity
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                // The lowest bit of changed and whether its low two bits differ from 2 are passed
                // to composer.o. When that returns false, the content is not emitted and
                // composer.skipToGroupEnd() runs instead. The same check appears in every branch that takes a
                // composer and a changed flag.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ComposeSurface(
                        null,
                        androidx.compose.runtime.internal.composableLambda(composer, 108346528, true, ApplyContentLambda(0, activity)),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val text = target as ListItem
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                // Worked example of the guard: changed = 6 gives 6 and 3 = 2, so the call is
                // shouldExecute(false, 0). changed = 3 gives shouldExecute(true, 1).
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ComposeSurface(
                        null,
                        androidx.compose.runtime.internal.composableLambda(composer, -1091810520, true, ThemedContentLambda(1, text)),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val component = target as f2.a1_2
                component.b(first as androidx.compose.runtime.Composer, recompose.ChangedFlags.update(1))
                Unit
            }
            5 -> {
                val viewModel = target as ProductDeliveryContainerItemViewModel
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ComposeSurface(
                        null,
                        androidx.compose.runtime.internal.composableLambda(composer, 1216707951, true, ThemedContentLambda(3, viewModel)),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val dialog = target as DPlusJoinBottomSheet
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Only the dialog's viewModel reaches the list composable, with a changed
                    // value of 0.
                    CreditCardScreens.creditCardList(dialog.viewModel, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // kind 7 has no branch: compose-runtime's own snapshotFlow apply-observer lambda (internal), merged in by R8.
            8 -> {
                val activity = target as FenvaTroActivity
                val filePathCallback = first as ValueCallback<Array<Uri>>
                val fileChooserParams = second as WebChromeClient.FileChooserParams
                // Both values are stored on the activity before the permission check, so they are
                // set whether the chooser opens at once or a permission request is launched.
                activity.filePathCallback = filePathCallback
                activity.fileChooserParams = fileChooserParams
                val permission = activity.storagePermission
                val permissionResult = androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                // 0 is PackageManager.PERMISSION_GRANTED, and any other result, such as denied
                // (-1), takes the launcher path.
                val granted = permissionResult == 0
                if (granted) {
                    activity.openFileChooser()
                } else {
                    // The same permission string that was checked is the one requested.
                    activity.storagePermissionLauncher.launch(permission)
                }
                Unit
            }
            // Kind 9 (ReceivedGiftDetailActivity's compiled composable surface body) has no branch: built by nothing.
            10 -> {
                val screen = target as LoyaltyStampScreen
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The stamp screen receives the screen's viewModel, null as its second
                    // argument and a changed value of 0.
                    StampScreen(screen.viewModel, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val response = target as OrderDetailResponse
                val reviewResponse = first as OrderDetailReviewResponse
                val metadata = second as OrderDetailMetadataResponse
                val items = reviewResponse.items
                // A null items list and an empty list both give a null reviewInfo. Otherwise only
                // the first item is used, and any further items are dropped.
                val mappings = items?.firstOrNull()
                OrderDetailUiModel(
                    orderDetailResponse = response,
                    reviewInfo = mappings,
                    metadataResponse = metadata,
                )
            }
            12 -> {
                val sdkTypeCallback = target as KakaoLoginHelper
                val token = first as OAuthToken?
                val throwable = second as Throwable?
                if (throwable != null) {
                    sdkTypeCallback.onFailure(throwable)
                } else {
                    if (token != null) {
                        // The token itself is not passed on; onSuccess takes no arguments.
                        sdkTypeCallback.onSuccess()
                    }
                }
                Unit
            }
            13 -> {
                val onClick = target as () -> Unit
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The button label is read from the Context supplied through LocalContext
                    // during composition, not from stringResource.
                    val emptyButtonText = composer.consume(LocalContext).getString(R.string.trial_campaign_available_empty_button)
                    // The target lambda becomes the button's click handler unchanged.
                    Button(emptyButtonText, IdsRectangleButtonSize.Large, null, null, false, onClick, composer, 48, 28)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val activity = target as DralaZaDetailActivity
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The activity's viewModel is passed straight to ProductListScreen with a
                    // changed value of 0.
                    ProductListScreen(activity.viewModel, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val viewModel = target as SaleViewModel
                SaleScreen(viewModel, first as androidx.compose.runtime.Composer, recompose.ChangedFlags.update(1))
                Unit
            }
            16 -> {
                val section = target as SaleUnit.BestDealUnit
                BestDealUnitSection(section, first as androidx.compose.runtime.Composer, recompose.ChangedFlags.update(1))
                Unit
            }
            17 -> {
                val quickFilter = target as SaleUnit.QuickFilterBarUnit
                QuickFilterBar(quickFilter, first as androidx.compose.runtime.Composer, recompose.ChangedFlags.update(1))
                Unit
            }
            // kind 18 has no branch: compose-runtime's own SnapshotStateObserver apply-observer lambda (internal), merged in by R8.
            else -> {
                // Every kind without its own branch lands here, including 7, 9, 18 and any
                // out-of-range value, and needs a CartCheckShippingDepartureDialog as target, or
                // the cast throws.
                val selected = target as CartCheckShippingDepartureDialog
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Both the dialog's viewModel and its onShowCalendarDialog callback are
                    // forwarded, so the sheet content can ask the dialog to show its calendar.
                    BottomSheetContent(selected.viewModel, selected.onShowCalendarDialog, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
