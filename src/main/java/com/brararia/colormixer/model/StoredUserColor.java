/*
 * Room entity for one user_color row holding a custom paint color's codes, names, type, rgb value
 * and surface properties. create copies a PaintColor into a new row and leaves id at 0, so
 * autoGenerate assigns one on insert. createColor rebuilds a PaintColor from the row, including
 * its id.
 */
package com.brararia.colormixer.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brararia.colormixer.model.library.PaintColor;

/**
 * Room entity for storing user colors
 */
@Entity(tableName = "user_color")
public class StoredUserColor {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "short_code")
    public String shortCode;
    @ColumnInfo(name = "code")
    public String code;
    @ColumnInfo(name = "brand")
    public String brand;
    @ColumnInfo(name = "group")
    public String group;
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "rgb")
    public int rgb;
    @ColumnInfo(name = "finish")
    public int finish;
    @ColumnInfo(name = "smoothness")
    public float smoothness;
    @ColumnInfo(name = "alpha")
    public float alpha;

    /** Creates a database backed UserColor from an object */
    public static StoredUserColor create(PaintColor color) {
        StoredUserColor userColor = new StoredUserColor();
        userColor.code = color.code;
        userColor.shortCode = color.shortCode;
        userColor.rgb = color.getRgb();
        userColor.name = color.name;
        userColor.brand = color.brand;
        userColor.group = color.group;
        userColor.type = color.type;
        // PaintColor.reflectiveness is stored in the finish column and passed back as the finish
        // constructor argument.
        userColor.finish = color.reflectiveness;
        userColor.smoothness = color.smoothness;
        userColor.alpha = color.alpha;
        return userColor;
    }

    /** Generates a PaintColor object out of the stored settings. */
    public PaintColor createColor() {
        PaintColor color = new PaintColor(code, shortCode, rgb, name, brand, group, type, finish, smoothness, alpha);
        // id is not a constructor argument, so it is copied afterwards. findUserColorById and
        // deleteUserColorById look colors up by this value.
        color.id = this.id;
        return color;
    }

}
