/*
 * Abstract binding base that holds a DetailModel and leaves its binding to a subclass's setDetail.
 * The constructor passes the local observable slot count straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import detail.DetailModel;

public abstract class BaseDetailBinding2 extends ViewDataBinding {

	public DetailModel detail;

	public BaseDetailBinding2(Object bindingComponent, View view, int localFieldCount) {
		super(bindingComponent, view, localFieldCount);
	}

	public abstract void setDetail(DetailModel detail);
}
