/*
 * Abstract binding that holds only a SearchResult2 view model; subclasses choose the local field
 * count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import searchresult.SearchResult2;

public abstract class PlainViewModelBinding extends ViewDataBinding {
	public SearchResult2 viewModel;

	public PlainViewModelBinding(Object component, View root, int localFieldCount) {
		super(component, root, localFieldCount);
	}

	public abstract void setViewModel(SearchResult2 viewModel);
}
