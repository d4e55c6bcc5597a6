/*
 * Holds ready-made composable content pieces for a screen that edits a person: icons with
 * localized content descriptions and text labels for fields, buttons and help lines, each read
 * from string resources when it is composed. Each piece is a value on a singleton object, so one
 * instance is built once and reused by every call site and recomposition instead of a new lambda
 * each time. Every value is created through composableLambdaInstance with its own integer key,
 * which differs for each value here, and is then cast to the function type its slot expects.
 * Values typed with a RowScope receiver fit slots that lay their content out in a row, such as
 * Material 3 button content.
 */
package io.github.brarilin.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import io.github.brarilin.R

/**
 * Values are eagerly initialized when the object is first used and hold no mutable state, so
 * sharing them between screens is only a matter of reuse.
 */
internal object `ComposableSingletons$EditPersonScreenKt` {
  /**
   * The second argument is false for every value here, and none of these lambdas captures outside
   * values; resource lookups run again whenever the lambda is composed. The auto-mirrored arrow
   * flips in right-to-left layouts.
   */
  internal val `lambda$-767017186`: @Composable () -> Unit = composableLambdaInstance(
    -767017186,
    false,
    @Composable {
      Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back),
      )
    },
  ) as @Composable () -> Unit

  /**
   * Icon-only delete content; its description uses the same resource as the delete button text
   * further down.
   */
  internal val `lambda$1394496364`: @Composable () -> Unit = composableLambdaInstance(
    1394496364,
    false,
    @Composable {
      Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = stringResource(R.string.delete),
      )
    },
  ) as @Composable () -> Unit

  /**
   * The RowScope receiver lets this label be passed straight to a button content slot.
   */
  internal val `lambda$144111280`: @Composable RowScope.() -> Unit = composableLambdaInstance(
    144111280,
    false,
    @Composable fun RowScope.() {
      Text(text = stringResource(R.string.save))
    },
  ) as @Composable RowScope.() -> Unit

  internal val `lambda$-14081539`: @Composable () -> Unit = composableLambdaInstance(
    -14081539,
    false,
    @Composable {
      Text(text = stringResource(R.string.name))
    },
  ) as @Composable () -> Unit

  /**
   * Day, year and optional-year labels are separate values, so a field can switch between the
   * required and optional year wording by picking a different lambda.
   */
  internal val `lambda$-275491943`: @Composable () -> Unit = composableLambdaInstance(
    -275491943,
    false,
    @Composable {
      Text(text = stringResource(R.string.day))
    },
  ) as @Composable () -> Unit

  internal val `lambda$1377622146`: @Composable () -> Unit = composableLambdaInstance(
    1377622146,
    false,
    @Composable {
      Text(text = stringResource(R.string.year))
    },
  ) as @Composable () -> Unit

  internal val `lambda$-369395645`: @Composable () -> Unit = composableLambdaInstance(
    -369395645,
    false,
    @Composable {
      Text(text = stringResource(R.string.year_optional))
    },
  ) as @Composable () -> Unit

  /**
   * Prompt text tied to the phone field, distinct from the field label that follows.
   */
  internal val `lambda$450000209`: @Composable () -> Unit = composableLambdaInstance(
    450000209,
    false,
    @Composable {
      Text(text = stringResource(R.string.phone_needed))
    },
  ) as @Composable () -> Unit

  internal val `lambda$-1964677466`: @Composable () -> Unit = composableLambdaInstance(
    -1964677466,
    false,
    @Composable {
      Text(text = stringResource(R.string.phone_number))
    },
  ) as @Composable () -> Unit

  /**
   * Icon content whose description comes from the pick-from-contacts resource.
   */
  internal val `lambda$917209287`: @Composable () -> Unit = composableLambdaInstance(
    917209287,
    false,
    @Composable {
      Icon(
        imageVector = Icons.Default.Contacts,
        contentDescription = stringResource(R.string.pick_from_contacts),
      )
    },
  ) as @Composable () -> Unit

  /**
   * Label, placeholder and help text for the gift notes field are three separate values, one per
   * text-field slot.
   */
  internal val `lambda$1442252293`: @Composable () -> Unit = composableLambdaInstance(
    1442252293,
    false,
    @Composable {
      Text(text = stringResource(R.string.gift_notes))
    },
  ) as @Composable () -> Unit

  internal val `lambda$441196422`: @Composable () -> Unit = composableLambdaInstance(
    441196422,
    false,
    @Composable {
      Text(text = stringResource(R.string.gift_notes_placeholder))
    },
  ) as @Composable () -> Unit

  internal val `lambda$-1925756200`: @Composable () -> Unit = composableLambdaInstance(
    -1925756200,
    false,
    @Composable {
      Text(text = stringResource(R.string.gift_notes_help))
    },
  ) as @Composable () -> Unit

  /**
   * Button content reading the allow resource.
   */
  internal val `lambda$-1538299301`: @Composable RowScope.() -> Unit = composableLambdaInstance(
    -1538299301,
    false,
    @Composable fun RowScope.() {
      Text(text = stringResource(R.string.allow))
    },
  ) as @Composable RowScope.() -> Unit

  /**
   * Label and help text for the custom message field.
   */
  internal val `lambda$159377003`: @Composable () -> Unit = composableLambdaInstance(
    159377003,
    false,
    @Composable {
      Text(text = stringResource(R.string.custom_message))
    },
  ) as @Composable () -> Unit

  internal val `lambda$-1464172674`: @Composable () -> Unit = composableLambdaInstance(
    -1464172674,
    false,
    @Composable {
      Text(text = stringResource(R.string.custom_message_help))
    },
  ) as @Composable () -> Unit

  /**
   * Delete as button text, unlike the earlier icon that shares its resource.
   */
  internal val `lambda$-1280414988`: @Composable RowScope.() -> Unit = composableLambdaInstance(
    -1280414988,
    false,
    @Composable fun RowScope.() {
      Text(text = stringResource(R.string.delete))
    },
  ) as @Composable RowScope.() -> Unit

  /**
   * This cancel value and the later one read the same resource but keep different keys, so they
   * stay separate instances for different buttons.
   */
  internal val `lambda$-869804622`: @Composable RowScope.() -> Unit = composableLambdaInstance(
    -869804622,
    false,
    @Composable fun RowScope.() {
      Text(text = stringResource(R.string.cancel))
    },
  ) as @Composable RowScope.() -> Unit

  /**
   * Send button content.
   */
  internal val `lambda$-1407253268`: @Composable RowScope.() -> Unit = composableLambdaInstance(
    -1407253268,
    false,
    @Composable fun RowScope.() {
      Text(text = stringResource(R.string.send))
    },
  ) as @Composable RowScope.() -> Unit

  internal val `lambda$-1947682774`: @Composable RowScope.() -> Unit = composableLambdaInstance(
    -1947682774,
    false,
    @Composable fun RowScope.() {
      Text(text = stringResource(R.string.cancel))
    },
  ) as @Composable RowScope.() -> Unit

  /**
   * Month label, declared apart from the day and year labels but used the same way.
   */
  internal val `lambda$-1225501224`: @Composable () -> Unit = composableLambdaInstance(
    -1225501224,
    false,
    @Composable {
      Text(text = stringResource(R.string.month))
    },
  ) as @Composable () -> Unit
}
