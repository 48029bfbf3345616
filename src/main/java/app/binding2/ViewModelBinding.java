package app.binding2;

import android.view.View;

import androidx.databinding.n_2;

import ui.item.LongIdItem;

/**
 * Abstract binding whose only bound value is a LongIdItem, set through setViewModel.
 */
public abstract class ViewModelBinding extends n_2 {
    public LongIdItem viewModel;

    public abstract void setViewModel(LongIdItem bVar);

    public ViewModelBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
