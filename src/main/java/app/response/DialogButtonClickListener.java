/*
 * Dialog button handler whose behavior is picked by the type code given at construction: every
 * type, including unlisted values, dismisses the dialog except type 3, which leaves it shown.
 */
package app.response;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
	public final int type;

	public DialogButtonClickListener(int type) {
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
			case 5: {
				dialog.dismiss();
				break;
			}
			default: {
				dialog.dismiss();
			}
		}
	}
}
