/*
 * Forwards each upstream value to the next collector, either mapped to the entry under a
 * Preferences key or passed through while a predicate accepts it.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TransformCollector(private val input: Any?,
						 private val next: FlowCollector<Any?>) : FlowCollector<Any?>, Anchor {

	@Suppress("UNCHECKED_CAST")
	override suspend fun emit(value: Any?) {
		when (input) {
			is Preferences.Key<*> -> {
				// The lookup yields null when the key is absent, so null is emitted.
				val mappedValue: Any? = (value as Preferences)[input as Preferences.Key<Any?>]
				next.emit(mappedValue)
			}
			else -> {
				// Passes values on while the predicate holds, then aborts the upstream flow
				if ((input as SuspendPredicate<Any?>).test(value)) {
					next.emit(value)
				} else {
					throw AbortFlowException(this)
				}
			}
		}
	}
}
