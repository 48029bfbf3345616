/*
 * Abstract binding of one text label to a LabelViewModel, with one local field id reserved for an
 * observable the subclass may register.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import label.LabelViewModel;

public abstract class LabelBinding3 extends ViewDataBinding {
    public final AppCompatTextView label;
    public LabelViewModel viewModel;

    public LabelBinding3(DataBindingComponent f_2Var, View view, AppCompatTextView appCompatTextView) {
        super(f_2Var, view, 1);
        this.label = appCompatTextView;
    }

    public abstract void setViewModel(LabelViewModel labelViewModel);
}
