package androidx.camera.extensions.internal.sessionprocessor

/** This package's name for [androidx.camera.extensions.internal.sessionprocessor.MappingHelper], the class that the build uses. */
typealias a_2 = androidx.camera.extensions.internal.sessionprocessor.MappingHelper
