/*
 * Dialog click handler keyed by type: type 4 leaves the dialog shown, and every other type,
 * including unlisted values, dismisses it.
 */
package app.response;

import android.content.DialogInterface;

public final class NavigationDismissListener implements DialogInterface.OnClickListener {
	public final int type;

	public NavigationDismissListener(int type) {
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
				dialog.dismiss();
				break;
			}
			case 4: {
				break;
			}
			default: {
				dialog.dismiss();
			}
		}
	}
}
