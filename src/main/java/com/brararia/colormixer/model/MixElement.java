/*
 * Room row for the mix_element table, one per ingredient of a stored mix: mixId links it to its
 * mix, order keeps its position, color is stored as text, and the other numbers mirror Element's
 * fields.
 */
package com.brararia.colormixer.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "mix_element")
public class MixElement {

    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "mix_id")
    public int mixId;

    @ColumnInfo(name = "color")
    public String color;

    @ColumnInfo(name = "order")
    public int order;

    @ColumnInfo(name = "ratio")
    public float ratio;

    @ColumnInfo(name = "error")
    public float error;

    @ColumnInfo(name = "num_parts")
    public int numOfParts;

    @ColumnInfo(name = "total_parts")
    public int totalParts;
}
