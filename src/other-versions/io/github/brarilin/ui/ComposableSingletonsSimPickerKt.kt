/*
 * Holds three composable lambdas, each created once under its own key and shared by every caller.
 * Each lambda draws one label: two show the send_texts_from string and one, which takes a RowScope
 * argument, shows cancel. Each lambda reads its change flags to decide whether to draw or skip.
 * Drawing is wrapped in trace start and end events only while a trace is running.
 */
package io.github.brarilin.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import io.github.brarilin.R

internal object `ComposableSingletons$SimPickerKt` {
    /**
     * composableLambdaInstance builds this lambda a single time with the given key, so every
     * composition reuses the same object.
     */
    internal val `lambda$-1232756132`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1232756132, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C58@2719L40,58@2714L46:SimPicker.kt#9d828g")
        // The low two bits of changed decide skipping. For example, changed = 2 gives 2 and 3 = 2,
        // so the first argument is false and the composer may skip. Changed = 3 gives true and the
        // text is drawn. Bit 0 is passed on as the second argument.
        if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1232756132,
                    changed,
                    -1,
                    "io.github.brarilin.ui.ComposableSingletons\$SimPickerKt.lambda\$-1232756132.<anonymous> (SimPicker.kt:58)",
                )
            }
            // The string is resolved through the composer, so it follows the current
            // configuration's resources.
            Text(
                stringResource(R.string.send_texts_from, composer, 0),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 262142,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the text drawn in the previous composition in place.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    /**
     * Takes a RowScope as its first argument, so it fits a slot whose content runs inside a row.
     */
    internal val `lambda$480732070`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(480732070, false) { scope: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer, "C87@4116L31,87@4111L37:SimPicker.kt#9d828g")
        // Here the mask is 0b10001, bits 0 and 4. Changed = 16 gives 16 and 17 = 16, which equals
        // 16, so the body may be skipped. Changed = 17 gives 17 and forces drawing.
        if (composer.shouldExecute(changed and 0b10001 != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    480732070,
                    changed,
                    -1,
                    "io.github.brarilin.ui.ComposableSingletons\$SimPickerKt.lambda\$480732070.<anonymous> (SimPicker.kt:87)",
                )
            }
            Text(
                stringResource(R.string.cancel, composer, 0),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 262142,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<RowScope, Composer, Int, Unit>
    /**
     * Draws the same label as the first lambda but under a different key, so the two stay separate
     * groups in composition.
     */
    internal val `lambda$-973717697`: Function2<Composer, Int, Unit> = composableLambdaInstance(-973717697, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C65@2978L40,65@2973L46:SimPicker.kt#9d828g")
        if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -973717697,
                    changed,
                    -1,
                    "io.github.brarilin.ui.ComposableSingletons\$SimPickerKt.lambda\$-973717697.<anonymous> (SimPicker.kt:65)",
                )
            }
            Text(
                stringResource(R.string.send_texts_from, composer, 0),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 262142,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
