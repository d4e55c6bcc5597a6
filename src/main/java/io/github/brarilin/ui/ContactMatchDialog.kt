/*
 * Shows a full-screen dialog that goes through proposed contact matches one card at a time, where
 * the user accepts or rejects each by dragging the card sideways or tapping round buttons.
 * ContactMatchDialog holds all the state: a card index, the answer history, the accepted list, a
 * horizontal offset in dx and a busy flag. swipe animates the offset and then calls answer to move
 * to the next card, and undo steps back one card. MatchCard reads the same offset to tilt itself
 * and fade in a stamp. Past the last card the card area shows Done, and finish passes the accepted
 * list and the switch value to onConfirm, or calls onDismiss if nothing was accepted.
 */
package io.github.brarilin.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.github.brarilin.R
import io.github.brarilin.contacts.ContactMatch
import io.github.brarilin.ui.theme.LocalPalette
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Dialog for confirming contact matches one card at a time.
 *
 * Compose state shape:
 * - `history`: list of yes/no answers in order.
 * - `accepted`: accepted matches in acceptance order.
 *
 * Undo drops the last answer and, if it was a yes, the last accepted match.
 * onConfirm receives a copy of the accepted matches.
 */
@Composable
fun ContactMatchDialog(
    matches: List<ContactMatch>,

    onDismiss: () -> Unit,

    onConfirm: (List<ContactMatch>, Boolean) -> Unit,
) {
    // Not keyed on matches, so the switch keeps its value when a new list arrives, and it starts
    // on.
    var writeBday by remember { mutableStateOf(true) }
    // Keyed on matches, so a different list resets accepted, history and index together, while dx
    // and busy keep their current values.
    val accepted = remember(matches) { mutableStateListOf<ContactMatch>() }
    val history = remember(matches) { mutableStateListOf<Boolean>() }
    // Moves in step with history: answer adds one entry and increments, undo removes one and
    // decrements, so index always equals history.size.
    var index by remember(matches) { mutableIntStateOf(0) }
    // Horizontal card offset in pixels, where a positive value leans toward yes and a negative one
    // toward no.
    val dx = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // True while a fly-off is running, which blocks a second swipe and any undo until it ends.
    var busy by remember { mutableStateOf(false) }

    // Both the close button and a dismiss request end here, so accepted answers are passed on even
    // when the user backs out of the dialog.
    fun finish() {
        if (accepted.isEmpty()) {
            onDismiss()
        } else {
            onConfirm(accepted.toList(), writeBday)
        }
    }

    // Runs only after the fly-off finishes, so it records the answer for the card that was on
    // screen.
    fun answer(yes: Boolean) {
        // Guards against an extra answer once every card has been answered, which would index past
        // the end of matches.
        if (index >= matches.size) {
            return
        }
        if (yes) {
            accepted.add(matches[index])
        }
        history.add(yes)
        index = index + 1
        // Re-centres the offset so the next card starts upright in the middle instead of off
        // screen.
        scope.launch { dx.snapTo(0f) }
    }

    // Flies the card off screen, then records the answer.
    fun swipe(yes: Boolean) {
        if (busy) {
            return
        }
        busy = true
        // Cleared on completion, so a drag that cancels the fly-off still frees the card.
        scope.launch {
            // 1400 px is far enough to clear the screen. If the animation is interrupted,
            // animateTo throws a cancellation and answer is skipped, so the card stays unanswered.
            dx.animateTo(if (yes) 1400f else -1400f)
            answer(yes)
        }.invokeOnCompletion { busy = false }
    }

    // Refused while busy, because stepping index back during a fly-off would make the pending
    // answer apply to the wrong card.
    fun undo() {
        if (history.isEmpty() || busy) {
            return
        }
        index = index - 1
        // accepted grows only on yes answers, so a true at the end of history always pairs with
        // the last entry of accepted.
        if (history.removeAt(history.lastIndex)) {
            accepted.removeAt(accepted.lastIndex)
        }
    }

    // Dismissing by back press or an outside tap counts as finishing, not as cancelling.
    Dialog(
        onDismissRequest = { finish() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // With the platform width turned off, fillMaxSize makes the dialog cover the whole window,
        // and systemBarsPadding keeps the content clear of the bars.
        Column(
            Modifier.fillMaxSize().background(LocalPalette.current.brush).systemBarsPadding().padding(20.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    onClick = { finish() },
                ) {
                    Icon(Icons.Filled.Close, stringResource(R.string.close), tint = Color.Black)
                }
                Text(
                    stringResource(R.string.match_with_contacts),
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge,
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                )
                // Disabled until there is at least one answer, and the icon is dimmed to match.
                IconButton(
                    onClick = { undo() },
                    enabled = history.isNotEmpty(),
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.Undo,
                        stringResource(R.string.undo),
                        tint = Color.Black.copy(alpha = if (history.isEmpty()) 0.4f else 1f),
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            // For example, index 3 of 10 fills 0.3 of the bar, and the bar is full once every card
            // is answered.
            LinearProgressIndicator(
                progress = { index.toFloat() / matches.size },
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(50)),
                color = Color.Black,
                trackColor = Color.Black.copy(alpha = 0.25f),
            )
            // The shown number is 1-based, so index 3 reads as card 4 of 10. After the last card
            // the text switches to a summary of accepted against total.
            val progressText =
                if (index < matches.size) {
                    stringResource(R.string.match_progress, index + 1, matches.size, accepted.size)
                } else {
                    stringResource(R.string.match_done_progress, accepted.size, matches.size)
                }
            Text(
                progressText,
                Modifier.padding(top = 8.dp),
                color = Color.Black.copy(alpha = 0.85f),
                style = MaterialTheme.typography.labelLarge,
            )

            Row(
                Modifier.fillMaxWidth().padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.match_also_birthday),
                    Modifier.weight(1f),
                    color = Color.Black,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Switch(checked = writeBday, onCheckedChange = { writeBday = it })
            }

            // Takes all leftover height, so the card stays centred between the header and the
            // buttons.
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                if (index < matches.size) {
                    MatchCard(
                        match = matches[index],
                        lean = dx.value,
                        modifier = Modifier
                            .graphicsLayer {
                                // The card follows the offset directly, so each change to dx
                                // redraws it in place.
                                translationX = dx.value
                                // The tilt grows with distance: 400 px gives 10 degrees and the
                                // 1400 px fly-off gives 35.
                                rotationZ = dx.value / 40f
                            }
                            .pointerInput(index) {
                                // pointerInput is keyed on index, so the detector restarts for
                                // each new card.
                                detectHorizontalDragGestures(
                                    onDragEnd = {
                                        if (abs(dx.value) > 300f) {
                                            // Past 300 px either way the release counts as an
                                            // answer: 350 becomes yes and -320 becomes no, while
                                            // 250 springs back below.
                                            swipe(dx.value > 0f)
                                        } else {
                                            scope.launch { dx.animateTo(0f) }
                                        }
                                    },
                                    // A drag the system cancels springs back like a short one.
                                    onDragCancel = { scope.launch { dx.animateTo(0f) } },
                                ) { change, dragAmount ->
                                    change.consume()
                                    // Adds each drag step to the current offset. A new snapTo also
                                    // stops a spring-back that is still running, so the card stays
                                    // under the finger.
                                    scope.launch { dx.snapTo(dx.value + dragAmount) }
                                }
                            },
                    )
                } else {
                    // Receives the accepted count so it can tell whether anyone was linked.
                    Done(accepted.size)
                }
            }
            // Bottom row of action buttons.
            if (index < matches.size) {
                Text(
                    stringResource(R.string.match_question),
                    Modifier.fillMaxWidth(),
                    color = Color.Black.copy(alpha = 0.85f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(16.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // The buttons use the same fly-off as a drag, so a tap also animates the card
                    // away and repeat taps are ignored while busy.
                    RoundChoice(Icons.Filled.Close, stringResource(R.string.no)) {
                        swipe(yes = false)
                    }

                    RoundChoice(Icons.Filled.Check, stringResource(R.string.yes)) {
                        swipe(yes = true)
                    }
                }
            } else {
                // Shown once every card is answered. The label reads close when nothing was
                // accepted and shows the save count otherwise, in line with what finish will do.
                TextButton(onClick = { finish() }, modifier = Modifier.fillMaxWidth()) {
                    Text(
                        if (accepted.isEmpty()) {
                            stringResource(R.string.close)
                        } else {
                            stringResource(R.string.save_count, accepted.size)
                        },
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

@Composable
private fun MatchCard(
    match: ContactMatch,
    lean: Float,
    modifier: Modifier,
) {
    // The clip and the card background share one shape so the corners match.
    val shape = RoundedCornerShape(32.dp)
    Box(
        modifier,
    ) {
        Column(
            Modifier.fillMaxWidth().clip(shape).background(MaterialTheme.colorScheme.surface).padding(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.in_brarilin),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                match.person.name,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
            )
            Text(
                "↓",
                Modifier.padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                stringResource(R.string.contact),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                match.contact.name,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
            )
            Text(
                match.contact.phone,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // Stamp fades in as the card leans further.
        val progress = (abs(lean) / 300f).coerceIn(0f, 1f)
        // A centred card has zero lean, so no stamp is drawn at all.
        if (progress > 0f) {
            // yes is true when leaning right, which picks the yes stamp, green, top-start and
            // tilted -12°.
            val yes = lean > 0
            Text(
                stringResource(if (yes) R.string.stamp_yes else R.string.stamp_no),
                Modifier
                    .align(if (yes) Alignment.TopStart else Alignment.TopEnd)
                    .padding(16.dp)
                    .graphicsLayer {
                        // Opacity follows the lean: 150 px gives 0.5, and 300 px or more is fully
                        // opaque.
                        alpha = progress
                        rotationZ = if (yes) -12f else 12f
                    }
                    .border(3.dp, if (yes) Color(0xFF16A34A) else Color(0xFFDC2626), RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                color = if (yes) Color(0xFF16A34A) else Color(0xFFDC2626),
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}

@Composable
private fun RoundChoice(icon: ImageVector, label: String, onClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // clip comes before background so the tinted fill is circular, and the border traces the
        // same circle.
        IconButton(
            onClick = onClick,
            modifier =
                Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.22f))
                    .border(1.dp, Color.Black.copy(alpha = 0.5f), CircleShape),
        ) {
            Icon(icon, label, modifier = Modifier.size(36.dp), tint = Color.Black)
        }
        Spacer(Modifier.height(6.dp))
        Text(label, color = Color.Black, style = MaterialTheme.typography.labelLarge)
    }
}

@Composable
private fun Done(linked: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Shown in place of the card once every match has been answered.
        Text("🎉", style = MaterialTheme.typography.displaySmall)
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(if (linked == 0) R.string.no_changes else R.string.all_done),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        // Zero gets its own text instead of the plural resource.
        val summary =
            if (linked == 0) {
                stringResource(R.string.nobody_linked)
            } else {
                // linked is used both to choose the plural form and as the number shown in the
                // text.
                pluralStringResource(R.plurals.people_get_number, linked, linked)
            }
        Text(summary, color = Color.Black.copy(alpha = 0.85f))
    }
}
