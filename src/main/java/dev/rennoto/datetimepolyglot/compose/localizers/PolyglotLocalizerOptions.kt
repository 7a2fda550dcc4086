/*
 * Composable helpers that build a localizer from options and keep it across recompositions,
 * rebuilding it when the options or the composition's locale change. The second overload puts a
 * caller factory on top of the first, so a locale change swaps the inner localizer and in turn
 * reruns the factory.
 */
package dev.rennoto.datetimepolyglot.compose.localizers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLocale
import dev.rennoto.datetimepolyglot.compose.utils.toPlatformLocale
import dev.rennoto.datetimepolyglot.localizers.PolyglotLocalizer
import dev.rennoto.datetimepolyglot.localizers.PolyglotLocalizerOptions

@Composable
public fun <OPTIONS : PolyglotLocalizerOptions<LOCALIZER>, LOCALIZER : PolyglotLocalizer> rememberLocalizer(
    options: OPTIONS,
): LOCALIZER {
    val currentLocale = LocalLocale.current
    // The Compose locale becomes a platform locale before it reaches the options. Keying on both
    // values means the same options under a new locale yield a fresh localizer.
    return remember(options, currentLocale) { options.localizer(currentLocale.toPlatformLocale()) }
}


@Composable
public fun <OPTIONS : PolyglotLocalizerOptions<OPTIONS_LOCALIZER>, OPTIONS_LOCALIZER : PolyglotLocalizer, LOCALIZER : PolyglotLocalizer> rememberLocalizer(
    options: OPTIONS,
    vararg keys: Any?,
    localizerFactory: (OPTIONS_LOCALIZER) -> LOCALIZER,
): LOCALIZER {
    val optionsLocalizer = rememberLocalizer(options)
    // The spread keys follow the inner localizer, so the factory reruns when that instance changes
    // or any extra key differs.
    return remember(optionsLocalizer, *keys) { localizerFactory(optionsLocalizer) }
}
