/*
 * Room entity for one saved_mix row: a saved mix's encoded target and source colors, mode and
 * mixing method, with its parts held in mix_element rows keyed by this id.
 */
package com.brararia.colormixer.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "saved_mix")
public class SavedMix {
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * The target is stored under the column name color.
     */
    @ColumnInfo(name = "color")
    public String target;

    @ColumnInfo(name = "source1")
    public String source1;

    @ColumnInfo(name = "source2")
    public String source2;

    @ColumnInfo(name = "mode")
    public int mode;

    @ColumnInfo(name = "mixing_method", defaultValue = "1")
    public int mixingMethod = 1; // 0 - legacy, 1 - physical
}
