/*
 * Sends on/off requests for an alarm and for its research flag as the two Boolean observers
 * receive values, then mirrors the outcome into openAlarm and posts it on the event bus. Both
 * paths end in updateAlarmState, which saves the old checked value to previousChecked, stores the
 * new one and moves alarmCount by one. alarmId and openAlarm must be set before either observer
 * fires.
 */
package kr.jalveren.clazz.online.client.ui.alarm.viewmodel

import alarmapi.AlarmApi
import alarmcompletion.AlarmCompletion
import alarmcompletion.ResearchCompletion
import alarmevent.AlarmStateChanged
import alarmmodel.HomeDataProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class OpenAlarmViewModel(val api: AlarmApi) : ViewModel() {


    var alarmId: Int? = null
    lateinit var openAlarm: HomeDataProvider
    val alarmStateObserver = Observer<Boolean> { checked -> toggleAlarm(checked) }
    val researchStateObserver = Observer<Boolean> { checked -> toggleResearch(checked) }
    private val disposables = CompositeDisposable()

    private fun toggleAlarm(isOn: Boolean) {
        // turnOffAlarm gives a Completable, so toSingleDefault makes it a Single like the turn-on
        // branch; a null alarmId leaves completable null and no request is sent.
        val completable = when (isOn) {
            true -> {
                alarmId?.let {
                    api.turnOnAlarm(it)
                }
            }
            false -> {
                alarmId?.let {
                    api.turnOffAlarm(it).toSingleDefault(AlarmCompletion())
                }
            }
        }

        // The callback and the error handler run on the main thread. A success sets the state asked for; a failure
        // sets it from previousChecked, with null counting as false.
        completable?.let { single ->
            disposables.add(single.observeOn(AndroidSchedulers.mainThread()).doOnSuccess {
                updateAlarmState(isOn)
            }.subscribe({ }, { updateAlarmState(openAlarm.previousChecked == true) }))
        }
    }

    private fun toggleResearch(isOn: Boolean) {
        val completable = when (isOn) {
            true -> {
                alarmId?.let {
                    api.turnOnResearch(it)
                }
            }
            false -> {
                alarmId?.let {
                    api.turnOffResearch(it).toSingleDefault(ResearchCompletion())
                }
            }
        }

        completable?.let { single ->
            disposables.add(single.observeOn(AndroidSchedulers.mainThread()).doOnSuccess {
                updateAlarmState(isOn)
            }.subscribe({ }, { updateAlarmState(openAlarm.previousChecked == true) }))
        }
    }

    fun updateAlarmState(isResearch: Boolean) {
        // Keep the previous state so a failed request can restore it
        openAlarm.previousChecked = openAlarm.isChecked.getValue()
        openAlarm.isChecked.setValue(isResearch)
        // Null or negative counts start from 0, so -2 switched on becomes 1, while 3 switched off
        // becomes 2.
        var value = if (openAlarm.alarmCount.getValue() != null && openAlarm.alarmCount.getValue()!! >= 0) openAlarm.alarmCount.getValue() else 0

        var result: Int? = if (isResearch) value?.plus(1) else value?.minus(1)
        openAlarm.alarmCount.setValue(result)
        // Throws if alarmId is null; the event carries the values just written.
        EventBus.subject.onNext(AlarmStateChanged(
            alarmId = alarmId!!,
            alarmCount = openAlarm.alarmCount.getValue(),
            isChecked = openAlarm.isChecked.getValue()
        ))
    }

    override fun onCleared() {
        // Disposing pending requests keeps late callbacks from touching openAlarm after the view
        // model is cleared.
        disposables.clear()
        super.onCleared()
    }



}
