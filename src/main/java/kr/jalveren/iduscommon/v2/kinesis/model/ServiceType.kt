package kr.jalveren.iduscommon.v2.kinesis.model

/**
 * This enum holds a single constant, so values() has length 1; the trailing comma is legal Kotlin.
 */
enum class ServiceType {
    product,
}
