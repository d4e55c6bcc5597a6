/*
 * Holds two lambdas, each built once by b.b from a fixed integer key and a body that takes
 * composer and changed. Both bodies follow the same order. They call h.d with a descriptor string,
 * then test composer.i. If that test passes, they make one content call between a matched h.h and
 * h.g pair, and each half of that pair runs only while h.c() is true. If the test fails, they call
 * composer.f instead. The first body passes the result for R.string.about to f1.b. The second
 * passes an icon value and the result for R.string.back to c0.b.
 */
package io.github.brarilin.ui

import androidx.compose.material.icons.a
import androidx.compose.material3.c0
import androidx.compose.material3.f1
import androidx.compose.runtime.g
import androidx.compose.runtime.h
import androidx.compose.runtime.internal.b

import io.github.brarilin.R

// Composable lambdas of AboutScreen that capture nothing, created once and shared.
@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$AboutScreenKt` {
    /**
     * The key -2029299154 is written in three places: the field name, the b.b call and the h.h
     * call.
     */
    internal val `lambda$_2029299154`: (g, Int) -> Unit =
        b.b(
            -2029299154,
            false,
        ) { composer: g, changed: Int ->
            h.d(composer, "C65@2739L30,65@2734L36:AboutScreen.kt#9d828g")
            // The first argument is true unless the low two bits of changed equal 2. For example,
            // changed = 2 gives 2 and 3 = 2, so it is false, while changed = 0 or 3 gives true.
            // The lowest bit of changed is passed separately.
            if (composer.i(changed and 3 != 2, changed and 1)) {
                if (h.c()) {
                    h.h(
                        -2029299154,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$AboutScreenKt.lambda\$-2029299154.<anonymous> (AboutScreen.kt:65)",
                    )
                }
                // The string comes from androidx.compose.ui.res.b.c, called with the same
                // composer. Every other argument is a fixed default.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.about, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                )
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        } as (g, Int) -> Unit

    internal val `lambda$_75649650`: (g, Int) -> Unit =
        b.b(
            -75649650,
            false,
        ) { composer: g, changed: Int ->
            h.d(composer, "C67@2902L29,67@2860L72:AboutScreen.kt#9d828g")
            if (composer.i(changed and 3 != 2, changed and 1)) {
                if (h.c()) {
                    h.h(
                        -75649650,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$AboutScreenKt.lambda\$-75649650.<anonymous> (AboutScreen.kt:67)",
                    )
                }
                // The icon value is read from a.a_2.a_3.a and passed through
                // androidx.compose.material.icons.automirrored.filled.a.a.
                c0.b(
                    androidx.compose.material.icons.automirrored.filled.a.a(a.a_2.a_3.a),
                    androidx.compose.ui.res.b.c(R.string.back, composer, 0),
                    null,
                    0L,
                    composer,
                    0,
                    12,
                )
                // This repeats the h.c() test so that h.g is called under the same condition as
                // the h.h call above.
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        } as (g, Int) -> Unit
}
