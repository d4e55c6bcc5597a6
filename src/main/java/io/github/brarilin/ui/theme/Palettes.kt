package io.github.brarilin.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/** The current [Palette]; defaults to [Palettes.SUNSET]. */
val LocalPalette = staticCompositionLocalOf { Palettes.SUNSET }

/** Builds the M3 scheme for a palette. Neutral surfaces in both modes are
 * tinted with the palette's light primary. */
internal fun schemeFor(p: Palette, dark: Boolean) = if (!dark) lightColorScheme(
    primary = p.primaryLight,
    onPrimary = Color.White,
    primaryContainer = lerp(p.primaryLight, Color.White, 0.84f),
    onPrimaryContainer = lerp(p.primaryLight, Color.Black, 0.60f),
    secondary = p.secondaryLight,
    onSecondary = Color.White,
    secondaryContainer = lerp(p.secondaryLight, Color.White, 0.84f),
    onSecondaryContainer = lerp(p.secondaryLight, Color.Black, 0.60f),
    tertiary = p.chartNowLight,
    onTertiary = Color.White,
    tertiaryContainer = lerp(p.chartNowLight, Color.White, 0.84f),
    onTertiaryContainer = lerp(p.chartNowLight, Color.Black, 0.60f),
    background = lerp(Color.White, p.primaryLight, 0.03f),
    onBackground = Color(0xFF1C1A20),
    surface = lerp(Color.White, p.primaryLight, 0.03f),
    onSurface = Color(0xFF1C1A20),
    surfaceVariant = lerp(Color.White, p.primaryLight, 0.1f),
    onSurfaceVariant = lerp(Color(0xFF55505C), p.primaryLight, 0.15f),
    outline = lerp(Color(0xFF8A8590), p.primaryLight, 0.15f),
    outlineVariant = lerp(Color.White, p.primaryLight, 0.18f),
    surfaceContainerLowest = Color.White,
    surfaceContainerLow = lerp(Color.White, p.primaryLight, 0.05f),
    surfaceContainer = lerp(Color.White, p.primaryLight, 0.08f),
    surfaceContainerHigh = lerp(Color.White, p.primaryLight, 0.11f),
    surfaceContainerHighest = lerp(Color.White, p.primaryLight, 0.14f),
) else darkColorScheme(
    primary = p.primaryDark,
    onPrimary = lerp(p.primaryLight, Color.Black, 0.55f),
    primaryContainer = lerp(p.primaryLight, Color.Black, 0.45f),
    onPrimaryContainer = lerp(p.primaryDark, Color.White, 0.60f),
    secondary = p.secondaryDark,
    onSecondary = lerp(p.secondaryLight, Color.Black, 0.55f),
    secondaryContainer = lerp(p.secondaryLight, Color.Black, 0.45f),
    onSecondaryContainer = lerp(p.secondaryDark, Color.White, 0.60f),
    tertiary = p.chartNowDark,
    onTertiary = Color.Black,
    tertiaryContainer = lerp(p.chartNowDark, Color.Black, 0.5f),
    onTertiaryContainer = lerp(p.chartNowDark, Color.White, 0.60f),
    background = lerp(Color(0xFF131116), p.primaryLight, 0.05f),
    onBackground = Color(0xFFEAE6EE),
    surface = lerp(Color(0xFF131116), p.primaryLight, 0.05f),
    onSurface = Color(0xFFEAE6EE),
    surfaceVariant = lerp(Color(0xFF131116), p.primaryLight, 0.22f),
    onSurfaceVariant = Color(0xFFCAC4D0),
    outline = Color(0xFF948E9C),
    outlineVariant = lerp(Color(0xFF131116), p.primaryLight, 0.28f),
    surfaceContainerLowest = lerp(Color.Black, p.primaryLight, 0.03f),
    surfaceContainerLow = lerp(Color(0xFF131116), p.primaryLight, 0.09f),
    surfaceContainer = lerp(Color(0xFF131116), p.primaryLight, 0.12f),
    surfaceContainerHigh = lerp(Color(0xFF131116), p.primaryLight, 0.16f),
    surfaceContainerHighest = lerp(Color(0xFF131116), p.primaryLight, 0.2f),
)
