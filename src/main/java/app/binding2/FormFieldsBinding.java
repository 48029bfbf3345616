/*
 * Declares the views of the find-email form and the abstract setViewModel hook, and creates the
 * concrete FormFieldsBindingImpl from a freshly inflated layout. The messageView field is itself a
 * nested binding, so its views are reached through it rather than directly. The view model sits in
 * the listener field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dorvezo.DorveZoViewModel;

/**
 * Base for a layout with an input field, submit button, nested message binding and two text views,
 * bound to a DorveZoViewModel.
 */
public abstract class FormFieldsBinding extends ViewDataBinding {
  public static final int dirtyIndex = 0;

  // views
  @NonNull
  public final AppCompatEditText inputField;
  @NonNull
  public final AppCompatButton submitButton;
  @NonNull
  public final ButtonBinding3 messageView;
  @NonNull
  public final AppCompatTextView titleView;
  @NonNull
  public final AppCompatTextView subtitleView;

  // variables
  @Nullable
  public DorveZoViewModel listener;

  public FormFieldsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull AppCompatEditText inputField,
      @NonNull AppCompatButton submitButton, @NonNull ButtonBinding3 messageView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView) {
    // Reserves two observed local field slots in ViewDataBinding's change-tracking machinery. The
    // concrete subclass decides what fills them.
    super(bindingComponent, view, 2);
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.messageView = messageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable DorveZoViewModel viewModel);

  /** Inflates fragment_find_email into its FormFieldsBindingImpl implementation. */
  public static FormFieldsBinding inflate(LayoutInflater inflater) {
    // The layout is inflated without a parent and is not attached, and the Impl constructor
    // receives the default DataBindingComponent. The caller must attach the returned root.
    return new FormFieldsBindingImpl(DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_find_email, null, false));
  }
}
