/*
 * Binds a ClickHintState to a single AppCompatButton: the button's text is the state's hint, and a
 * ClickHandler created with source id 1 routes taps back to this binding's onClick. The
 * constructor finds the root layout and the button through mapBindings, then calls invalidateAll.
 * The first executeBindings therefore sets both the listener and the text. Later setViewModel
 * calls refresh only the text.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hint.ClickHintState;
import callback.ClickHandler;
import home.state.ValidationState;
import textutils.TextBindingAdapter;

/**
 * Button bound to a hint state (the account question's choice, layout_account_question_item); clicks go through
 * ClickHandler to onClick, which hands the choice to the question's view model as its answer.
 */
public final class ClickableButtonBinding extends ItemViewModelBinding implements ClickHandler.ClickListener {

    /**
     * Bit 0x1 comes from setViewModel and 0x2 from invalidateAll. The -1 set in the constructor is
     * overwritten by invalidateAll before any binding runs.
     */
    public long dirtyFlags;

    // views
    public final AppCompatButton actionButton;
    public final ClickHandler clickListener;

    public ClickableButtonBinding(DataBindingComponent root, View view) {
        super(root, view, 0);

        dirtyFlags = -1;

        // Two views are expected: index 0 is the root ConstraintLayout and index 1 is the button.
        // Their tags are cleared after lookup.
        final Object[] objects = ViewDataBinding.mapBindings(root, view, 2, null, null);

        ((ConstraintLayout) objects[0]).setTag(null);
        actionButton = (AppCompatButton) objects[1];
        actionButton.setTag(null);

        setRootTag(view);
        clickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final ClickHintState viewModel = super.viewModel;
        String hint = null;

        long changed = 3 & dirtyFlags;

        if (changed != 0) {
            hint = viewModel != null ? viewModel.getHint() : null;
        }
        // The click listener depends on nothing in the view model, so it is attached only on a
        // full invalidation (0x2), such as the one after construction, and not on each
        // setViewModel.
        if ((dirtyFlags & 2L) != 0) {
            actionButton.setOnClickListener(clickListener);
        }
        // Flags 1, 2 or 3 all reach this step. With a null view model the button text is set to
        // null.
        if (changed != 0) {
            TextBindingAdapter.setText(actionButton, hint);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(final ClickHintState viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public void onClick(int sourceId) {
        final ClickHintState state = viewModel;
        if (state != null) {
            state.getPresenter().onEntityUpdated(new ValidationState.Invalid(state.getHint(), state.getCurrentClickCount().get()));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ClickHintState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
