/*
 * Lists the saved mixes from the shared SavedCompositions instance in the inherited recycler view.
 * A left or right swipe deletes one and offers undo in a snackbar. The adapter reads the shared
 * list on every count and bind, so after each removal or restore it is told that the whole data
 * set changed. show opens this screen by replacing the container's fragment and adding the change
 * to the back stack, so Back returns to the previous fragment.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.SavedCompositions;

public class SavedCompositionFragment extends CompositionListFragment {

    /**
     * Show saved mixes fragment in place of current fragment.
     *
     * The fragment is put on same parent with replacing operation.
     */
    public static void show(FragmentManager fragmentManager) {
        // A null manager makes this a no-op.
        if (fragmentManager == null)
            return;

        fragmentManager.beginTransaction()
                .replace(R.id.container, new SavedCompositionFragment())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public String getTitle() {
        return getString(R.string.saved_mixes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set adapter to fragment recycler view
        compositionList.setAdapter(new RecyclerView.Adapter<CompositionViewHolder>() {
            @Override
            public int getItemCount() {
                return SavedCompositions.instance.size();
            }

            @Override
            public void onBindViewHolder(@NonNull CompositionViewHolder holder, int position) {
                // Each row gets the saved composition at its position together with the inherited
                // showPercentage flag.
                holder.updateComposition(SavedCompositions.instance.get(position), showPercentage);
            }

            @NonNull
            @Override
            public CompositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CompositionViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.saved_item, parent, false));
            }
        });

        // Install item touch helper to enable removing saved item
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Dragging to reorder is disabled; only swipes are handled.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int pos = viewHolder.getAdapterPosition();
                // Removes the item at the swiped position and keeps the removed composition for
                // the undo action.
                final Composition composition = SavedCompositions.instance.remove(pos);
                compositionList.getAdapter().notifyDataSetChanged();
                Snackbar snackbar = Snackbar.make(compositionList, "Deleted mix", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Undo", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Undo adds the composition back through addComposition and saves again,
                        // so storage matches the restored list.
                        SavedCompositions.instance.addComposition(composition);
                        SavedCompositions.instance.save(getContext());
                        compositionList.getAdapter().notifyDataSetChanged();
                    }
                });
                snackbar.show();
                // The deletion is saved at once, before the snackbar is dismissed, so it persists
                // even if undo is never pressed.
                SavedCompositions.instance.save(getContext());
            }
        });
        helper.attachToRecyclerView(compositionList);
    }
}
