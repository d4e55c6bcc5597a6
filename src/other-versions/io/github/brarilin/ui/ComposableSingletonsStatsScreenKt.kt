/*
 * Holds two composable lambdas, each built once and shared: one draws the stats title text and the
 * other draws a back-arrow icon described by the back string. Both check their change flags to
 * either draw or skip. Both emit trace events only while a trace runs.
 */
package io.github.brarilin.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import io.github.brarilin.R

internal object `ComposableSingletons$StatsScreenKt` {
    /**
     * With changed = 2 the low two bits equal 0b10 and the composer may skip; any other low-bit
     * value draws the title.
     */
    internal val `lambda$-470702316`: Function2<Composer, Int, Unit> = composableLambdaInstance(-470702316, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C68@2937L30,68@2932L36:StatsScreen.kt#9d828g")
        if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -470702316,
                    changed,
                    -1,
                    "io.github.brarilin.ui.ComposableSingletons\$StatsScreenKt.lambda\$-470702316.<anonymous> (StatsScreen.kt:68)",
                )
            }
            Text(
                stringResource(R.string.stats, composer, 0),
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
    /**
     * Uses a key separate from the title lambda, so each holds its own group.
     */
    internal val `lambda$1275475892`: Function2<Composer, Int, Unit> = composableLambdaInstance(1275475892, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C70@3100L29,70@3058L72:StatsScreen.kt#9d828g")
        if (composer.shouldExecute(changed and 0b11 != 0b10, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1275475892,
                    changed,
                    -1,
                    "io.github.brarilin.ui.ComposableSingletons\$StatsScreenKt.lambda\$1275475892.<anonymous> (StatsScreen.kt:70)",
                )
            }
            // The auto-mirrored arrow flips in right-to-left layouts. The description string is
            // what accessibility services read aloud.
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                stringResource(R.string.back, composer, 0),
                null,
                0L,
                composer,
                0,
                12,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the icon from the last composition stays on screen.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
