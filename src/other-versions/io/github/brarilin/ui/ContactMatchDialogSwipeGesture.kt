/*
 * Turns horizontal drags into card movement: each drag delta snaps the offset along. When the
 * finger lifts, a long enough drag hands off to ContactMatchDialog$swipe along with its direction.
 * A short or cancelled drag animates back to zero.
 */
package io.github.brarilin.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputScope
import io.github.brarilin.contacts.ContactMatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

private suspend fun PointerInputScope.swipeGesture(
    offset: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    swiping: MutableState<Boolean>,
    matches: List<ContactMatch>,
    accepted: SnapshotStateList<ContactMatch>,
    history: SnapshotStateList<Boolean>,
    index: MutableIntState
) {
    detectHorizontalDragGestures(
        onDragEnd = {
            // A drag past a quarter of the width counts as a swipe; otherwise the card springs back
            if (abs(offset.value) > size.width / 4) {
                // With a width of 1080 the threshold is 1080 / 4 = 270, so an offset of -300
                // passes. The swipe then gets false as its last argument, because the card ended
                // left of center.
                `ContactMatchDialog$swipe`(
                    scope,
                    swiping,
                    offset,
                    matches,
                    accepted,
                    history,
                    index,
                    offset.value > 0f
                )
            } else {
                // onDragEnd is not a suspend callback, so the reset animation has to be launched
                // in scope.
                scope.launch {
                    resetOffset(offset)
                }
            }
        },
        // A drag the system cancels springs back like a short one.
        onDragCancel = {
            scope.launch {
                resetOffset(offset)
            }
        }
    ) { change, dragAmount ->
        change.consume()
        scope.launch {
            dragOffset(offset, dragAmount)
        }
    }
}
