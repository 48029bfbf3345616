package app.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.list2.GiftListViewModel;

/**
 * Abstract binding with an included ActionBarBinding header and a RecyclerView. It holds a
 * GiftListViewModel, in the field named clickAction, for subclasses that implement setCategory,
 * and reserves six observable field slots.
 */
public abstract class RecyclerListBinding3 extends ViewDataBinding {
    public static final int idNone;

    public abstract void setCategory(GiftListViewModel viewModel);

    public final ActionBarBinding header;

    public final RecyclerView list;

    public GiftListViewModel clickAction;


    public RecyclerListBinding3(DataBindingComponent bindingComponent, View root, ActionBarBinding commerceInfoView8, RecyclerView listView) {
        super(bindingComponent, root, 6);
        this.header = commerceInfoView8;
        this.list = listView;
    }

    static {
        idNone = 0;
    }
}
