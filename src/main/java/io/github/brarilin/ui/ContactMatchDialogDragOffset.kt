/*
 * Shifts the animated offset by a drag amount at once, without animating.
 */
package io.github.brarilin.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun dragOffset(offset: Animatable<Float, AnimationVector1D>, drag: Float) {
    offset.snapTo(offset.value + drag)
}
