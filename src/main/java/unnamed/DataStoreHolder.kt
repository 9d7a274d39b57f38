/*
 * Lazily creates a single preferences DataStore backed by files/datastore/den.preferences_pb, and
 * every getInstance call returns that same holder.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/** The app's preferences DataStore, one per process (DataStore allows one instance per file). */
class DataStoreHolder private constructor(context: Context) {
	val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
		File(context.filesDir, "datastore/den.preferences_pb")
	}

	companion object {
		@Volatile
		private var instance: DataStoreHolder? = null

		@JvmStatic
		fun getInstance(context: Context): DataStoreHolder = instance ?: synchronized(this) {
			// The volatile field is read again under the lock, so two racing callers build only
			// one holder. The application context is kept, never the caller's own.
			instance ?: DataStoreHolder(context.applicationContext).also { instance = it }
		}
	}
}
