/*
 * Shows the comment list of one target and lets the user post a new comment. onCreate reads the
 * target uuid, artist uuid and style from the intent or from saved state, builds the recycler view
 * around a shared comments list and starts the first load. Loading and writing go through use case
 * objects that receive the shared subscriptions container and a callback built with this activity,
 * and onDestroy disposes that container. The send tap checks the login session before anything
 * else and sets a result code for the caller.
 */
package kr.zalnobex.me.idus.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.login.view.LogInActivity;

import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;

import base.BaseActivity;
import injection.HasAndroidInjector;
import kr.jalveren.iduscommon.data.user.UserInfo;
import kr.zalnobex.me.idus.R;
import user.session.UserSession;
import util.KeyboardUtils;
import app.model.ViewBindingsKt;

public class CommentListActivity extends BaseActivity  implements HasAndroidInjector {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public kr.zalnobex.me.idus.activity.CommentAdapter commentAdapter;
    public ArrayList<kr.zalnobex.me.idus.data.product.ProductComment> comments;
    /**
     * Passed unchanged to the list use case on every load.
     */
    public int loadLimit = Integer.MAX_VALUE;
    /**
     * loadComments starts a request only while this is false and sets it to true before calling
     * the use case.
     */
    public boolean loading = false;
    public String targetUuid;
    public String artistUuid;
    /**
     * Passed to every list and write call together with targetUuid; read as 0 when the intent
     * lacks it.
     */
    public int style;

    public LinearLayout loadingView;
    public LinearLayout emptyView;
    public EditText commentInput;
    public UserInfo userInfo;
    public androidx.appcompat.app.AlertDialog dialog;

    // Subscriptions
    public final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    public kr.zalnobex.me.idus.v2.domain.comment.GetCommentListUseCase commentListLoader;
    public kr.zalnobex.me.idus.v2.domain.comment.WriteCommentUseCase commentWriter;
    public kr.zalnobex.me.idus.v2.domain.comment.UpdateCommentUseCase commentUpdater;
    public kr.zalnobex.me.idus.v2.domain.comment.DeleteCommentUseCase commentDeleter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called right after super.onCreate and before loadComments reads any use case field.
        ext.BooleanExt.inject(this);

        userInfo = UserSession.Companion.getUserInfo();
        comments = new ArrayList<>();

        // A fresh start reads the extras only when targetUuid is present, otherwise the three
        // values keep their defaults null, null and 0; a recreated activity reads the keys written
        // by onSaveInstanceState.
        String targetUuid = null;
        if (savedInstanceState == null) {
            boolean isNotNull = (getIntent() != null && getIntent().hasExtra("targetUuid"));
            if (isNotNull) {
                targetUuid = getIntent().getExtras().getString("targetUuid");
                this.targetUuid = targetUuid;
                artistUuid = getIntent().getExtras().getString("artistUuid");
                style = getIntent().getExtras().getInt("style");
            }
        } else {
            this.targetUuid = savedInstanceState.getString("targetUuid");
            artistUuid = savedInstanceState.getString("artistUuid");
            style = savedInstanceState.getInt("style");
        }

        loadingView = findViewById(R.id.itemsLoading);
        // A clickable overlay takes the touches, so views beneath it get no taps while loading
        // shows.
        loadingView.setClickable(true);

        // Setup runs only while recyclerView is unset, so the adapter and the first load are
        // created once per instance.
        if (recyclerView == null) {

            emptyView = findViewById(R.id.emptyView);
            ImageView image = findViewById(R.id.emptyImage);
            image.setImageResource(R.drawable.ic_logo_empty);
            TextView text = findViewById(R.id.emptyText);
            text.setText(getResources().getString(R.string.id_070_ReplyNone1));
            TextView reloadText = findViewById(R.id.emptyReload);
            reloadText.setVisibility(View.GONE);

            // This second list is the one handed to the adapter, so the comments field and the
            // adapter share it from here on.
            comments = new ArrayList<>();

            LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView = (RecyclerView) findViewById(R.id.itemsRecyclerView1);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(llm);
            commentAdapter = new kr.zalnobex.me.idus.activity.CommentAdapter(this, comments);
            recyclerView.setAdapter(commentAdapter);

            commentInput = (EditText) findViewById(R.id.ActProductPreview_edit_comment);

            loadComments();
        }
    }

    @Override
    public final void handleClick(View view) {
        // Views are told apart by tag; only send, reload and toMain are handled, and other views
        // are ignored.
        if (KeyboardUtils.hasTag(view, "send")) {
            try {
                if (UserSession.Companion.needsLogin()) {
                    LogInActivity.Starter.start(this, null);
                    return;
                }
            } catch (Exception e) {
                // If the session check itself throws, the screen closes with result -5555 instead
                // of sending.
                try {
                    setResult(-5555);
                    finish();
                } catch (final Exception exception) {
                    // do nothing
                }
                return;
            }
            // Set before the comment is checked, so the caller gets 5 even when the input is
            // empty.
            setResult(5);
            try {
                String comment = commentInput.getText().toString();
                // Only an exactly empty string is rejected; spaces alone are sent.
                if (!"".equals(comment)) {
                    showLoading(true);
                    // Posting into an empty list swaps the empty view for the list before the
                    // result comes back.
                    if (recyclerView.getVisibility() == View.GONE) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // edittext 초기화
                    commentInput.setText("");
                    // 키보드 사라지게 초기화
                    KeyboardUtils.hideKeyboard(commentInput);
                    // The input is cleared before this call, so the typed text survives only in
                    // the local comment passed here.
                    commentWriter.execute(style, targetUuid, comment, artistUuid, subscriptions, new base.WriteCommentCallback(this));
                } else {
                    Toast.makeText(this, getResources().getString(R.string.idEr_018_insertError1), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception er) {
                showLoading(false);
                logging.ErrorLogger.logException(er);
            }
        } else if (KeyboardUtils.hasTag(view, "reload")) {
            loadComments();
        } else if (KeyboardUtils.hasTag(view, "toMain")) {
            finish();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadComments() {
        try {
            if (!loading) {
                loading = true;
                showLoading(true);
                commentListLoader.execute(targetUuid, loadLimit, style, subscriptions, new base.GetCommentListCallback(this));
            }
        } catch (final Exception e) {
            logging.ErrorLogger.logException(e);
            showLoading(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_comment;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the keys that onCreate reads back when savedInstanceState is not null.
        outState.putString("targetUuid", this.targetUuid);
        outState.putString("artistUuid", this.artistUuid);
        outState.putInt("style", this.style);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes every disposable added to subscriptions, which every use case call in this
        // class receives.
        subscriptions.dispose();
    }

    /**
     * Row holder for a top-level comment; it keeps a bar view and a delete button that the reply
     * holder does not.
     */
    public static final class CommentViewHolder extends viewholder.BaseViewHolder {

        public final View bar;
        public final ImageView userImage;
        public final TextView userName;
        public final TextView createdAt;
        public final ImageButton deleteButton;

        public CommentViewHolder(View view) {
            super(view);
            bar = view.findViewById(R.id.ActPdtCmt_view_bar);
            userImage = view.findViewById(R.id.ActPdtCmt_img_user);
            userName = view.findViewById(R.id.ActPdtCmt_txt_user);
            createdAt = view.findViewById(R.id.ActPdtCmt_txt_cts);
            deleteButton = view.findViewById(R.id.listCommentView_txt_del);
            ImageButton replyButton = view.findViewById(R.id.listCommentView_txt_reply);
        }

    }

    /**
     * Row holder for a reply, looking up its user views under the reply row ids.
     */
    public static final class ReplyViewHolder extends viewholder.BaseViewHolder {

        public final ImageView userImage;
        public final TextView userName;
        public final TextView createdAt;

        public ReplyViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.ActPdtCmr_img_user);
            userName = view.findViewById(R.id.ActPdtCmr_txt_user);
            createdAt = view.findViewById(R.id.ActPdtCmr_txt_cts);
            ImageButton deleteButton = view.findViewById(R.id.listCommentView_txt_del);
            ImageButton replyButton = view.findViewById(R.id.listCommentView_txt_reply);
        }

    }

    /**
     * Shows or hides the loading overlay found in onCreate.
     */
    public final void showLoading(final boolean visible) {
        ViewBindingsKt.setVisible(loadingView, visible);
    }

    public DispatchingAndroidInjector<Object> injector;

    @Override
    public final DispatchingAndroidInjector getAndroidInjector() {
        return injector;
    }

}
