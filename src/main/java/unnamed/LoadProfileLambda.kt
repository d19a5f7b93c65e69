package unnamed

import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity

/** A profile load from the database; kind 1 loads the selected profile. */
class LoadProfileLambda(private val db: AppDatabase, private val kind: Int) {
    /**
     * Every kind loads the selected profile, not only kind 1.
     */
    suspend fun load(): ProfileEntity? = when (kind) {
        else -> db.profileDao().getSelectedProfile()
    }
}
