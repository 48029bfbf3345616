/*
 * Abstract binding that combines an included ActionButtonsBinding2 header, an included
 * TextItemBinding4 footer and a RecyclerView. It holds a SurveyProductViewModel in itemData for
 * subclasses that implement setList.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import survey.product.SurveyProductViewModel;

public abstract class ListBinding6 extends ViewDataBinding {
    public static final int idNone;

    public abstract void setList(SurveyProductViewModel viewModel);

    public final ActionButtonsBinding2 topHeader;

    public final TextItemBinding4 bottomFooter;

    public final RecyclerView list;

    public SurveyProductViewModel itemData;

    public ListBinding6(DataBindingComponent bindingComponent, View root, ActionButtonsBinding2 header, TextItemBinding4 commerceInfoView8, RecyclerView listView) {
        // Reserves four local observable field slots.
        super(bindingComponent, root, 4);
        this.topHeader = header;
        this.bottomFooter = commerceInfoView8;
        this.list = listView;
    }

    static {
        idNone = 0;
    }
}
