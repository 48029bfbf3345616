/*
 * Abstract binding base holding the BrireToViewModel sheet data. A subclass binds it in
 * setSheetData, and the slot count goes straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.gift.point.BrireToViewModel;

public abstract class BaseSheetBinding extends ViewDataBinding {

	public BrireToViewModel sheetData;

	public BaseSheetBinding(Object bindingComponent, View view, int localFieldCount) {
		super(bindingComponent, view, localFieldCount);
	}

	public abstract void setSheetData(BrireToViewModel sheetData);
}
