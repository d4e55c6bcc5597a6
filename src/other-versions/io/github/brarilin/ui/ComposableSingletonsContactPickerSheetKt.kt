/*
 * Holds two lambdas made once by b.b. Each body calls h.d first and then gates on composer.i. When
 * the gate passes, it makes one content call wrapped by h.h and h.g, both guarded by h.c().
 * Otherwise it calls composer.f. The first body passes the result for
 * R.string.search_name_or_number to f1.b. The second passes an icon to c0.b with no string.
 */
package io.github.brarilin.ui

import androidx.compose.material.icons.a
import androidx.compose.material3.c0
import androidx.compose.material3.f1
import androidx.compose.runtime.g
import androidx.compose.runtime.h
import androidx.compose.runtime.internal.b

import io.github.brarilin.R

// Composable lambdas of ContactPickerSheet that capture nothing, created once and shared.
@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$ContactPickerSheetKt` {
    internal val `lambda$_209577950`: (g, Int) -> Unit =
        b.b(
            -209577950,
            false,
        ) { composer: g, changed: Int ->
            h.d(composer, "C87@3938L46,87@3933L52:ContactPickerSheet.kt#9d828g")
            // The body runs for changed values whose low two bits are 0, 1 or 3. A value of 2
            // skips it.
            if (composer.i(changed and 3 != 2, changed and 1)) {
                if (h.c()) {
                    h.h(
                        -209577950,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$ContactPickerSheetKt.lambda\$-209577950.<anonymous> (ContactPickerSheet.kt:87)",
                    )
                }
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.search_name_or_number, composer, 0),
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

    /**
     * The key 1929261923 is positive, so the field name has no underscore. A negative key such as
     * -209577950 appears as _209577950.
     */
    internal val `lambda$1929261923`: (g, Int) -> Unit =
        b.b(
            1929261923,
            false,
        ) { composer: g, changed: Int ->
            h.d(composer, "C88@4021L53:ContactPickerSheet.kt#9d828g")
            if (composer.i(changed and 3 != 2, changed and 1)) {
                if (h.c()) {
                    h.h(
                        1929261923,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$ContactPickerSheetKt.lambda\$1929261923.<anonymous> (ContactPickerSheet.kt:88)",
                    )
                }
                // The second argument is null here, while the other c0.b calls in these singletons
                // pass a string resource. Together with 48 and 12, this differs from the back
                // icon's 0 and 12.
                c0.b(
                    androidx.compose.material.icons.filled.i.a(a.a_4.a()),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12,
                )
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        } as (g, Int) -> Unit
}
