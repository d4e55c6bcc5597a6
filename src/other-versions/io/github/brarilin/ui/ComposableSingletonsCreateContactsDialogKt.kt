/*
 * Holds four lambdas made once by b.b, in two shapes. One shape takes only composer and changed.
 * The other also takes an a0 value, which the body ignores. The shapes differ in how they test
 * changed before composer.i: the two-parameter one masks with 3, and the three-parameter ones mask
 * with 0x11. Every body calls h.d, runs one f1.b call bracketed by h.h and h.g under h.c(), and
 * otherwise falls back to composer.f. Each passes a different string: R.string.not_now,
 * create_contacts_title, merge or link.
 */
package io.github.brarilin.ui

import androidx.compose.foundation.layout.a0
import androidx.compose.material3.f1
import androidx.compose.runtime.g
import androidx.compose.runtime.h
import androidx.compose.runtime.internal.b

import io.github.brarilin.R

// Composable lambdas of CreateContactsDialog that capture nothing, created once and shared.
@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$CreateContactsDialogKt` {
    /**
     * The first parameter is discarded, so nothing from a0 affects the output. The body depends
     * only on composer and changed.
     */
    internal val `lambda$_267690445`: (a0, g, Int) -> Unit =
        b.b(
            -267690445,
            false,
        ) { _: a0, composer: g, changed: Int ->
            h.d(composer, "C107@5148L32,107@5143L38:CreateContactsDialog.kt#9d828g")
            // With three parameters the mask is 0x11 and the skip value is 16. For example,
            // changed = 16 gives 16 and 17 = 16, so it is false and composer.f runs. changed = 17
            // gives 17, and changed = 0 gives 0, so both run the body.
            if (composer.i(changed and 0x11 != 16, changed and 1)) {
                if (h.c()) {
                    h.h(
                        -267690445,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$CreateContactsDialogKt.lambda\$-267690445.<anonymous> (CreateContactsDialog.kt:107)",
                    )
                }
                // This makes the same f1.b call as the other bodies, apart from the resource
                // passed in.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.not_now, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                )
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        } as (a0, g, Int) -> Unit

    /**
     * This lambda takes no a0 parameter, so its test uses the 3-and-2 form rather than 0x11 and
     * 16.
     */
    internal val `lambda$_1962014962`: (g, Int) -> Unit =
        b.b(
            -1962014962,
            false,
        ) { composer: g, changed: Int ->
            h.d(composer, "C62@2446L46,62@2441L52:CreateContactsDialog.kt#9d828g")
            // changed = 2 gives 2 and 3 = 2, which fails the test, so composer.f is called in
            // place of f1.b.
            if (composer.i(changed and 3 != 2, changed and 1)) {
                if (h.c()) {
                    h.h(
                        -1962014962,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$CreateContactsDialogKt.lambda\$-1962014962.<anonymous> (CreateContactsDialog.kt:62)",
                    )
                }
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.create_contacts_title, composer, 0),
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
     * This has the same three-parameter shape as the not_now lambda, with a different key and
     * R.string.merge.
     */
    internal val `lambda$_553620315`: (a0, g, Int) -> Unit =
        b.b(
            -553620315,
            false,
        ) { _: a0, composer: g, changed: Int ->
            h.d(composer, "C93@4554L30,93@4549L36:CreateContactsDialog.kt#9d828g")
            // Only bits 0 and 4 of changed are examined. Higher bits, such as 8 in changed = 24,
            // leave 24 and 17 = 16, which still fails.
            if (composer.i(changed and 0x11 != 16, changed and 1)) {
                if (h.c()) {
                    h.h(
                        -553620315,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$CreateContactsDialogKt.lambda\$-553620315.<anonymous> (CreateContactsDialog.kt:93)",
                    )
                }
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.merge, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                )
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        } as (a0, g, Int) -> Unit

    /**
     * This is the third three-parameter lambda, paired with R.string.link under key -577987154.
     */
    internal val `lambda$_577987154`: (a0, g, Int) -> Unit =
        b.b(
            -577987154,
            false,
        ) { _: a0, composer: g, changed: Int ->
            h.d(composer, "C95@4707L29,95@4702L35:CreateContactsDialog.kt#9d828g")
            // For the same changed value, this gate gives the same answer as the gates on the
            // merge and not_now lambdas.
            if (composer.i(changed and 0x11 != 16, changed and 1)) {
                if (h.c()) {
                    h.h(
                        -577987154,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$CreateContactsDialogKt.lambda\$-577987154.<anonymous> (CreateContactsDialog.kt:95)",
                    )
                }
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.link, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                )
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        } as (a0, g, Int) -> Unit
}
