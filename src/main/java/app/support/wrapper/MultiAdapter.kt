package app.support.wrapper


/**
 * One wrapper class whose meaning depends on what is stored in value; each interface method casts
 * value to the type it needs and throws ClassCastException if it does not match.
 */
open class MultiAdapter {
    // The library callbacks R8 merged into this class are dropped with the supertypes only they implemented -
    // kotlin-reflect's DescriptorVisitor (the visit* members building KFunction/KProperty impls), gson's ObjectConstructor
    // (construct), play-services Tasks listeners over a CountDownLatch (onSuccess/onFailure/onCanceled) and its telemetry
    // RemoteCall (accept), compose-material ripple ColorProducer (produce), ads JsonSerializable (writeTo), zxing's EAN-13/UPC-A
    // BarcodeWriter (encode) with the (type) constructor that built its writer or latch, and play-services-measurement's
    // configuration loader (readConfiguration). The served libraries run their own. Kept: the value holder the use-case
    // providers fill (the FaqCsWebViewActivity injector moved to ActivitySubcomponentFactory2 case 3).

    @JvmField
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    // inject (the FaqCsWebViewActivity injector role, with the AndroidInjector supertype only it implemented) moved:
    // ActivitySubcomponentFactory2 case 3.

    constructor(produceNewData: Function1<*, *>) {
        value = produceNewData
    }

    constructor()
}
