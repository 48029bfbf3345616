/*
 * Routes view clicks to one of several screen actions, chosen by an integer kind, with the target
 * held as an untyped owner. Each instance keeps a fixed kind and owner. onClick casts owner to the
 * type that kind expects, so a kind paired with the wrong owner throws ClassCastException. Kinds
 * without a branch, such as 3 or negatives, fall to the last branch.
 */
package app.observer

import android.os.Build
import android.view.View
import app.category.recent.DismissClickListener
import app.logging2.AppLog
import app.message2.MessageListAdapter
import app.response.DialogClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView
import kr.zalnobex.me.idus.presentation.cart.main.minorder.MinOrderArtistListBottomSheetDialog
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.view.InfiniteViewPagerWithPreviewIndicator

class ClickDispatcher2(
    val kind: Int,
    val owner: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = owner as PurchaseOptionBottomSheet
                dialog.hide()
            }
            1 -> {
                val view = owner as PreviewHorizontalImageView
                // A missing or non-Int tag gives null, and the click is ignored.
                val position = v.tag as? Int
                if (position != null) {
                    view.onClickImageListener?.onImageClick(position)
                    view.setSelectedIndex(position)
                }
            }
            2 -> {
                val holder = owner as MessageListAdapter.MessageViewHolder
                val activity = holder.adapter.activity
                // No action is attached for the granted case: with the permission granted the click does nothing more.
                try {
                    // From API 33 the READ_MEDIA_IMAGES permission is checked; older versions
                    // check WRITE_EXTERNAL_STORAGE.
                    val permission = if (Build.VERSION.SDK_INT >= 33)
                        "android.permission.READ_MEDIA_IMAGES"
                    else "android.permission.WRITE_EXTERNAL_STORAGE"

                    val state = androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (state == 0) {
                        return
                    }
                    // When the system advises a rationale, a non-cancelable dialog is shown first,
                    // and the request is left to its positive button's listener.
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
                        builder.setMessage(R.string.id_permissionDialogDesc)
                        builder.setCancelable(false)
                        builder
                            .setPositiveButton(
                                R.string.id_permissionDialogOK,
                                DialogClickListener(2, activity)
                            )
                            .setNegativeButton(
                                R.string.id_permissionDialogCancle,
                                DismissClickListener(1)
                            )
                            .show()
                    } else {
                        val code = arrayOf(
                            if (Build.VERSION.SDK_INT >= 33)
                                "android.permission.READ_MEDIA_IMAGES"
                            else "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                        // The result comes back to the activity's onRequestPermissionsResult under
                        // request code 1212.
                        activity.requestPermissions(code, 1212)
                    }
                } catch (t: Exception) {
                    // Any exception from the check, dialog or request is logged, and the click
                    // ends without rethrowing.
                    AppLog.logError(t)
                }
            }
            // 3 (no branch; nothing builds it): OptionSelectorActivity's previous-page click.
            4 -> {
                val view = owner as InfiniteViewPagerWithPreviewIndicator
                // A null preview info or item list counts as size 0.
                val size = view.previewInfo?.mediaItemViewModels?.size ?: 0
                val position = view.binding.pager.currentItem - 1
                // Steps back one page, wrapping by the item count. With currentItem 5 and size 3,
                // position 4 gives page 1. A size of 0 selects page 0 and avoids a modulo by zero.
                view.setViewPagerCurrentItem(if (size == 0) 0 else position % size)
            }
            5 -> {
                (owner as Function0<*>).invoke()
            }
            6 -> {
                val dialog = owner as MinOrderArtistListBottomSheetDialog
                dialog.dismiss()
            }
            7 -> {
                val activity = owner as ReceivedGiftCardDetailActivity
                // commonDialog may be null, and then nothing is dismissed.
                val dialog = activity.commonDialog
                dialog?.dismiss()
            }
            else -> {
                (owner as TransformEmailTypeFragment).showExitDialog()
            }
        }
    }
}
