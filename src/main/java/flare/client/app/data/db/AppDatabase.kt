package flare.client.app.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import flare.client.app.data.dao.ProfileDao
import flare.client.app.data.dao.SubscriptionDao
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.SubscriptionEntity

@Database(entities = [ProfileEntity::class, SubscriptionEntity::class], version = 8, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun profileDao(): ProfileDao

    abstract fun subscriptionDao(): SubscriptionDao

    companion object {
        /**
         * Volatile so the check outside the lock sees an instance that another thread has just
         * published.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /** The one database of the process, file "flare_client.db"; Room finds AppDatabase_Impl by name. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock so that two threads passing the first check build
                // only one database.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "flare_client.db",
                )
                    // No migrations exist for the earlier schema versions.
                    .fallbackToDestructiveMigration(true)
                    .build()
                    .also { instance = it }
            }

        /** Closes the database so its files can be replaced; the next getInstance opens it again. */
        @JvmStatic
        fun closeInstance() {
            synchronized(this) {
                // This takes the same lock as getInstance, so no new instance is built while this
                // one is being closed and cleared.
                instance?.close()
                instance = null
            }
        }
    }
}
