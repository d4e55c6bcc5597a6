/*
 * Holds fixed composable lambdas, each drawing one text label or one Material filled icon, so that
 * callers can pass a single shared instance into slot parameters. Text labels look up their string
 * resource each time they are composed, so they follow the current locale and configuration. The
 * members hold no state and need no call order.
 */
package io.github.brarilin.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons.Filled
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import io.github.brarilin.R

/** Shared composable lambdas (labels and icons) used by the people screen. */
internal object `ComposableSingletons$PeopleScreenKt` {
  /**
   * Plain quick-add label for slots that take no receiver; the one at the end of the object shows
   * the same string for slots whose content runs in a RowScope.
   */
  internal val `lambda$_379513523`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.quick_add))
  }

  /**
   * A null content description makes the icon decorative, so accessibility services skip it and
   * the surrounding control must carry the label.
   */
  internal val `lambda$1331764844`: @Composable () -> Unit = {
    Icon(imageVector = Filled.Add, contentDescription = null)
  }

  /**
   * Both sort labels take no receiver, so they can sit in slots such as menu item text.
   */
  internal val `lambda$_2041326071`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.sort_date))
  }

  internal val `lambda$720405568`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.sort_name))
  }

  internal val `lambda$_2070158942`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.search_name_or_number))
  }

  internal val `lambda$_838027647`: @Composable () -> Unit = {
    Icon(imageVector = Filled.Search, contentDescription = null)
  }

  /**
   * Unlike the search icon above, this one has a description, because it may be the only content
   * of the clear control.
   */
  internal val `lambda$1383627271`: @Composable () -> Unit = {
    Icon(imageVector = Filled.Close, contentDescription = stringResource(R.string.clear_search))
  }

  /**
   * The RowScope receiver fits slots whose content is laid out in a row, such as Material3 button
   * content.
   */
  internal val `lambda$1471622546`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.save))
  }

  internal val `lambda$66430868`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
  }

  internal val `lambda$_666647271`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.save_to_contacts_title))
  }

  internal val `lambda$_1369243110`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.save_to_contacts_text))
  }

  /**
   * An unspecified tint draws the icon without recoloring it.
   */
  internal val `lambda$_1944451092`: @Composable () -> Unit = {
    Icon(imageVector = Filled.Person, contentDescription = stringResource(R.string.contacts), tint = Color.Unspecified)
  }

  internal val `lambda$_1056934301`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.menu_import_contacts))
  }

  internal val `lambda$266297868`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.menu_match_contacts))
  }

  internal val `lambda$1282517995`: @Composable () -> Unit = {
    Text(text = stringResource(R.string.menu_save_to_contacts))
  }

  /**
   * The untinted stats icon carries its own description for accessibility services.
   */
  internal val `lambda$_351559578`: @Composable () -> Unit = {
    Icon(imageVector = Filled.BarChart, contentDescription = stringResource(R.string.stats), tint = Color.Unspecified)
  }

  internal val `lambda$_833717475`: @Composable () -> Unit = {
    Icon(imageVector = Filled.Settings, contentDescription = stringResource(R.string.settings), tint = Color.Unspecified)
  }

  internal val `lambda$513873535`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.import_from_contacts))
  }

  internal val `lambda$_320710143`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.quick_add))
  }
}
