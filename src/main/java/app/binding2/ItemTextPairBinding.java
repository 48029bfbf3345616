package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import app.labelvalue.LabelValue;

/**
 * Binding for two text views paired as one row, with no observable field slots.
 */
public abstract class ItemTextPairBinding extends n_2 {

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public LabelValue textPairModel;

    public ItemTextPairBinding(f_2 component, View view, AppCompatTextView firstText, AppCompatTextView secondText) {
        super(component, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setTextPairModel(LabelValue viewModel);
}
