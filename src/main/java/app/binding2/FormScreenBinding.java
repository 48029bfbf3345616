/*
 * Declares the sign-up form's views, from inputs, icons and toggle buttons to input layouts, texts
 * and a divider, plus a nullable SignUpViewModel in the listener field. The constructor copies
 * each passed view into the final field of the same name. The static inflate method builds the
 * concrete FormScreenBindingImpl over a newly inflated layout. Views marked @Nullable can arrive
 * as null, so code that touches them must check first.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import signup.viewmodel.SignUpViewModel;

public abstract class FormScreenBinding extends ViewDataBinding {
  public static final int dirtyIndex = 0;

  // views
  @NonNull
  public final AppCompatButton actionButton;
  @NonNull
  public final AppCompatEditText firstInput;
  @NonNull
  public final AppCompatEditText secondInput;
  /**
   * From here through sixthInput the inputs are nullable, unlike the first two, so each must be
   * null-checked before use.
   */
  @Nullable
  public final AppCompatEditText thirdInput;
  @Nullable
  public final AppCompatEditText fourthInput;
  @Nullable
  public final AppCompatEditText fifthInput;
  @Nullable
  public final AppCompatEditText sixthInput;
  @NonNull
  public final AppCompatImageView firstIcon;
  @NonNull
  public final AppCompatImageView secondIcon;
  @NonNull
  public final AppCompatImageView thirdIcon;
  @NonNull
  public final AppCompatImageView fourthIcon;
  @NonNull
  public final AppCompatImageView fifthIcon;
  @NonNull
  public final ConstraintLayout container;
  @Nullable
  public final AppCompatToggleButton firstToggle;
  @Nullable
  public final AppCompatToggleButton secondToggle;
  @NonNull
  public final AppCompatToggleButton thirdToggle;
  @NonNull
  public final AppCompatToggleButton fourthToggle;
  @NonNull
  public final AppCompatToggleButton fifthToggle;
  @NonNull
  public final AppCompatToggleButton sixthToggle;
  @Nullable
  public final AppCompatToggleButton seventhToggle;
  @NonNull
  public final AppCompatToggleButton eighthToggle;
  @Nullable
  public final AppCompatToggleButton ninthToggle;
  @Nullable
  public final AppCompatToggleButton tenthToggle;
  @Nullable
  public final AppCompatToggleButton eleventhToggle;
  /**
   * Both TextInputLayout fields are nullable, so any hint or error change on them needs a null
   * check.
   */
  @Nullable
  public final TextInputLayout firstLayout;
  @Nullable
  public final TextInputLayout secondLayout;
  @Nullable
  public final AppCompatToggleButton twelfthToggle;
  @Nullable
  public final AppCompatTextView firstText;
  @NonNull
  public final AppCompatTextView secondText;
  @Nullable
  public final AppCompatTextView thirdText;
  /**
   * The divider is typed as a plain View and may be null.
   */
  @Nullable
  public final View divider;

  // variables
  @Nullable
  public SignUpViewModel listener;

  /**
   * Takes every view explicitly, and arguments must follow the parameter order exactly. Many
   * neighbouring parameters share a type, so a swapped argument would still compile.
   */
  public FormScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatEditText firstInput,
      @NonNull AppCompatEditText secondInput, @Nullable AppCompatEditText thirdInput,
      @Nullable AppCompatEditText fourthInput, @Nullable AppCompatEditText fifthInput,
      @Nullable AppCompatEditText sixthInput, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull AppCompatImageView fourthIcon, @NonNull AppCompatImageView fifthIcon,
      @NonNull ConstraintLayout container, @Nullable AppCompatToggleButton firstToggle,
      @Nullable AppCompatToggleButton secondToggle, @NonNull AppCompatToggleButton thirdToggle,
      @NonNull AppCompatToggleButton fourthToggle, @NonNull AppCompatToggleButton fifthToggle,
      @NonNull AppCompatToggleButton sixthToggle, @Nullable AppCompatToggleButton seventhToggle,
      @NonNull AppCompatToggleButton eighthToggle, @Nullable AppCompatToggleButton ninthToggle,
      @Nullable AppCompatToggleButton tenthToggle,
      @Nullable AppCompatToggleButton eleventhToggle, @Nullable TextInputLayout firstLayout,
      @Nullable TextInputLayout secondLayout, @Nullable AppCompatToggleButton twelfthToggle,
      @Nullable AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @Nullable AppCompatTextView thirdText,
      @Nullable View divider) {
    // Registers 20 observed local fields with ViewDataBinding, which gives the subclass that many
    // slots for tracking observable values.
    super(bindingComponent, view, 20);
    this.actionButton = actionButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.container = container;
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
    this.thirdToggle = thirdToggle;
    this.fourthToggle = fourthToggle;
    this.fifthToggle = fifthToggle;
    this.sixthToggle = sixthToggle;
    this.seventhToggle = seventhToggle;
    this.eighthToggle = eighthToggle;
    this.ninthToggle = ninthToggle;
    this.tenthToggle = tenthToggle;
    this.eleventhToggle = eleventhToggle;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.twelfthToggle = twelfthToggle;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  /** Inflates fragment_sign_up_form into its FormScreenBindingImpl implementation. */
  public static FormScreenBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result. The Impl receives the default
    // DataBindingComponent, and the caller must attach the returned root.
    return new FormScreenBindingImpl(DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_sign_up_form, null, false));
  }
}
