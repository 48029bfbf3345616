/*
 * Dialog button listener whose only effect is closing the dialog that was clicked.
 */
package app.observer;

import android.content.DialogInterface;

import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity;
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every branch ends in dismiss(), so neither type nor which (the button index) changes the
        // outcome.
        switch (this.type) {
            case 0:
                int defaultIndex = ProductDetailActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            case 1:
                int requestCode = PaymentCardListActivity.REQUEST_CODE;
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }

    /**
     * Shortcut constructor: the activity argument is not stored, and type is fixed at 0.
     */
    public DialogDismissClickListener(ProductDetailActivity productDetailActivity) {
        this.type = 0;
    }
}
