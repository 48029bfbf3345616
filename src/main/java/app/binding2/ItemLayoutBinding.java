package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import app.filter.presenter.ExhibitionDetailData;

/**
 * Binding with a constraint root and one observable field slot.
 */
public abstract class ItemLayoutBinding extends n_2 {

    public ExhibitionDetailData layoutModel;

    public final ConstraintLayout rootLayout;

    public ItemLayoutBinding(f_2 component, View view, ConstraintLayout rootLayout) {
        super(component, view, 1);
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setLayoutModel(ExhibitionDetailData viewModel);
}
