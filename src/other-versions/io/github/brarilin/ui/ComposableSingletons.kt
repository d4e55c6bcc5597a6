/*
 * Holds prebuilt lambdas, each stored in a val of one object, so it is created once when the
 * object is first accessed and every caller shares that same instance. Each is built by passing
 * its integer key, false and a body to b.b, then cast to a two- or three-parameter function type;
 * a failing cast would throw during object initialization. Every body runs in the same order: h.d
 * with a fixed string, a guard on composer.i, an optional h.h/h.g pair around one f1.b or c0.b
 * call, and composer.f on the other branch. Bodies read only their own parameters and static
 * members.
 */
package io.github.brarilin.ui

import androidx.compose.foundation.layout.a0
import androidx.compose.material.icons.a
import androidx.compose.material3.c0
import androidx.compose.material3.f1
import androidx.compose.runtime.g
import androidx.compose.runtime.h
import androidx.compose.runtime.internal.b
import androidx.compose.ui.graphics.c

import io.github.brarilin.R

import kotlin.jvm.functions.f

/**
 * EN: Composable singletons for the people screen lambdas that capture nothing.
 * RU: Composable-синглтоны для лямбд экрана людей, которые ничего не захватывают.
 */
object `ComposableSingletons$PeopleScreenKt` {

    /**
     * EN: Composable lambda showing the quick add label.
     * RU: Composable-лямбда с подписью быстрого добавления.
     */
    internal val `lambda$_379513523`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -379513523,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C198@8995L34,198@8990L40:PeopleScreen.kt#9d828g")
            // h.d above runs on every call, before this guard, even when the body is skipped. The
            // first argument is true unless the low two bits of changed equal 2. For changed = 0,
            // 0 and 3 = 0, so true; changed = 2 or 6 gives 2, so false; changed = 3 gives 3, so
            // true. The second argument is only the lowest bit: 1 for 3, 0 for 2 or 6. When
            // composer.i returns false, the content call is skipped and only composer.f runs.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                // h.h runs only when h.c() is true here. The matching h.g below uses the same
                // check, so the two calls stay paired as long as h.c() gives the same answer both
                // times. The key passed to h.h equals the number given to b.b. The label string
                // shows it with a minus sign where the val name has an underscore.
                if (h.c()) {
                    h.h(
                        -379513523,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-379513523.<anonymous> (PeopleScreen.kt:198)",
                    )
                }
                // R.string.quick_add and the composer go to androidx.compose.ui.res.b.c, and its
                // result becomes the first argument of f1.b. Every other positional argument is a
                // fixed literal, and that list is identical in every f1.b call in this object. So
                // a change to one label call should be copied to all the others.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.quick_add, composer, 0), null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                // This closing check must stay after the content call, so that h.g follows f1.b
                // just as h.h precedes it.
                if (h.c()) {
                    h.g()
                }
            } else {
                // Reached when composer.i returns false, for example changed = 2. No string
                // resource is read and no text call is made on this pass.
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing an icon.
     * RU: Composable-лямбда, показывающая иконку.
     */
    internal val `lambda$1331764844`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        1331764844,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C197@8911L50:PeopleScreen.kt#9d828g")
            // Same guard as the labels. changed = 6 gives 6 and 3 = 2, so composer.i receives
            // false and 0, and only composer.f runs.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        1331764844,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$1331764844.<anonymous> (PeopleScreen.kt:197)",
                    )
                }
                // The icon value is built by passing a.a_4.a() to
                // androidx.compose.material.icons.filled.a.a. The second argument is null here, as
                // in the icon lambda keyed -838027647. The clear search, contacts, stats and
                // settings icons pass a resource string in that position. The trailing 48 and 12
                // match the other icon lambda that passes null.
                c0.b(
                    androidx.compose.material.icons.filled.a.a(
                        a.a_4.a()
                    ),
                    null, null,
                    0L,
                    composer, 48, 12)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the sort by date label.
     * RU: Composable-лямбда с подписью сортировки по дате.
     */
    internal val `lambda$_2041326071`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -2041326071,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C237@11083L34,237@11078L40:PeopleScreen.kt#9d828g")
            // The two sort labels have separate keys, -2041326071 here and 720405568 below, though
            // their bodies differ only in key and string resource. Changing a key means changing
            // the val name and the h.h label together to keep them matched.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -2041326071,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-2041326071.<anonymous> (PeopleScreen.kt:237)",
                    )
                }
                // Reads R.string.sort_date through the same resource call as the other labels,
                // with the composer and 0 as its other arguments.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.sort_date, composer, 0), null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the sort by name label.
     * RU: Composable-лямбда с подписью сортировки по имени.
     */
    internal val `lambda$720405568`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        720405568,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C238@11220L34,238@11215L40:PeopleScreen.kt#9d828g")
            // changed = 1 gives 1 and 3 = 1, which is not 2, so the first argument is true and the
            // second is 1. The sort-by-name text is then built.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        720405568,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$720405568.<anonymous> (PeopleScreen.kt:238)",
                    )
                }
                // Identical to the sort-by-date call except for R.string.sort_name.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.sort_name, composer, 0), null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the search hint text.
     * RU: Composable-лямбда с текстом подсказки поиска.
     */
    internal val `lambda$_2070158942`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -2070158942,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C245@11501L46,245@11496L52:PeopleScreen.kt#9d828g")
            // Same two-bit guard. changed = 7 gives 3, so true with low bit 1; changed = 10 gives
            // 2, so false.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -2070158942,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-2070158942.<anonymous> (PeopleScreen.kt:245)",
                    )
                }
                // The search_name_or_number resource is read inside the guarded branch, so it is
                // resolved only on passes where composer.i returns true.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.search_name_or_number, composer, 0),
                    null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing an icon.
     * RU: Composable-лямбда, показывающая иконку.
     */
    internal val `lambda$_838027647`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -838027647,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C246@11592L53:PeopleScreen.kt#9d828g")
            // Guard identical to the icon lambda keyed 1331764844. Only the key and the filled.*
            // entry point differ between the two.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -838027647,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-838027647.<anonymous> (PeopleScreen.kt:246)",
                    )
                }
                // Builds the icon through androidx.compose.material.icons.filled.i.a instead of
                // filled.a, from the same a.a_4.a() argument. The null second argument and the 48
                // and 12 trailing values are unchanged.
                c0.b(
                    androidx.compose.material.icons.filled.i.a(
                        a.a_4.a()
                    ),
                    null, null,
                    0L,
                    composer, 48, 12)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the clear search icon.
     * RU: Composable-лямбда с иконкой очистки поиска.
     */
    internal val `lambda$1383627271`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        1383627271,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C249@11841L37,249@11815L64:PeopleScreen.kt#9d828g")
            // Same two-bit guard as the other icons. changed = 2 skips the body, so the
            // clear_search string is not read on that pass.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        1383627271,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$1383627271.<anonymous> (PeopleScreen.kt:249)")
                }
                // Unlike the two icons above, this call passes the clear_search string as the
                // second argument and 0 instead of 48 as the first trailing integer. The final 12
                // is the same. The icon comes from filled.e.
                c0.b(
                    androidx.compose.material.icons.filled.e.a(
                        a.a_4.a()),
                    androidx.compose.ui.res.b.c(R.string.clear_search, composer, 0),
                    null,
                    0L,
                    composer, 0, 12)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the label of a text button.
     * RU: Composable-лямбда с подписью текстовой кнопки.
     */
    internal val `lambda$1471622546`: f<a0, g, Int, Unit> = b.b(
        1471622546,
        false,
        { it: a0, composer: g, changed: Int ->
            h.d(composer, "C320@14734L29,320@14729L35:PeopleScreen.kt#9d828g")
            // Three-parameter variant. The mask is 17, that is 16 plus 1, and it is compared with
            // 16. changed = 16 gives 16, so false; changed = 17 gives 17, so true; changed = 48
            // gives 48 and 17 = 16, so false; changed = 2 gives 0, so true. The second argument is
            // still 1 and changed.
            if (composer.i((changed and 17) != 16, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        1471622546,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$1471622546.<anonymous> (PeopleScreen.kt:320)")
                }
                // Text comes from R.string.save, with the same fixed argument list as every other
                // f1.b call here.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.save, composer, 0), null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as f<a0, g, Int, Unit>

    /**
     * EN: Composable lambda showing the label of a text button.
     * RU: Composable-лямбда с подписью текстовой кнопки.
     */
    internal val `lambda$66430868`: f<a0, g, Int, Unit> = b.b(
        66430868,
        false,
        { it: a0, composer: g, changed: Int ->
            h.d(composer, "C322@14868L31,322@14863L37:PeopleScreen.kt#9d828g")
            // Same 17/16 guard as the save label. changed = 0 gives 0, which is not 16, so the
            // body runs with second argument 0.
            if (composer.i((changed and 17) != 16, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        66430868,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$66430868.<anonymous> (PeopleScreen.kt:322)")
                }
                // Only the resource differs from the save label above: R.string.cancel instead of
                // R.string.save.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.cancel, composer, 0), null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as f<a0, g, Int, Unit>

    /**
     * EN: Composable lambda showing the save to contacts title.
     * RU: Composable-лямбда с заголовком сохранения в контакты.
     */
    internal val `lambda$_666647271`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -666647271,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C315@14454L47,315@14449L53:PeopleScreen.kt#9d828g")
            // Back to the two-parameter form and mask 3. changed = 3 passes with second argument
            // 1; changed = 2 is skipped.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -666647271,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-666647271." +
                                "<anonymous> (PeopleScreen.kt:315)",
                    )
                }
                // Reads R.string.save_to_contacts_title. The label string given to h.h above is
                // split across two literals joined with +, which yields one string before the
                // call.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.save_to_contacts_title, composer, 0),
                    null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the save to contacts text.
     * RU: Composable-лямбда с текстом сохранения в контакты.
     */
    internal val `lambda$_1369243110`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -1369243110,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C317@14548L46,317@14543L52:PeopleScreen.kt#9d828g")
            // Two-bit guard. changed = 5 gives 5 and 3 = 1, not 2, so true with low bit 1.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -1369243110,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-1369243110." +
                                "<anonymous> (PeopleScreen.kt:317)",
                    )
                }
                // Same call shape as the title just above, reading R.string.save_to_contacts_text
                // instead.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.save_to_contacts_text, composer, 0),
                    null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the contacts icon.
     * RU: Composable-лямбда с иконкой контактов.
     */
    internal val `lambda$_1944451092`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -1944451092,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C397@17293L33,397@17243L104:PeopleScreen.kt#9d828g")
            // Guard and trace pairing as in the other icon lambdas. Only the key and the h.d
            // string differ.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -1944451092,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-1944451092." +
                                "<anonymous> (PeopleScreen.kt:397)",
                    )
                }
                // Passes the contacts string as the second argument and c.b_3.b() in the fourth
                // position, where the earlier icons pass 0L. The trailing integers are 3072 and 4.
                // The stats and settings icons below use this same shape, with filled.b and
                // filled.j instead of filled.f.
                c0.b(
                    androidx.compose.material.icons.filled.f.a(
                        a.a_4.a()
                    ),
                    androidx.compose.ui.res.b.c(R.string.contacts, composer, 0),
                    null, c.b_3.b(), composer,
                    3072, 4)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the import contacts menu label.
     * RU: Composable-лямбда с подписью пункта меню импорта контактов.
     */
    internal val `lambda$_1056934301`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -1056934301,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C401@17527L45,401@17522L51:PeopleScreen.kt#9d828g")
            // changed = 0 gives 0 and 3 = 0, which is not 2, so the body runs with second argument
            // 0.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -1056934301,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-1056934301." +
                                "<anonymous> (PeopleScreen.kt:401)",
                    )
                }
                // Reads R.string.menu_import_contacts through the shared resource call and fixed
                // f1.b arguments.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.menu_import_contacts, composer, 0),
                    null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the match contacts menu label.
     * RU: Composable-лямбда с подписью пункта меню сопоставления контактов.
     */
    internal val `lambda$266297868`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        266297868,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C405@17739L44,405@17734L50:PeopleScreen.kt#9d828g")
            // Same two-bit guard as the neighbouring menu labels.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        266297868,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$266297868.<anonymous> (PeopleScreen.kt:405)",
                    )
                }
                // Differs from the import menu label only in key and in reading
                // R.string.menu_match_contacts.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.menu_match_contacts, composer, 0),
                    null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the save to contacts menu label.
     * RU: Composable-лямбда с подписью пункта меню сохранения в контакты.
     */
    internal val `lambda$1282517995`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        1282517995,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C409@17949L46,409@17944L52:PeopleScreen.kt#9d828g")
            // changed = 6 gives 2, so composer.i gets false and 0, and the menu text is not built.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        1282517995,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$1282517995." +
                                "<anonymous> (PeopleScreen.kt:409)",
                    )
                }
                // Reads R.string.menu_save_to_contacts. It is separate from save_to_contacts_title
                // and save_to_contacts_text above, each under its own key.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.menu_save_to_contacts, composer, 0),
                    null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the stats icon.
     * RU: Composable-лямбда с иконкой статистики.
     */
    internal val `lambda$_351559578`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -351559578,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C415@18236L30,415@18186L101:PeopleScreen.kt#9d828g")
            // Guard and h.h/h.g pairing are unchanged from the contacts icon.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -351559578,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-351559578." +
                                "<anonymous> (PeopleScreen.kt:415)",
                    )
                }
                // Built through androidx.compose.material.icons.filled.b.a from a.a_4.a(). It
                // takes the stats string, c.b_3.b(), 3072 and 4, like the contacts icon.
                c0.b(
                    androidx.compose.material.icons.filled.b.a(
                        a.a_4.a()
                    ),
                    androidx.compose.ui.res.b.c(R.string.stats, composer, 0),
                    null, c.b_3.b(), composer,
                    3072, 4)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the settings icon.
     * RU: Composable-лямбда с иконкой настроек.
     */
    internal val `lambda$_833717475`: kotlin.jvm.functions.e<g, Int, Unit> = b.b(
        -833717475,
        false,
        { composer: g, changed: Int ->
            h.d(composer, "C418@18415L33,418@18365L104:PeopleScreen.kt#9d828g")
            // Same two-bit guard. changed = 3 passes and changed = 2 skips.
            if (composer.i((changed and 3) != 2, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -833717475,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-833717475." +
                                "<anonymous> (PeopleScreen.kt:418)",
                    )
                }
                // Uses filled.j.a and R.string.settings in the same argument layout as the
                // contacts and stats icons.
                c0.b(
                    androidx.compose.material.icons.filled.j.a(
                        a.a_4.a()
                    ),
                    androidx.compose.ui.res.b.c(R.string.settings, composer, 0),
                    null, c.b_3.b(), composer,
                    3072, 4)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as kotlin.jvm.functions.e<g, Int, Unit>

    /**
     * EN: Composable lambda showing the label of a button.
     * RU: Composable-лямбда с подписью кнопки.
     */
    internal val `lambda$513873535`: f<a0, g, Int, Unit> = b.b(
        513873535,
        false,
        { it: a0, composer: g, changed: Int ->
            h.d(composer, "C716@31132L45,716@31127L51:PeopleScreen.kt#9d828g")
            // Three-parameter guard with mask 17. changed = 1 gives 1, which is not 16, so true.
            // changed = 16 gives 16, so false.
            if (composer.i((changed and 17) != 16, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        513873535,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$513873535." +
                                "<anonymous> (PeopleScreen.kt:716)",
                    )
                }
                // Reads R.string.import_from_contacts. The menu label above uses
                // R.string.menu_import_contacts, a different resource under a different key.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.import_from_contacts, composer, 0),
                    null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                composer.f()
            }
        },
    ) as f<a0, g, Int, Unit>

    /**
     * EN: Composable lambda showing the label of an outlined button.
     * RU: Composable-лямбда с подписью контурной кнопки.
     */
    internal val `lambda$_320710143`: f<a0, g, Int, Unit> = b.b(
        -320710143,
        false,
        { it: a0, composer: g, changed: Int ->
            h.d(composer, "C718@31266L34,718@31261L40:PeopleScreen.kt#9d828g")
            // changed = 32 gives 32 and 17 = 0, which is not 16, so the body runs with second
            // argument 0.
            if (composer.i((changed and 17) != 16, 1 and changed)) {
                if (h.c()) {
                    h.h(
                        -320710143,
                        changed,
                        -1,
                        "io.github.brarilin.ui.ComposableSingletons\$PeopleScreenKt.lambda\$-320710143." +
                                "<anonymous> (PeopleScreen.kt:718)",
                    )
                }
                // Shows the same quick_add resource as the first lambda in this object. This one
                // is a three-parameter function under its own key, so the two values have
                // different types and one cannot stand in for the other.
                f1.b(
                    androidx.compose.ui.res.b.c(R.string.quick_add, composer, 0), null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142)
                if (h.c()) {
                    h.g()
                }
            } else {
                // Reached when the 17/16 check fails, for example changed = 16 or 48. Only
                // composer.f runs.
                composer.f()
            }
        },
    ) as f<a0, g, Int, Unit>
}
