/*
 * Keeps the process-wide ordered list of color libraries and tells listeners, on the main thread,
 * when the list changes. The built-in part is fixed at construction. setRemoteLibraries swaps in a
 * whole new list through one volatile field, so readers see either the old list or the new one,
 * never a partly built one.
 */
package com.brararia.colormixer.model.library;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One process-wide list: the user and RAL libraries always come first, at indices 0 and 1,
 * then the brand libraries, followed by any remote ones.
 */
public class LibraryRegistry {
    private static final LibraryRegistry instance = new LibraryRegistry();
    /**
     * Filled only in the constructor and never changed afterwards, so each replacement list starts
     * from it.
     */
    private final List<SearchableColorLibrary> local = new ArrayList<>();
    /**
     * Copy-on-write iteration lets a listener add or remove listeners while it is being notified.
     */
    private final CopyOnWriteArrayList<OnLibraryUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile List<SearchableColorLibrary> all;

    private LibraryRegistry() {
        local.add(UserColorLibrary.getInstance());
        local.add(RALColorLibrary.getInstance());
        local.add(VallejoLibrary.getInstance());
        local.add(AKColorLibrary.getInstance());
        local.add(TamiyaColors.getInstance());
        local.add(GunzeColors.getInstance());
        local.add(TestorsLibrary.getInstance());
        local.add(HumbrolColorLibrary.getInstance());
        local.add(WNColorLibrary.getInstance());
        this.all = new ArrayList<>(local);
    }

    public static LibraryRegistry getInstance() {
        return instance;
    }

    private void notifyUpdated() {
        // Posting to the main looper makes listeners run on the main thread, after this method
        // returns, whatever thread called it.
        mainHandler.post(() -> {
            for (var listener : listeners) {
                listener.onUpdated();
            }
        });
    }

    public void addOnUpdateListener(OnLibraryUpdateListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public SearchableColorLibrary get(int i) {
        // The volatile field is read once, so the bounds check and the get use the same list. An
        // out-of-range index falls back to the user library instead of throwing.
        var snapshot = this.all;
        if (i >= 0 && i < snapshot.size()) {
            return snapshot.get(i);
        }
        return UserColorLibrary.getInstance();
    }
    public void removeOnUpdateListener(OnLibraryUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Replace remote libraries atomically and notify listeners once.
     */
    public void setRemoteLibraries(List<? extends SearchableColorLibrary> remote) {
        final List<SearchableColorLibrary> next = new ArrayList<>(local);
        // A null list leaves only the built-in libraries.
        if (remote != null) next.addAll(remote);
        this.all = next; // volatile write
        notifyUpdated();
    }

    public int size() {
        // size and toArray each read the field separately, so a replacement between two calls can
        // make them disagree.
        return all.size();
    }

    public SearchableColorLibrary[] toArray() {
        return all.toArray(new SearchableColorLibrary[0]);
    }
}
