/*
 * Animates the offset back to zero, suspending until the animation ends.
 */
package io.github.brarilin.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun resetOffset(offset: Animatable<Float, AnimationVector1D>) {
    offset.animateTo(0f)
}
