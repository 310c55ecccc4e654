/*
 * Callback that LibraryRegistry runs on the main thread after its library list is replaced.
 */
package com.brararia.colormixer.model.library;

public interface OnLibraryUpdateListener {
    void onUpdated();
}
