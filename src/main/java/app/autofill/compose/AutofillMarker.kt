/*
 * Declares an empty marker interface that carries ComposableAnnotation.
 */
package app.autofill.compose

import kotlinutils.ComposableAnnotation

@ComposableAnnotation
interface AutofillMarker
