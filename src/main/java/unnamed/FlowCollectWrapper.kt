/*
 * Exposes a Preferences flow as the stream of values stored under one key, mapping each snapshot
 * only when collected.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectWrapper(private val source: Flow<Preferences?>, private val key: Preferences.Key<*>)
: Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		source.collect(TransformCollector(key, collector))
	}
}
