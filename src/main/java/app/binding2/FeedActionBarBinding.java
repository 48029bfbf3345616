/*
 * Binds a ReactionItem to an action row with a like button and a comment button, redrawing only
 * what changed through a bit set of dirty flags. setModel and the three observable callbacks set
 * bits and request a rebind, and executeBindings snapshots and clears the bits under the lock
 * before pushing values into the views. Bit 1 tracks the model's isVisible state, 2 its subtitle,
 * 4 its title, 8 the model reference and 16 a full refresh from invalidateAll. Two reusable click
 * handlers hold the current model and send ReactionEvents to its actions when tapped.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import reaction.ReactionItem;
import reactionevents.ReactionEvent;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FeedActionBarBinding extends FeedActionBarBindingBase {
    /**
     * Created lazily in executeBindings and reused across rebinds; only its model field is
     * replaced on each pass.
     */
    public FeedActionBarBinding.LikeClickHandler likeHandler;
    public FeedActionBarBinding.CommentClickHandler commentHandler;
    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 16 before any binding
     * runs.
     */
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat actionRow;
    public final AppCompatTextView likeButton;
    public final AppCompatTextView commentButton;

    public FeedActionBarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views from root, which the private constructor reads by index
        // 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FeedActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0, 1 and 2, later filled by updateRegistration with
        // isVisible, subtitle and title.
        super(bindingComponent, root, 3);
        this.actionRow = (LinearLayoutCompat)bindings[0];
        this.actionRow.setTag(null);
        this.likeButton = (AppCompatTextView)bindings[1];
        this.likeButton.setTag(null);
        this.commentButton = (AppCompatTextView)bindings[2];
        this.commentButton.setTag(null);
        this.setRootTag(root);
        // Sets bit 16 so the first executeBindings applies the row style and drawables and reads
        // every model field.
        this.invalidateAll();
    }

    @Override
    public final void setModel(ReactionItem Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 8 is in every model mask (24, 25, 26, 28), so a new model refreshes all texts,
            // the liked state and both handlers.
            this.dirtyFlags |= 8L;
        }

        // Uses the same id that setVariable matches for this model.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Callback for observable slot 1 (subtitle); only fieldId 0 sets bit 2 and returns true, which
     * makes the library request a rebind.
     */
    public final boolean onCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }

        return false;
    }

    /**
     * Callback for observable slot 0 (isVisible); only fieldId 0 sets bit 1.
     */
    public final boolean onLikedChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving while views are updated set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ReactionItem model = this.model;
        boolean liked = false;
        CommentClickHandler commentClickHandler;
        LikeClickHandler likeClickHandler;
        CharSequence countText;
        CharSequence titleText;
        // 31 is every bit; when none is set all values stay null and none of the updates below
        // run.
        if ((31L & dirtyFlags) != 0L) {
            // 25 = 16|8|1: a full refresh, a new model or an isVisible change.
            // updateRegistration(0, ...) moves slot 0 to the new model's isVisible, or unregisters
            // it when the model is null.
            if ((25L & dirtyFlags) != 0L) {
                ObservableBoolean likedState;
                if (model != null) {
                    likedState = model.isVisible;
                } else {
                    likedState = null;
                }

                this.updateRegistration(0, likedState);
                if (likedState != null) {
                    liked = likedState.get();
                }
            }

            // 24 = 16|8: only a full refresh or a new model rewires the handlers; with a null
            // model both stay null and null is passed as each listener.
            if ((24L & dirtyFlags) != 0L && model != null) {
                commentClickHandler = this.commentHandler;
                if (commentClickHandler == null) {
                    commentClickHandler = new CommentClickHandler();
                    this.commentHandler = commentClickHandler;
                }

                commentClickHandler.model = model;
                likeClickHandler = this.likeHandler;
                if (likeClickHandler == null) {
                    likeClickHandler = new LikeClickHandler();
                    this.likeHandler = likeClickHandler;
                }

                likeClickHandler.model = model;
            } else {
                commentClickHandler = null;
                likeClickHandler = null;
            }

            // 26 = 16|8|2. Example: a subtitle change alone sets only bit 2, so 2&26 is nonzero
            // while 2&25 and 2&28 are zero, and just the comment button text is redrawn.
            if ((26L & dirtyFlags) != 0L) {
                ObservableField subtitle;
                if (model != null) {
                    subtitle = model.subtitle;
                } else {
                    subtitle = null;
                }

                this.updateRegistration(1, subtitle);
                if (subtitle != null) {
                    countText = (CharSequence)subtitle.get();
                } else {
                    countText = null;
                }
            } else {
                countText = null;
            }

            // 28 = 16|8|4: re-registers slot 2 to the model's title and reads its current text.
            if ((28L & dirtyFlags) != 0L) {
                ObservableField title;
                if (model != null) {
                    title = model.title;
                } else {
                    title = null;
                }

                this.updateRegistration(2, title);
                if (title != null) {
                    titleText = (CharSequence)title.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
        } else {
            titleText = null;
            commentClickHandler = null;
            likeClickHandler = null;
            countText = null;
        }

        // Row style and start drawables depend on no model value, so they are applied only on a
        // full refresh (bit 16).
        if ((16L & dirtyFlags) != 0L) {
            ViewBindingsKt.applyRowStyle(this.actionRow);
            AppCompatTextView likeButton = this.likeButton;
            CompoundDrawableStart.set(likeButton, R.drawable.selector_empathy, likeButton, 20);
            AppCompatTextView commentButton = this.commentButton;
            CompoundDrawableStart.set(commentButton, R.drawable.ic_comment, commentButton, 20);
        }

        if ((28L & dirtyFlags) != 0L) {
            // The title text goes on the like button; the subtitle value goes on the comment
            // button further down.
            TextBindingAdapter.setText(this.likeButton, titleText);
        }

        if ((25L & dirtyFlags) != 0L) {
            // The like button's selected state follows the liked value, which stays false when the
            // model or its isVisible is null.
            ViewBindingsKt.bindSelected(this.likeButton, null, liked);
        }

        if ((24L & dirtyFlags) != 0L) {
            // Both buttons get the throttled listener helper with a delay argument of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.likeButton, likeClickHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.commentButton, commentClickHandler);
        }

        if ((26L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.commentButton, countText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 16 is in every mask, so everything is redone.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isVisible, 1 subtitle, 2 title.
        switch (localFieldId) {
            case 0:
                return this.onLikedChanged(fieldId);
            case 1:
                return this.onCountChanged(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized(this) {
                        // Bit 4 feeds only mask 28, so a title change redraws just the like button
                        // text.
                        this.dirtyFlags |= 4L;
                        return true;
                    }
                }

                return false;
            default:
                return false;
        }
    }

    public static final class CommentClickHandler implements Function0 {
        public ReactionItem model;

        @Override
        public final Object invoke() {
            // The model here is the one assigned in executeBindings before this handler was
            // attached as the comment button's listener.
            this.model.actions.dispatch(ReactionEvent.CommentClicked.INSTANCE);
            return null;
        }
    }

    public static final class LikeClickHandler implements Function0 {
        public ReactionItem model;

        @Override
        public final Object invoke() {
            ReactionItem viewModel = this.model;
            // The value for LikeClicked is read from model.isVisible.b at click time, not from the
            // liked value captured during binding.
            viewModel.actions.dispatch(new ReactionEvent.LikeClicked(viewModel.isVisible.b));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding has no such variable.
        if (115 == variableId) {
            setModel((ReactionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
