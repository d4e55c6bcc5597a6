/*
 * Holds one lambda, built once by b.b with key 1917663041. Its body has the same shape as the
 * other singletons: a call to h.d, a gate on composer.i, the content call bracketed by h.h and h.g
 * under h.c(), and composer.f when the gate fails. The content is a single c0.b call with an icon
 * and the result for R.string.close.
 */
package io.github.brarilin.ui

import androidx.compose.material.icons.a
import androidx.compose.material3.c0
import androidx.compose.runtime.g
import androidx.compose.runtime.h
import androidx.compose.runtime.internal.b
import androidx.compose.ui.graphics.c

import io.github.brarilin.R

// Composable lambdas of ContactMatchDialog that capture nothing, created once and shared.
@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$ContactMatchDialogKt` {
    internal val `lambda$1917663041`: (g, Int) -> Unit =
        b.b(
            1917663041,
            false,
        ) { composer: g, changed: Int ->
            h.d(composer, "C110@4752L30,110@4726L77:ContactMatchDialog.kt#9d828g")
            // For changed = 2 the condition 2 and 3 != 2 is false, so control goes to composer.f.
            if (composer.i(changed and 3 != 2, changed and 1)) {
                if (h.c()) {
                    h.h(
                        1917663041,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$ContactMatchDialogKt.lambda\$1917663041.<anonymous> (ContactMatchDialog.kt:110)",
                    )
                }
                // Unlike the back icon, this call passes c.b_3.b() where that call passes 0L. It
                // also passes 3072 and 4 instead of 0 and 12.
                c0.b(
                    androidx.compose.material.icons.filled.e.a(a.a_4.a()),
                    androidx.compose.ui.res.b.c(R.string.close, composer, 0),
                    null,
                    c.b_3.b(),
                    composer,
                    3072,
                    4,
                )
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        } as (g, Int) -> Unit
}
