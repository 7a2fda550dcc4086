/*
 * Turns a ticking value provider into Compose state: a remembered flow calls the provider, emits
 * the value, sleeps until the next change or maxTick, whichever comes first, and repeats while the
 * lifecycle is started.
 */
package dev.rennoto.datetimepolyglot.compose

import androidx.compose.runtime.*
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.rennoto.datetimepolyglot.*
import kotlin.time.Duration
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.*

/** The provider's value, recomputed at each change or [maxTick] while started. */
@Composable
public fun <R> collectAsStateWithLifecycle(
    provider: TickingValueProvider<R>,
    clock: ClockWrapper?,
    timeZone: TimeZone?,
    maxTick: Duration?
): State<R> {
    val now = { (clock?.clock ?: Clock.System).now() }
    val zone = timeZone ?: SYSTEM_TIMEZONE.value
    return remember(provider, clock, zone, maxTick) {
        flow {
            while (true) {
                val (value, next) = provider(now(), zone)
                emit(value)
                // If next is 30 s away and maxTick is 10 s, the loop sleeps 10 s; if both are
                // null, it suspends until cancelled.
                delay(listOfNotNull(next?.minus(now()), maxTick).minOrNull() ?: awaitCancellation())
            }
        }
    }.collectAsStateWithLifecycle(remember { provider(now(), zone).first })
}
