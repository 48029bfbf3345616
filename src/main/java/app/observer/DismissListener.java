package app.observer;

import android.content.DialogInterface;

import app.coupon10.CouponUiState;

import kr.zalnobex.me.idus.presentation.product.detail.view.AffiliateCouponBottomSheet;
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity;

/**
 * The type chooses the target's class: 0 means an AffiliateCouponBottomSheet and anything else
 * means a SolveViaDetailActivity. A target of the wrong class throws ClassCastException when
 * the dialog is dismissed.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ((AffiliateCouponBottomSheet) this.target).viewModel.couponState.update(CouponUiState.EmptyCouponState.instance);
                // Dismissing the sheet resets the coupon state to empty.
                return;
            default:
                ((SolveViaDetailActivity) this.target).linkedProductBottomSheet = null;
                return;
        }
    }
}
