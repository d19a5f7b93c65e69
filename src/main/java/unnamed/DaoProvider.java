package unnamed;

import flare.client.app.data.db.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * The DAO factories of AppDatabase_Impl merged into one class: kind 0 builds the profile DAO,
 * any other kind the subscription DAO.
 */
public final class DaoProvider implements Function0<Object> {
    public final AppDatabase_Impl database;
    public final int kind;

    public DaoProvider(AppDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 gives the profile DAO; any other value, negative ones too, gives the
        // subscription DAO.
        if (kind == 0) {
            return AppDatabase_Impl.createProfileDao(database);
        }
        return AppDatabase_Impl.createSubscriptionDao(database);
    }
}
