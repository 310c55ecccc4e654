/*
 * Provides one shared Room database named colormixer, which holds user colors, saved mixes and
 * their elements. It also holds the hand-written steps that bring version 1 and version 2 files up
 * to version 3. getInstance builds the database on the first call and returns the same object on
 * every later call.
 */
package com.brararia.colormixer.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {StoredUserColor.class, SavedMix.class, MixElement.class},version = 3,exportSchema = true)
public abstract class AppDatabase extends RoomDatabase {
    // volatile lets the unlocked first check see a fully built instance published by another
    // thread.
    private static volatile AppDatabase instance;
    public abstract StoredDAO storedDAO();

    public static AppDatabase getInstance(Context context){

        if(instance == null){
            synchronized (AppDatabase.class){
                if(instance == null){
                    // The application context is used so the database does not keep an activity
                    // alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class,
                            "colormixer")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                            .build();
                }
            }
        }
        return instance;
    }


    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // These column definitions must match what the schema check in AppDatabase_Impl
            // expects for saved_mix and mix_element, or opening a migrated database fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS `saved_mix` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`mode` INTEGER NOT NULL, " +
                    "`source1` TEXT, " +
                    "`source2` TEXT, " +
                    "`color` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `mix_element` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`mix_id` INTEGER NOT NULL, " +
                    "`order` INTEGER NOT NULL, " +
                    "`ratio` REAL NOT NULL, " +
                    "`num_parts` INTEGER NOT NULL, " +
                    "`total_parts` INTEGER NOT NULL, " +
                    "`error` REAL NOT NULL, " +
                    "`color` TEXT)");

        }
    };
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows get mixing_method 1. The DEFAULT 1 also has to stay, because the
            // schema check expects default value 1 for this column.
            database.execSQL("ALTER TABLE `saved_mix` "+
                    "ADD COLUMN `mixing_method` INTEGER NOT NULL DEFAULT 1");

        }
    };

}
