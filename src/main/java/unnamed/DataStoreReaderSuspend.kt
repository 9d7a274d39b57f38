/*
 * Reads one string preference from the context's DataStore into the result holder, choosing the
 * flow wrapper by caseIndex.
 */
package unnamed

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class DataStoreReaderSuspend(private val key: String, private val readerStore: ReaderStore, private val r: ResultHolder<Any?>, private val caseIndex: Int) {

	suspend operator fun invoke() {
		val preferencesKey = stringPreferencesKey(key)
		val data = DataStoreHolder.getInstance(readerStore.context).dataStore.data
		// Reads the first value stored under the key
		val flow = if (caseIndex == 1) {
			PreferenceFlow(data, preferencesKey, readerStore, 14, false)
		} else {
			FlowCollectWrapper(data, preferencesKey)
		}
		// first() suspends until the earliest emission, then cancels the upstream collection.
		r.result = flow.first()
	}
}
