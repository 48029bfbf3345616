/*
 * Abstract binding for an SMS authentication panel with back, save, cancel and delete buttons, two
 * edit texts, an actions row and two text views, driven by an SmsAuthViewModel through setPanel.
 * The static inflate method inflates the layout without a parent and hands the root view to
 * PhoneAuthBinding. That class must be a concrete subclass, since it is constructed with new and
 * returned as this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import smsauth.SmsAuthViewModel;

public abstract class EditorBinding2 extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final AppCompatImageButton backButton;

    public final AppCompatButton saveButton;

    public final AppCompatButton cancelButton;

    public final AppCompatButton deleteButton;

    public final AppCompatEditText titleField;

    public final AppCompatEditText noteField;

    public final LinearLayoutCompat actionsLayout;

    public final AppCompatTextView countView;

    public final AppCompatTextView statusView;

    // variables
    public SmsAuthViewModel panel;

    static {
        layoutIndex = 0;
    }

    public EditorBinding2(DataBindingComponent bindingComponent,
            View root,
            AppCompatImageButton backButton,
            AppCompatButton saveButton,
            AppCompatButton cancelButton,
            AppCompatButton deleteButton,
            AppCompatEditText titleField,
            AppCompatEditText noteField,
            LinearLayoutCompat actionsLayout,
            AppCompatTextView countView,
            AppCompatTextView statusView) {
        // Five observable fields are tracked, which gives the base class five listener slots for
        // observables inside the view model.
        super(bindingComponent, root, 5);

        this.backButton = backButton;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.titleField = titleField;
        this.noteField = noteField;
        this.actionsLayout = actionsLayout;
        this.countView = countView;
        this.statusView = statusView;
    }

    public abstract void setPanel(SmsAuthViewModel panel);

    /** Inflates activity_sms_auth_panel (the v1 SmsAuthActivity's screen) into its PhoneAuthBinding implementation. */
    public static EditorBinding2 inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root unattached, so the
        // caller must add getRoot() to a window or container itself. The default
        // DataBindingComponent is passed explicitly to the subclass constructor.
        return new PhoneAuthBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_sms_auth_panel, null, false));
    }

}
