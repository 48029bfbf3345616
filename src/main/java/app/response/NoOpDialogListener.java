/*
 * Dialog click handler whose branches for types 0 through 8 and the default all dismiss the
 * dialog. The type passed in therefore never changes what a click does, and every click closes the
 * dialog.
 */
package app.response;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
	public final int type;

	public NoOpDialogListener(int type) {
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
				dialog.dismiss();
				break;
			}
			case 5: {
				dialog.dismiss();
				break;
			}
			case 6: {
				dialog.dismiss();
				break;
			}
			case 7: {
				dialog.dismiss();
				break;
			}
			case 8: {
				dialog.dismiss();
				break;
			}
			default: {
				dialog.dismiss();
			}
		}
	}
}
