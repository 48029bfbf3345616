/*
 * Shows the contacts the signed-in user has sent messages to. onCreate binds the list view, its
 * item click listener and the empty view, then builds the adapter. It then requests
 * getMessageContacts on an IO thread and delivers the result on the main thread, with a loading
 * indicator shown from subscribe until the answer arrives. The subscription sits in
 * compositeDisposable, which onDestroy disposes, so a late response does not reach a finished
 * activity.
 */
package kr.zalnobex.me.idus.legacy.message

import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import base.BaseActivity
import app.api.services.ReviewApi
import app.response.MessageSendItemClickListener
import sendlist.MessageSendAdapter
import session.UserSession

class MessageSendListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_messagesendlist
    }

    private lateinit var listView: ListView
    private lateinit var adapter: MessageSendAdapter
    lateinit var emptyView: View
    lateinit var presenter: ReviewApi

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, the order dagger-android expects for activities.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        listView = findViewById<ListView>(R.id.ActMessageSendList_listView)!!
        listView.onItemClickListener = MessageSendItemClickListener(this)
        emptyView = findViewById<View>(R.id.ActMessageList_empty)!!

        // If the adapter cannot be built, onCreate shows the generic failure toast instead of
        // crashing.
        try {
            adapter = MessageSendAdapter(this)
            listView.adapter = adapter
        } catch (e: java.lang.Exception) {
            showError()
        }

        setupViews()

        // A missing session user gives an empty id through orEmpty rather than a null argument.
        val disposable = presenter.api.getMessageContacts(UserSession.getUserInfo()?.uuid.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .subscribe { response, throwable ->
                hideLoading()

                // Checks run in order: a transport failure comes first, then a server error shown
                // with its message (blank if absent). Only then is the item list handed to the
                // adapter. A null item leaves the list as it was.
                when {
                    throwable != null -> showError()
                    response.error != null -> showAlert(response.message ?: "")
                    else -> response.item?.let { adapter.setList(it) }
                }
            }
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        // Disposing first cuts off any pending response before the activity is torn down.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /** The toolbar's back view (tag "toMain") routes its clicks to handleClick. */
    private fun setupViews() {
        window.decorView.findViewWithTag<View>("toMain")?.setOnClickListener(this)
    }

    /** The generic failure message, shown when the list cannot be built or loaded. */
    private fun showError() = showToast(getString(R.string.idEr_App_Failure))

    /** The server's error message, with an OK button that only closes the dialog. */
    private fun showAlert(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.id_000_ok1, null)
            .show()
    }

    override fun handleClick(view: View) {
        // A view with no tag yields the string "null" here, so it matches no branch and is
        // ignored.
        when (view.tag.toString()) {
            "toMain" -> finish()
        }
    }
}
