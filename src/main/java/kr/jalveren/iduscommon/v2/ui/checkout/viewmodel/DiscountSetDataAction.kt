/*
 * Copies a triple of discount values into the view model's observable fields and then completes at
 * once, so it can sit in an Rx chain without doing anything asynchronous.
 */
package kr.jalveren.iduscommon.v2.ui.checkout.viewmodel

import io.reactivex.Completable

internal class DiscountSetDataAction(private val viewModel: DiscountViewModel) : (Triple<Int?, Pair<Int, String?>, Pair<Int, String?>>) -> Completable {
    override fun invoke(triple: Triple<Int?, Pair<Int, String?>, Pair<Int, String?>>): Completable {
        // The first element is a bare nullable value; the second and third each split into a value
        // and an optional label.
        triple.let { (first, second, third) ->
            viewModel.firstValue.set(first)
            viewModel.secondValue.set(second.first)
            viewModel.secondLabel.set(second.second)
            viewModel.thirdValue.set(third.first)
            viewModel.thirdLabel.set(third.second)
        }
        return Completable.complete()
    }
}
