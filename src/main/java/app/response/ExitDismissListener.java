/*
 * Dialog click handler keyed by type: types 0, 1, 2 and 4 dismiss the dialog, while type 3 and any
 * other value leave it shown.
 */
package app.response;

import android.content.DialogInterface;

public final class ExitDismissListener implements DialogInterface.OnClickListener {
	public final int type;

	public ExitDismissListener(int type) {
		this.type = type;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (type) {
			case 0: {
				dialog.dismiss();
				break;
			}
			case 1: {
				dialog.dismiss();
				break;
			}
			case 2: {
				dialog.dismiss();
				break;
			}
			case 3: {
				break;
			}
			case 4: {
				dialog.dismiss();
				break;
			}
			default: {
			}
		}
	}
}
