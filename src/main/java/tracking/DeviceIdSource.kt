package tracking

import analytics.KinesisRecorderInitTask
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Sets up the Kinesis recorder when subscribed: gets the device's Cognito identity, stores it
 * and creates the recorder (see [KinesisRecorderInitTask]).
 */
class DeviceIdSource : SingleOnSubscribe<Unit> {
    override fun subscribe(emitter: SingleEmitter<Unit>) {
        try {
            KinesisRecorderInitTask().call()
        } catch (t: Throwable) {
            emitter.tryOnError(t)
            return
        }
        emitter.onSuccess(Unit)
    }
}
