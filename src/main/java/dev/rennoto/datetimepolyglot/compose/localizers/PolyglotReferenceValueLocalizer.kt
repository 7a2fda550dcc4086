/*
 * A Composable extension that pairs a reference-value localizer with a value as a ticking value
 * provider and collects it as lifecycle-aware State. The clock, time zone and optional tick cap
 * pass straight to the collector. The defaults read the shared system clock and time zone flows as
 * state.
 */
package dev.rennoto.datetimepolyglot.compose.localizers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.rennoto.datetimepolyglot.ClockWrapper
import dev.rennoto.datetimepolyglot.SYSTEM_CLOCK
import dev.rennoto.datetimepolyglot.SYSTEM_TIMEZONE
import dev.rennoto.datetimepolyglot.TickingValueProvider
import dev.rennoto.datetimepolyglot.compose.collectAsStateWithLifecycle
import dev.rennoto.datetimepolyglot.localizers.PolyglotReferenceValueLocalizer
import dev.rennoto.datetimepolyglot.localizers.toTickingValueProvider
import kotlin.time.Duration
import kotlinx.datetime.TimeZone

/**
 * Default arguments are evaluated in the caller's composition, so their collected values are read
 * on each recomposition.
 */
@Composable
public fun <T, R, LOCALIZER : PolyglotReferenceValueLocalizer<in T, out R>> LOCALIZER.localize(
    value: T,
    clock: ClockWrapper? = SYSTEM_CLOCK.collectAsStateWithLifecycle().value,
    timeZone: TimeZone? = SYSTEM_TIMEZONE.collectAsStateWithLifecycle().value,
    maxTick: Duration? = null
): State<R> {
    // The provider is cached only on the receiver and value. Clock, time zone and maxTick are not
    // keys, so changing them keeps the same provider and only reaches the collector.
    val provider = remember(this, value) {
        this.toTickingValueProvider(value)
    }
    return collectAsStateWithLifecycle(
        provider = provider,
        clock = clock,
        timeZone = timeZone,
        maxTick = maxTick
    )
}
