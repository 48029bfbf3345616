/*
 * Abstract binding base with one name text view and a QuickProfileHeaderViewModel slot that
 * subclasses fill through setViewModel. It registers no observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;

public abstract class QuickProfileHeaderBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView nameView;

    /**
     * Null until assigned; this class never reads it.
     */
    public QuickProfileHeaderViewModel viewModel;

    public abstract void setViewModel(QuickProfileHeaderViewModel viewModel);

    public QuickProfileHeaderBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView nameView) {
        super(bindingComponent, root, 0);
        this.nameView = nameView;
    }
}
