package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A preferences flow with a mode; mode 14 emits the key's value from each snapshot. */
class PreferenceFlow(private val source: Flow<Preferences>, private val key: Preferences.Key<String>,
					 private val readerStore: ReaderStore, private val mode: Int, private val flag: Boolean) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		// Collection is cold: each collect subscribes to source again through FlowCollectWrapper.
		FlowCollectWrapper(source, key).collect(collector)
	}
}
