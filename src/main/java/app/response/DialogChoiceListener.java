/*
 * Dialog click handler that routes each click by type and casts target to the class that type
 * expects, so a mismatched pair fails with ClassCastException on click. Types 0 and 2 dismiss the
 * dialog, type 1 forwards the clicked index to a gift checkout view model without dismissing, and
 * any other type ends a sign-out screen with result 111.
 */
package app.response;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.databinding.ObservableField;

import java.util.List;

import kr.zalnobex.me.idus.legacy.message.MessageListActivity;
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.Option;
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity;
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity;
import option.OptionSelectorState;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
	public final int type;
	public final Object target;

	public DialogChoiceListener(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (type) {
			case 0: {
				MessageListActivity activity = (MessageListActivity) target;
				dialog.dismiss();
				activity.onConfirm();
				break;
			}
			case 1: {
				((GiftCheckoutActivity) target).getViewModel().onOptionSelected(which);
				break;
			}
			case 2: {
				OptionSelectorState state = (OptionSelectorState) target;
				// getOrNull gives null for an index outside the options. For example, which 3 on a
				// two-item list leaves the shown name empty and the selected option null.
				Option option = kotlin.collections.CollectionsKt.getOrNull((List<Option>) state.options, which);
				ObservableField<String> selectedName = state.selectedName;
				String name;
				if (option != null) {
					name = option.getOptionName();
				} else {
					name = null;
				}
				selectedName.set(name == null ? "" : name);
				state.setSelectedOption(option);
				dialog.dismiss();
				break;
			}
			default: {
				Activity activity = (SignOutActivity) target;
				activity.setResult(111);
				activity.finish();
			}
		}
	}
}
