/*
 * Abstract binding for a container holding a list and a toolbar, with a SearchResultItem stored in
 * the field named item.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import addresslist.SearchResultItem;

public abstract class ListToolbarBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public SearchResultItem item;
	public final LinearLayoutCompat container;
	public final RecyclerView list;
	public final Toolbar toolbar;

	public ListToolbarBinding(DataBindingComponent component, View root, LinearLayoutCompat container, RecyclerView list, Toolbar toolbar) {
		// Six local field slots are reserved for the observable fields that an implementation
		// registers.
		super(component, root, 6);
		this.container = container;
		this.list = list;
		this.toolbar = toolbar;
	}

	public abstract void setViewModel(SearchResultItem item);
}
