/*
 * Options build a localizer for each locale, and a reference-value localizer formats a value
 * against a reference instant, which lets it act as a ticking provider.
 */
package dev.rennoto.datetimepolyglot.localizers

import dev.rennoto.datetimepolyglot.TickingValueProvider
import java.util.Locale
import kotlinx.datetime.*

public interface PolyglotLocalizer

public interface PolyglotLocalizerOptions<out LOCALIZER : PolyglotLocalizer> {
    public fun localizer(locale: Locale): LOCALIZER
}

public interface PolyglotReferenceValueLocalizer<in T, out R> : PolyglotLocalizer {
    public fun localize(value: T, reference: Instant, timeZone: TimeZone): Pair<R, Instant?>
}

/**
 * The provider's now becomes the reference instant.
 */
public fun <T, R> PolyglotReferenceValueLocalizer<T, R>.toTickingValueProvider(value: T): TickingValueProvider<R> =
    { now, zone -> localize(value, now, zone) }
