/*
 * Abstract data binding for fragment_transform_email_type. It exposes an action button, two edit
 * texts, a title, an included ButtonBinding3 and three image views, plus an EmailSignUpViewModel
 * variable that the EditFormBindingImpl subclass sets through setModel. inflate creates that
 * subclass from the layout without a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.signup.EmailSignUpViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public final AppCompatButton actionButton;
    public final ButtonBinding3 contactInclude;
    public final AppCompatEditText stateInput;
    public final AppCompatEditText zipCodeInput;
    public EmailSignUpViewModel detailModel;
    public final AppCompatTextView dialogTitle;
    public final AppCompatImageView optionalMark;
    public final AppCompatImageView requiredMark;
    public final AppCompatImageView subjectIcon;

    static {
        DEFAULT_FLAG = 0;
    }

    public EditFormBinding(DataBindingComponent bindingComponent, View view, AppCompatButton appCompatButton, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatTextView appCompatTextView, ButtonBinding3 artistHeaderInclude, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3) {
        // Seven observable slots are reserved for the subclass's field registrations.
        super(bindingComponent, view, 7);
        // Argument order matters to subclasses: the first edit text becomes stateInput and the
        // second zipCodeInput, and the three images become requiredMark, optionalMark and
        // subjectIcon, in that order.
        this.actionButton = appCompatButton;
        this.stateInput = appCompatEditText;
        this.zipCodeInput = appCompatEditText2;
        this.dialogTitle = appCompatTextView;
        this.contactInclude = artistHeaderInclude;
        this.requiredMark = appCompatImageView;
        this.optionalMark = appCompatImageView2;
        this.subjectIcon = appCompatImageView3;
    }

    public abstract void setModel(EmailSignUpViewModel emailSignUpViewModel);

    /** Inflates fragment_transform_email_type into its EditFormBindingImpl implementation. */
    public static EditFormBinding inflate(LayoutInflater inflater) {
        return new EditFormBindingImpl(DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_transform_email_type, null, false));
    }
}
