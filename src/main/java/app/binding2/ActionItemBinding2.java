/*
 * Binds a comment row to a comment view model: a picture, a name, the text and a delete button.
 * setViewModel and invalidateAll record what changed in dirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those flags under the same lock and pushes the model's
 * values into the views. Whether the delete button shows depends on both getShowDeleteButton and
 * isDeletable, and its click runs a ProfileClickAction that posts a delete-button event for the
 * bound comment.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.comment.CommentContentItem;
import app.comment.CommentContentItemViewModel;
import comment.CommentAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ActionItemBinding2 extends AbstractItemBinding {
    /**
     * One instance is reused across binds; executeBindings points its value at the current view
     * model instead of building a new listener each time.
     */
    public ProfileClickAction profileClickAction;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind; bits 4 and 8 are set only inside
     * executeBindings, to record whether getShowDeleteButton was false or true.
     */
    public long dirtyFlags;

    public ActionItemBinding2(View root, AppCompatImageButton btnButton, AppCompatImageView imgView, AppCompatTextView title, AppCompatTextView subtitle8, DataBindingComponent bindingComponent) {
        super(root, btnButton, imgView, title, subtitle8, bindingComponent);
    }

    /** The row as the mapper inflates it (item_comment): picture 1, name 2, text 3, delete button 4. */
    public ActionItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps 5 slots from the root view; slot 0 is cleared of its tag like the others but is not
        // kept in a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, (AppCompatImageButton) bindings[4], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], bindingComponent);
        // Clears the tags on all five mapped views before setRootTag puts this binding's own tag
        // on the root.
        for (int i = 0; i < 5; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass writes every view even if setViewModel is
        // never called.
        invalidateAll();
    }

    @Override
    public final void setViewModel(CommentContentItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Uses the same variable id that setVariable accepts, so observers of this binding learn
        // that the model changed.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String name;
        String text = null;
        ProfileClickAction action;
        String profileUrl;
        boolean deleteVisible = false;
        boolean owner;
        long dirtyFlag;

        synchronized(this) {
            dirtyFlag = this.dirtyFlags;
            // Snapshot and clear under the lock: a setViewModel arriving during the rest of this
            // method sets fresh bits and triggers another pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        // The stored item is cast to the view model type, so a CommentContentItem of any other
        // type fails here with a ClassCastException.
        CommentContentItemViewModel commentViewModel = (CommentContentItemViewModel) this.viewModel;

        // A new model (1) or a full rebind (2) refreshes every view; with neither bit set, nothing
        // below writes to a view.
        long modelDirty = dirtyFlag & 3L;
        if (modelDirty != 0L) {
            if (commentViewModel != null) {
                text = commentViewModel.getText();
                profileUrl = commentViewModel.getProfileImageUrl();
                action = this.profileClickAction;
                if (action == null) {
                    action = new ProfileClickAction();
                    this.profileClickAction = action;
                }

                action.value = commentViewModel;
                name = commentViewModel.getName();
                owner = commentViewModel.getShowDeleteButton();
            } else {
                // With no model the views get null text, a null image URL and no click action, and
                // the delete button is hidden.
                owner = false;
                profileUrl = null;
                action = null;
                name = null;
            }

            if (modelDirty != 0L) {
                if (owner) {
                    // Example: getShowDeleteButton true sets bit 8, so isDeletable is read below;
                    // false sets bit 4, and deletable stays false without calling isDeletable.
                    dirtyFlag |= 0x8L;
                } else {
                    dirtyFlag |= 0x4L;
                }
            }
        } else {
            owner = false;
            action = null;
            name = null;
            profileUrl = null;
        }

        // the delete button is only shown when the comment allows it and is deletable
        boolean deletable = (dirtyFlag & 8L) != 0L && commentViewModel != null ? commentViewModel.isDeletable() : false;

        long bindDirty = dirtyFlag & 3L;
        if (bindDirty != 0L && owner) {
            deleteVisible = deletable;
        }

        if (bindDirty != 0L) {
            // A null URL still reaches loadImage, with the empty-logo drawable passed in both
            // drawable slots.
            ViewBindingsKt.loadImage(this.imageView, profileUrl, "center_crop", DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), true);
            ViewBindingsKt.bindVisibility(this.imageButton, deleteVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageButton, action);
            TextBindingAdapter.setText(this.titleText, name);
            TextBindingAdapter.setText(this.subtitleText, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True between any setViewModel or invalidateAll and the next executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so a pending bit 1 is replaced by 2, which still refreshes
            // every view.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so a field change never schedules a rebind.
        return false;
    }

    /**
     * Click callback for the delete button; invoke returns null as its Function0 result.
     */
    public static final class ProfileClickAction implements Function0 {
        public CommentContentItem value;

        @Override
        public final Object invoke() {
            // value is set by executeBindings before the listener is attached and must be a
            // CommentContentItemViewModel. invoke sends a ClickDeleteButton event to the model's
            // event notifier, carrying the comment id and whether the comment is a reply.
            CommentContentItemViewModel item = (CommentContentItemViewModel) value;
            item.getEventNotifier().onEntityUpdated(new CommentAction.ClickDeleteButton(item.getCommentId(), item.isReply()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false, telling the caller that
        // this binding did not take the variable.
        if (115 == variableId) {
            setViewModel((CommentContentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
