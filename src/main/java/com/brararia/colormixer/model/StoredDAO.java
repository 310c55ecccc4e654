/*
 * Room data access for the user_color, saved_mix and mix_element tables. SavedCompositions
 * replaces saved mixes by deleting all element and mix rows, then reinserting them in one
 * transaction. It reads them back as two ordered lists that it regroups by mix id.
 */
package com.brararia.colormixer.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface StoredDAO {

    // reads
    @Query("SELECT * FROM user_color WHERE rgb = :rgb")
    List<StoredUserColor> findUserColor(int rgb);

    @Query("SELECT * FROM user_color WHERE id = :id")
    List<StoredUserColor> findUserColorById(int id);

    @Query("SELECT * FROM user_color")
    List<StoredUserColor> getUserColors();

    @Query("SELECT COUNT(*) FROM saved_mix")
    int getSavedMixCount();

    @Query("SELECT * FROM saved_mix ORDER BY id ASC")
    List<SavedMix> getSavedMixes();

    /**
     * Sorting by mix_id, then order, keeps each mix's elements in saved order. order is quoted as
     * an SQL keyword.
     */
    @Query("SELECT * FROM mix_element ORDER BY mix_id ASC, `order` ASC")
    List<MixElement> getAllMixElements();


    // writes
    @Insert
    long[] saveUserColors(StoredUserColor... userColor);

    /**
     * Returns the generated id, which the caller writes as mixId on that mix's elements.
     */
    @Insert
    long insertSavedMix(SavedMix mix);

    @Insert
    void insertMixElement(MixElement element);

    // updates & deletes
    @Update
    void updateUserColor(StoredUserColor userColor);

    @Query("DELETE FROM user_color WHERE id = :id")
    void deleteUserColorById(int id);

    @Delete
    void deleteUserColor(StoredUserColor userColor);

    @Delete
    void deleteSavedMix(SavedMix savedMix);

    @Query("DELETE FROM mix_element")
    void deleteAllMixElements();

    @Query("DELETE FROM saved_mix")
    void deleteAllMixes();
}
