/*
 * Keeps the user's own paint colors in memory and in the app database, and builds the sorted,
 * grouped view a list screen reads. init loads the saved colors on a background task, moving any
 * legacy JSON lists from shared preferences into the database, then swaps them into memory through
 * a Handler post. Edits change colorList at once and start a background database write; when that
 * write ends it posts a rebuild of displayList and the groups, then calls the listener. Readers by
 * index (getColor, getGroup, size, numOfGroups) see only the last rebuilt view, so they can lag
 * colorList until that posted rebuild runs.
 */
package com.brararia.colormixer.model.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.AppDatabase;
import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.StoredColor;
import com.brararia.colormixer.model.StoredDAO;
import com.brararia.colormixer.model.StoredUserColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserColorLibrary extends SearchableColorLibrary {
    /**
     * Single shared library, created lazily by getInstance; the static add, delete and rename
     * tasks all reach it through getInstance.
     */
    private static UserColorLibrary instance;
    /**
     * Legacy shared-preference keys holding JSON color arrays; read only when the database has no
     * user colors, then removed once moved.
     */
    private static final String USER_LIBRARY_V2 = "USER_LIBRARY_V2";
    private static final String USER_LIBRARY_V3 = "USER_LIBRARY_V3";

    private static final String PREF_SORT_MODE = "USER_LIBRARY_SORT_MODE";
    private static final String PREF_GROUP_MODE = "USER_LIBRARY_GROUP_MODE";

    /**
     * Sort modes are stored as ints in preferences, so changing these values would reinterpret
     * saved settings; SORT_ADDED keeps insertion order because no comparator is set for it.
     */
    public static final int SORT_ADDED = 0;
    public static final int SORT_HUE = 1;
    public static final int SORT_BRIGHTNESS = 2;
    public static final int SORT_NAME = 3;

    /**
     * Group modes, also persisted as ints; any value other than GROUP_BRAND and GROUP_NONE groups
     * by paint type.
     */
    public static final int GROUP_TYPE = 0;
    public static final int GROUP_BRAND = 1;
    public static final int GROUP_NONE = 2;

    private Context appContext;
    private AppDatabase db;
    private OnLibraryUpdateListener listener;
    /**
     * Bound to the looper of the thread that first calls getInstance; every rebuild and the
     * initial load are posted here.
     */
    private final Handler handler = new Handler();

    private int sortMode = SORT_ADDED;
    private int groupMode = GROUP_TYPE;

    /**
     * Master list in insertion order, edited in place, while displayList is swapped for a sorted
     * copy on each rebuild.
     */
    private final ArrayList<PaintColor> colorList = new ArrayList<>();
    private ArrayList<PaintColor> displayList = new ArrayList<>();

    /**
     * One group per key, with groupKeyOrder giving the index order getGroup uses; refreshGroups
     * replaces both together.
     */
    private Map<String, UserColorGroup> groupByKey = new LinkedHashMap<>();
    private ArrayList<String> groupKeyOrder = new ArrayList<>();

    private UserColorLibrary() {
        
    }

    /**
     * Returns an empty string until retrieveLibrary sets appContext, so group labels built before
     * loading are empty.
     */
    private String getString(int name) {
        if (appContext != null) {
            return appContext.getString(name);
        }
        return "";
    }

    /**
     * Example: in GROUP_BRAND a color with a null or empty brand goes under the group_other label;
     * in GROUP_NONE every color shares one key, giving a single group.
     */
    private String groupKeyFor(PaintColor paintColor) {
        if (groupMode == GROUP_BRAND) {
            String brand = paintColor.brand;
            if (TextUtils.isEmpty(brand)) {
                brand = getString(R.string.group_other);
            }
            return brand;
        }
        if (groupMode == GROUP_NONE) {
            return getString(R.string.group_all);
        }
        return PaintColor.getTypeString(paintColor.type);
    }

    /**
     * Does nothing before appContext is set; apply writes asynchronously, and retrieveLibrary
     * reads the values back from the same "color" preferences.
     */
    private void persistPrefs() {
        if (appContext == null) {
            return;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("color", Context.MODE_PRIVATE);
        prefs.edit()
                .putInt(PREF_SORT_MODE, sortMode)
                .putInt(PREF_GROUP_MODE, groupMode)
                .apply();
    }

    /**
     * Sorts in place; Collections.sort is stable, so colors that tie, for example two with the
     * same hue, keep their added order. Unknown modes leave the list as it is.
     */
    private static void sortColors(ArrayList<PaintColor> paintColors, int sortMode) {
        Comparator<PaintColor> comparator = null;
        switch (sortMode) {
            case SORT_HUE:
                comparator = (c1, c2) -> Float.compare(HSLSpace.getHue(c1.getRgb()), HSLSpace.getHue(c2.getRgb()));
                break;
            case SORT_BRIGHTNESS:
                comparator = (c1, c2) -> Float.compare(HSLSpace.getBrightness(c1.getRgb()), HSLSpace.getBrightness(c2.getRgb()));
                break;
            case SORT_NAME:
                // Null names compare as empty strings, so unnamed colors sort first.
                comparator = (c1, c2) -> String.CASE_INSENSITIVE_ORDER.compare(c1.name != null ? c1.name : "", c2.name != null ? c2.name : "");
                break;
        }
        if (comparator != null) {
            Collections.sort(paintColors, comparator);
        }
    }

    /**
     * Sorts a copy so colorList keeps added order, then groups in one pass: groups appear in the
     * order their first color appears in the sorted list.
     */
    private void refreshGroups() {
        ArrayList<PaintColor> sorted = new ArrayList<>(colorList);
        sortColors(sorted, sortMode);
        displayList = sorted;

        // Expanded state is remembered by key, so a rebuild keeps groups open or closed; a group
        // whose key is new keeps UserColorGroup's default.
        Map<String, Boolean> expandedMemory = new HashMap<>();
        for (Map.Entry<String, UserColorGroup> entry : groupByKey.entrySet()) {
            expandedMemory.put(entry.getKey(), entry.getValue().isExpanded);
        }

        Map<String, UserColorGroup> grouped = new LinkedHashMap<>();
        ArrayList<String> keyOrder = new ArrayList<>();
        boolean firstOne = true;
        for (PaintColor paintColor : sorted) {
            String key = groupKeyFor(paintColor);
            UserColorGroup group = grouped.get(key);
            if (group == null) {
                group = new UserColorGroup(key);
                // Only the first group created gets isFirst true.
                group.isFirst = firstOne;
                Boolean wasExpanded = expandedMemory.get(key);
                if (wasExpanded != null) {
                    group.isExpanded = wasExpanded;
                }
                grouped.put(key, group);
                keyOrder.add(key);
                firstOne = false;
            }
            group.addColor(paintColor);
        }

        // An empty colorList leaves zero groups.
        groupByKey = grouped;
        groupKeyOrder = keyOrder;
    }

    /**
     * Groups are rebuilt in the posted callback, on the Handler's thread, where colorList is edited.
     * The listener is read when the posted callback runs, so one cleared before then gets nothing.
     */
    private void notifyListener() {
        handler.post(() -> {
            refreshGroups();
            if (listener != null) {
                listener.onUpdated();
            }
        });
    }

    /**
     * Runs on init's background task, so the preference and database reads stay off the calling
     * thread.
     */
    private void retrieveLibrary(Context context) {
        // Loaded into a local list; colorList itself is only changed on the Handler's thread.
        ArrayList<PaintColor> colorList = new ArrayList<>();

        appContext = context.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("color", Context.MODE_PRIVATE);
        // Sort and group modes are restored before the first rebuild, so the initial view already
        // uses them.
        sortMode = prefs.getInt(PREF_SORT_MODE, SORT_ADDED);
        groupMode = prefs.getInt(PREF_GROUP_MODE, GROUP_TYPE);

        db = AppDatabase.getInstance(context);
        List<StoredUserColor> stored = db.storedDAO().getUserColors();

        // The database wins: legacy preferences are read only when it holds no user colors.
        if (stored.size() > 0) {
            for (StoredUserColor storedColor : stored) {
                colorList.add(storedColor.createColor());
            }
        } else {
            SharedPreferences preferences = context.getSharedPreferences("color", Context.MODE_PRIVATE);
            String v3 = preferences.getString(USER_LIBRARY_V3, null);
            // V3 is preferred over V2; V3 entries are kept when non-null, while V2 entries also
            // need a code and a non-zero rgb.
            if (v3 != null) {
                Gson gson = new Gson();
                StoredColor[] storedColors = gson.fromJson(v3, StoredColor[].class);
                if (storedColors.length > 0) {
                    for (StoredColor storedColor : storedColors) {
                        if (storedColor != null) {
                            PaintColor paintColor = storedColor.toPaintColor();
                            colorList.add(paintColor);
                        }
                    }
                }
            } else {
                // Any failure reading V2 is swallowed, leaving the list as built so far, so a bad
                // legacy entry cannot stop the load.
                try {
                    String v2 = preferences.getString(USER_LIBRARY_V2, null);
                    Gson gson = new Gson();
                    StoredColor[] storedColors = gson.fromJson(v2, StoredColor[].class);
                    if (storedColors.length > 0) {
                        for (StoredColor storedColor : storedColors) {
                            if (storedColor != null && storedColor.code != null && storedColor.rgb != 0) {
                                PaintColor paintColor = storedColor.toPaintColor();
                                colorList.add(paintColor);
                            }
                        }
                    }
                } catch (Exception ignored) { }
            }

            // Move colors from the legacy preference storage into the database
            for (PaintColor paintColor : colorList) {
                // The row ids this returns are not read, unlike in addUserColor.
                getDAO().saveUserColors(StoredUserColor.create(paintColor));
            }
            // Once in the database, the legacy entries are removed, so colors deleted later stay deleted.
            preferences.edit().remove(USER_LIBRARY_V3).remove(USER_LIBRARY_V2).apply();
        }
        // The loaded colors replace the list in memory on the Handler's thread.
        handler.post(() -> {
            // Replaces the contents, not the reference, since colorList is final; refreshGroups
            // then builds the first view.
            this.colorList.clear();
            this.colorList.addAll(colorList);
            refreshGroups();
        });
    }

//****************************************** public functions **********************************************

    public static void init(Context context) {
        // Creates the instance here so its Handler binds to the calling thread's looper, not to
        // the background task's thread.
        getInstance();

        new AsyncTask<Void, Void, Void>() {
            public Void doInBackground(Void... params) {
                try {
                    getInstance().retrieveLibrary(context);
                } catch (Exception e) {
                    // A load failure is recorded and leaves the in-memory list as it was.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return null;
            }
        }.execute();
    }

    public static UserColorLibrary getInstance() {
        if (instance == null) {
            instance = new UserColorLibrary();
        }
        return instance;
    }

    /**
     * Adds to colorList at once, but the display and groups change only after addUserColor's save
     * posts a rebuild; duplicates are judged by PaintColor's equals.
     */
    public void addColor(PaintColor paintColor) {
        boolean contains = colorList.contains(paintColor);
        if (paintColor != null && paintColor != PaintColor.NONE && !contains) {
            colorList.add(paintColor);
            addUserColor(paintColor);
        }
    }

    /**
     * Skips duplicates by rgb through containsColor, which also sees colors added earlier in this
     * call; for example two entries with the same rgb add one and return 1. firstTime clears only
     * the in-memory list, not saved rows.
     */
    public int addSavedColors(ArrayList<StoredUserColor> storedColors, Boolean firstTime) {
        int numColors = 0;

        if (firstTime) {
            this.colorList.clear();
        }
        for (StoredUserColor storedColor : storedColors) {
            if (storedColor != null && storedColor.code != null && storedColor.rgb != 0) {
                PaintColor newColor = storedColor.createColor();
                if (!containsColor(newColor.getRgb())){
                    this.colorList.add(newColor);
                    addUserColor(storedColor);
                    numColors++;
                }
            }
        }
        return numColors;
    }

    /**
     * Scans backwards; the bounds check skips an index that has fallen out of range if the list
     * shrinks during the scan.
     */
    public boolean containsColor(int rgb) {
        for (int i = colorList.size() - 1; i >= 0; i--) {
            if (i < colorList.size()) {
                PaintColor paintColor = colorList.get(i);
                if (paintColor != null && paintColor.getRgb() == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches by database id when the color has one (id > 0), otherwise by rgb, so a color with no
     * id removes every entry sharing its rgb; the database delete follows the same rule.
     */
    public void deleteColor(PaintColor paintColor) {
        for (int i = colorList.size() - 1; i >= 0; i--) {
            PaintColor userPaintColor = colorList.get(i);
            if (paintColor.id > 0 ? userPaintColor.id == paintColor.id : userPaintColor.getRgb() == paintColor.getRgb()) {
                colorList.remove(i);
            }
        }
        deleteUserColor(paintColor);
    }

    /**
     * Removes every entry with this rgb whatever its id, here and in the database.
     */
    public void deleteColor(int rgb) {
        for (int i = colorList.size() - 1; i >= 0; i--) {
            PaintColor paintColor = colorList.get(i);
            if (paintColor.getRgb() == rgb) {
                colorList.remove(i);
            }
        }
        deleteUserColor(rgb);
    }

    @Override
    public PaintColor getColor(int index) {
        // Indexes the sorted displayList, not colorList; out-of-range indexes give null.
        if (index >= displayList.size() || index < 0) {
            return null;
        }
        return displayList.get(index);
    }

    /**
     * db is set only in retrieveLibrary, so this needs init's load to have reached that point.
     */
    public StoredDAO getDAO() {
        return db.storedDAO();
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public PaintColorGroup getGroup(int index) {
        // index must be below numOfGroups(); there is no bounds check, so ArrayList.get throws
        // otherwise.
        return groupByKey.get(groupKeyOrder.get(index));
    }

    public int getGroupMode() {
        return groupMode;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_fav_unchecked;
    }

    @Override
    public int getName() {
        return R.string.lib_title_my;
    }

    public int getSortMode() {
        return sortMode;
    }

    /**
     * Snapshot in added order, not display order, built as new StoredUserColor objects.
     */
    public ArrayList<StoredUserColor> getStoredUserColors() {
        ArrayList<StoredUserColor> storedColors = new ArrayList<>();
        for (PaintColor color : colorList) {
            storedColors.add(StoredUserColor.create(color));
        }
        return storedColors;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public int numOfGroups() {
        return groupKeyOrder.size();
    }

    /**
     * A null code keeps the existing code. Each matching entry is replaced at the same index by an
     * edited copy that keeps the old id, so added order is kept.
     */
    public void renameColor(PaintColor paintColor, String code, String name) {
        if (code == null) {
            code = paintColor.code;
        }
        for (int i = colorList.size() - 1; i >= 0; i--) {
            PaintColor userPaintColor = colorList.get(i);
            if (userPaintColor.equals(paintColor)) {
                colorList.remove(i);
                PaintColor newColor = paintColor.edit(code, name);
                newColor.id = paintColor.id;
                colorList.add(i, newColor);
            }
        }
        renameUserColor(paintColor, code, name);
    }

    public void setGroupMode(int mode) {
        // Setting the current mode does nothing; otherwise the mode is saved and a rebuild is
        // posted.
        if (mode == groupMode) {
            return;
        }
        groupMode = mode;
        persistPrefs();
        notifyListener();
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops notifications.
     */
    public void setOnUpdateListener(OnLibraryUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Same flow as setGroupMode: no change on an unchanged mode, otherwise persist and post a
     * rebuild.
     */
    public void setSortMode(int mode) {
        if (mode == sortMode) {
            return;
        }
        sortMode = mode;
        persistPrefs();
        notifyListener();
    }

    @Override
    public int size() {
        // Counts the last rebuilt view, so it can lag colorList until a posted rebuild runs.
        return displayList.size();
    }

    @Override
    public SearchableColorLibrary searchLibrary(String searchString, boolean includeRestricted) {
        // An empty or null query returns this library itself rather than a result library.
        if (TextUtils.isEmpty(searchString)) {
            return this;
        }
        searchString = searchString.toLowerCase();
        ArrayList<PaintColor> paintColors = new ArrayList<>();
        // Searches in display order, matching brand, name or code against the lowercased query;
        // all hits form one group.
        for (int i = 0; i < size(); i++) {
            PaintColor paintColor = getColor(i);
            if (match(paintColor.brand, searchString) || match(paintColor.name, searchString) || match(paintColor.code, searchString)) {
                paintColors.add(paintColor);
            }
        }
        SearchResultGroup[] searchGroups = new SearchResultGroup[1];
        searchGroups[0] = new SearchResultGroup(paintColors);

        return new SearchResultLibrary(searchGroups, this);
    }

    public void cleanUp() {
    }

    /**
     * Saves on a background task and copies a positive returned row id back onto the color, so
     * later deletes and renames can match by id; until then they match by rgb.
     */
    public static void addUserColor(PaintColor paintColor) {
        new AsyncTask<Void, Void, Void>() {
            public Void doInBackground(Void... params) {
                try {
                    long[] ids = getInstance().getDAO().saveUserColors(StoredUserColor.create(paintColor));
                    if (ids != null && ids.length > 0) {
                        long id = ids[0];
                        if (id > 0) {
                            paintColor.id = (int) id;
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Notifies even when the save failed, so the view is still rebuilt from colorList.
                getInstance().notifyListener();
                return null;
            }
        }.execute();
    }

    /**
     * Saves the stored row as given; no id is copied back to the in-memory color.
     */
    public static void addUserColor(StoredUserColor storedColor) {
        new AsyncTask<Void, Void, Void>() {
            public Void doInBackground(Void... params) {
                try {
                    getInstance().getDAO().saveUserColors(storedColor);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                getInstance().notifyListener();
                return null;
            }
        }.execute();
    }

    public static void deleteUserColor(PaintColor paintColor) {
        // id and rgb are read at call time; a color whose id addUserColor has not yet set is
        // deleted by rgb.
        int id = paintColor.id;
        int rgb = paintColor.getRgb();

        new AsyncTask<Void, Void, Void>() {
            public Void doInBackground(Void... params) {
                try {
                    StoredDAO dao = getInstance().getDAO();
                    if (id > 0) {
                        dao.deleteUserColorById(id);
                    } else {
                        List<StoredUserColor> matches = dao.findUserColor(rgb);
                        for (StoredUserColor storedUserColor : matches) {
                            dao.deleteUserColor(storedUserColor);
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                getInstance().notifyListener();
                return null;
            }
        }.execute();
    }

    /**
     * Deletes every stored row with this rgb.
     */
    public static void deleteUserColor(int rgb) {
        new AsyncTask<Void, Void, Void>() {
            public Void doInBackground(Void... params) {
                try {
                    List<StoredUserColor> list = getInstance().getDAO().findUserColor(rgb);
                    for (StoredUserColor storedUserColor : list) {
                        getInstance().getDAO().deleteUserColor(storedUserColor);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                getInstance().notifyListener();
                return null;
            }
        }.execute();
    }

    public static void renameUserColor(PaintColor paintColor, String code, String name) {
        int id = paintColor.id;
        int rgb = paintColor.getRgb();

        new AsyncTask<Void, Void, Void>() {
            public Void doInBackground(Void... params) {
                try {
                    StoredDAO dao = getInstance().getDAO();
                    // Uses the same id-or-rgb rule as deleteUserColor; when matching by rgb, every
                    // row of that color gets the new code and name.
                    List<StoredUserColor> matches = id > 0 ? dao.findUserColorById(id) : dao.findUserColor(rgb);
                    for (StoredUserColor storedUserColor : matches) {
                        storedUserColor.code = code;
                        storedUserColor.name = name;
                        dao.updateUserColor(storedUserColor);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                getInstance().notifyListener();
                return null;
            }
        }.execute();
    }
}
