package api.container

import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the survey categories of the user group [userGroupId] (the survey's category step calls the
 * container as a function). The request runs on the io scheduler and answers on the main thread
 * with a Result2 of the category page; clearing [compositeDisposable] cancels it.
 */
operator fun ApiContainer.invoke(
    userGroupId: Int,
    compositeDisposable: CompositeDisposable,
    callback: (Any?) -> Any?
) {
    compositeDisposable.add(
        apis.getSurveyCategories(userGroupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Nothing>(it)) })
    )
}
