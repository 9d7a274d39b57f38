package unnamed

import android.content.Context

/** The context a DataStore read runs for. */
class ReaderStore(val context: Context)
