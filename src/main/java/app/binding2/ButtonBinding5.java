/*
 * Holds one button and one text view for data binding, bound from a nullable dn1 value that is set
 * through setData.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.internal.ads.dn1;

public abstract class ButtonBinding5 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatTextView textView;

    @Nullable
    public dn1 data;

    /**
     * The 0 given to ViewDataBinding is its count of locally observed fields. Each view is stored
     * exactly as it is passed in.
     */
    public ButtonBinding5(DataBindingComponent bindingComponent, View root, AppCompatButton button, AppCompatTextView textView) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.textView = textView;
    }

    public abstract void setData(@Nullable dn1 data);
}
