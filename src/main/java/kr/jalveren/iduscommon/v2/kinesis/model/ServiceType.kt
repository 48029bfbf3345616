package kr.jalveren.iduscommon.v2.kinesis.model

/**
 * The service a log event belongs to: products, online classes or offline classes.
 */
enum class ServiceType {
    product,
    edu_on,
    edu_off,
}
