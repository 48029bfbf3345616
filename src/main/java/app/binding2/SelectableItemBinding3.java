/*
 * Abstract binding base for a selectable item shown as a title with a divider below or beside it.
 * It reserves no observed-field slots, and subclasses implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.state.SelectableItem;

public abstract class SelectableItemBinding3 extends ViewDataBinding {

	public SelectableItem item;
	public final View divider;
	public final AppCompatTextView title;

	public SelectableItemBinding3(DataBindingComponent Singleton, View Component, View Divider, AppCompatTextView Title) {
		super(Singleton, Component, 0);
		divider = Divider;
		title = Title;
	}

	public abstract void setItem(SelectableItem item);
}
