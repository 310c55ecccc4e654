package com.brararia.colormixer.model;

import static com.brararia.colormixer.Constants.METHOD_AVERAGE_ABSORB;
import static com.brararia.colormixer.Constants.METHOD_BEER_LAMBERT;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brararia.colormixer.model.library.PaintColor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the user's saved mixes in memory. Changes reach storage only through save(), and listeners
 * are notified only after restoreSavedCompositions finishes.
 */
public class SavedCompositions {

    public interface ChangeListener {
        void onSavedCompositionsChanged();
    }

    // single shared instance
    public static SavedCompositions instance = new SavedCompositions();

    // a list of compositions previously mixed and saved by user
    private ArrayList<Composition> compositions = new ArrayList<>();

    // registered classes for listening to changes
    private final ArrayList<ChangeListener> changeListeners = new ArrayList<>();

    // set when the last restore failed
    private boolean restoreFailed;

    /**
     * Notify all registered listeners about changes.
     */
    private void notifyChanged() {
        // Iterates a copy so a listener may add or remove listeners from within its callback
        // without a ConcurrentModificationException.
        for (ChangeListener changeListener : new ArrayList<>(changeListeners)) {
            changeListener.onSavedCompositionsChanged();
        }
    }

    /**
     * Save all compositions into permanent storage. After a failed restore nothing is written, so
     * the stored mixes are not replaced by the list in memory.
     */
    public void save(Context context) {
        if (restoreFailed)
            return;
        // Snapshot of the list, so later edits on the calling thread don't change what the
        // background task writes. The Composition objects themselves are shared.
        ArrayList<Composition> compositions = new ArrayList<>(this.compositions);
        //noinspection deprecation
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    persistToDatabase(context, compositions);
                } catch(Exception e) {
                    // Failures are only logged, and the caller is not told the save failed.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Register a change listener.
     */
    public void addChangeListener(ChangeListener changeListener) {
        // A listener is registered at most once, so repeated calls don't cause duplicate
        // notifications.
        if (!this.changeListeners.contains(changeListener)) {
            this.changeListeners.add(changeListener);
        }
    }

    /**
     * Add a composition at the end of the list.
     * @param composition the item to be added.
     * @return true if added, false otherwise.
     */
    public boolean addComposition(Composition composition) {
        // Duplicates are detected with Composition.equals. Nothing is saved or notified here. A
        // copy is kept, so later edits of the caller's composition don't change the saved one.
        if (!compositions.contains(composition)) {
            compositions.add(Composition.decode(Composition.encode(composition)));
            return true;
        }
        return false;
    }

    /**
     * Add a saved mix at the end of the list.
     * @param storedCompositions the stored list to be added.
     * @param clearExisting if true, the existing list will be cleared first.
     * @return the number of elements added.
     */
    public int addSavedMixes(StoredCompositions storedCompositions, Boolean clearExisting) {
        // clearExisting is unboxed, so it must not be null.
        if (clearExisting) {
            this.compositions.clear();
        }
        int added = 0;
        for (StoredComposition stored : storedCompositions.compositions) {
            // A mix that fails to decode is logged and skipped, and it is not counted in the
            // return value.
            try {
                Composition composition = stored.restore();
                if (!this.compositions.contains(composition)) {
                    this.compositions.add(composition);
                    added++;
                }
            } catch (PaintColor.FormatException e) {
                FirebaseCrashlytics.getInstance().recordException(e);  // do not halt execution for errors in processing stored mix
            }
        }
        return added;
    }

    /**
     * Return the composition stored under the given index.
     * @param position the index of the element to return.
     */
    public Composition get(int position) {
        return compositions.get(position);
    }

    /**
     * Return the stored compositions object
     * @return composition that can be exported or saved
     */
    @NonNull
    public StoredCompositions getStoredCompositions() {
        StoredCompositions stored = new StoredCompositions();
        // Added directly: the list holds no duplicates by Composition.equals, which StoredComposition
        // equality, blind to the parts, would merge.
        for (Composition composition : compositions)
            stored.compositions.add(new StoredComposition(composition));
        return stored;
    }

    /**
     * Delete the element under the given index.
     * @param position index of the element to be deleted.
     * @return the removed item.
     */
    public Composition remove(int position) {
        return compositions.remove(position);
    }

    /**
     * Remove a change listener
     */
    public void removeChangeListener(ChangeListener changeListener) {
        this.changeListeners.remove(changeListener);
    }

    /**
     * Restore saved compositions from permanent storage.
     */
    public void restoreSavedCompositions(final Context context) {
        //noinspection deprecation
        new AsyncTask<Void, Void, ArrayList<Composition>>() {
            @Override
            protected ArrayList<Composition> doInBackground(Void... voids) {
                try {
                    // Any failure yields null, which leaves the in-memory list as it was.
                    return loadFromDatabase(context);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return null;
            }
            @Override
            protected void onPostExecute(ArrayList<Composition> savedComps) {
                restoreFailed = savedComps == null;
                if (restoreFailed)
                    return;
                // Runs on the main thread and replaces the whole list, so compositions added
                // before the load finishes are lost.
                compositions.clear();
                compositions.addAll(savedComps);
                notifyChanged();
            }
        }.execute();
    }

    /**
     * @return number of elements in the list.
     */
    public int size() {
        return compositions.size();
    }

    /**
     * Restore compositions from the Room database.
     */
    private ArrayList<Composition> loadFromDatabase(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        StoredDAO dao = db.storedDAO();
        ArrayList<Composition> savedParsed = new ArrayList<>();
        List<SavedMix> mixes = dao.getSavedMixes();

        // Room is empty, so the legacy JSON file is imported. The file is deleted only after
        // persistToDatabase returns. If that throws, the file stays and the import is retried on
        // the next load.
        if (mixes.isEmpty()) {
            ArrayList<Composition> migrated = migrateFromJsonFile(context);
            if (!migrated.isEmpty()) {
                persistToDatabase(context, migrated);  // write migrated data to Room
                context.deleteFile("saved_compositions.json");
            }
            return migrated;
        }

        // Elements arrive sorted by mix id, then order, so each grouped list keeps its saved
        // order.
        List<MixElement> allElements = dao.getAllMixElements();
        Map<Integer, List<MixElement>> elementsByMixId = new HashMap<>();
        for (MixElement el : allElements) {
            if (!elementsByMixId.containsKey(el.mixId)) {
                elementsByMixId.put(el.mixId, new ArrayList<>());
            }
            elementsByMixId.get(el.mixId).add(el);
        }

        for (SavedMix mix : mixes) {
            try {
                // A mix with no element rows restores with an empty element list.
                List<MixElement> elements = elementsByMixId.containsKey(mix.id)
                        ? elementsByMixId.get(mix.id)
                        : new ArrayList<>();
                savedParsed.add(restoreComposition(mix, elements));
            } catch (PaintColor.FormatException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return savedParsed;
    }

    private Composition restoreComposition(SavedMix savedMix, List<MixElement> mixElements)
            throws PaintColor.FormatException {
        Composition composition = new Composition();
        composition.target = PaintColor.decode(savedMix.target);
        composition.mode = savedMix.mode;
        // 1 selects physical settings, and any other value selects legacy.
        composition.settings = savedMix.mixingMethod == METHOD_BEER_LAMBERT
                ? MixSettings.physicalSettings.copy()
                : MixSettings.legacySettings.copy();
        composition.source1 = PaintColor.decode(savedMix.source1);
        composition.source2 = PaintColor.decode(savedMix.source2);
        composition.elements = new ArrayList<>();
        for (MixElement el : mixElements) {
            Element element = new Element(PaintColor.decode(el.color), el.ratio);
            element.numOfParts = el.numOfParts;
            element.totalParts = el.totalParts;
            element.error = el.error;
            composition.elements.add(element);
        }
        return composition;
    }

    private void persistToDatabase(Context context, ArrayList<Composition> compositions) {
        AppDatabase db = AppDatabase.getInstance(context);
        StoredDAO dao = db.storedDAO();

        // Replaces all stored mixes in one transaction, so a failure leaves the previous data
        // intact. Elements are deleted before the mixes they belong to.
        db.runInTransaction(() -> {
            dao.deleteAllMixElements();
            dao.deleteAllMixes();

            for (Composition comp : compositions) {
                SavedMix mix = new SavedMix();
                mix.mode = comp.mode;
                mix.mixingMethod = comp.settings.usePhysical ? METHOD_BEER_LAMBERT : METHOD_AVERAGE_ABSORB;
                mix.source1 = PaintColor.encode(comp.source1);
                mix.source2 = PaintColor.encode(comp.source2);
                mix.target = PaintColor.encode(comp.getTarget());
                long mixId = dao.insertSavedMix(mix);

                int order = 0;
                for (Element element : comp.elements) {
                    MixElement mixEl = new MixElement();
                    // The generated row id links the elements to their mix. It is narrowed to int
                    // to match MixElement.mixId.
                    mixEl.mixId = (int) mixId;
                    // order is rebuilt from list position (0, 1, 2), so getAllMixElements returns
                    // the elements in list order.
                    mixEl.order = order++;
                    // The double ratio is narrowed to float for storage.
                    mixEl.ratio = (float) element.ratio;
                    mixEl.numOfParts = element.numOfParts;
                    mixEl.totalParts = element.totalParts;
                    mixEl.error = element.error;
                    mixEl.color = PaintColor.encode(element.color);
                    dao.insertMixElement(mixEl);
                }
            }
        });
    }

    private ArrayList<Composition> migrateFromJsonFile(Context context) {
        ArrayList<Composition> compositions = new ArrayList<>();
        // Only IOException is caught here, so a missing or unreadable file yields an empty list. A
        // FormatException is caught per entry, so the other entries still migrate.
        try (FileInputStream ios = context.openFileInput("saved_compositions.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(ios))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            String encoded = builder.toString();
            StoredCompositions stored = StoredCompositions.decode(encoded);
            for (StoredComposition storedComposition : stored.compositions) {
                try {
                    compositions.add(storedComposition.restore());
                } catch (PaintColor.FormatException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        } catch (IOException e) {
            // file does not exist, that's fine
        }
        return compositions;
    }
}
