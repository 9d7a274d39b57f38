/*
 * Adapts upstream values for a downstream collector: caseIndex 0 unwraps a ReadResult, and any
 * other caseIndex emits the key set of a Preferences snapshot. Both paths cast to R unchecked.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class DataStoreResultHandler<R>(private val collector: FlowCollector<R?>, private val caseIndex: Int)
: FlowCollector<Any?> {

	override suspend fun emit(v: Any?) {
		when (this.caseIndex) {
			0 -> {
				// Failure rethrows its stored exception. Empty and Unset are treated as impossible
				// and fail through error with an IllegalStateException.
				when (val result = (v as ReadResult)) {
					is ReadResult.Failure -> throw result.e
					is ReadResult.Success -> this.collector.emit(result.v as R)
					is ReadResult.Empty -> {
						val message = "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
						error(message)
					}
					is ReadResult.Unset -> {
						val message = "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
						error(message)
					}
				}
			}
			else -> this.collector.emit((v as Preferences).asMap().keys as R)
		}
	}
}
