/*
 * Feeds a RecyclerView grid of paint color buttons from a ColorLibrary. With more than one group,
 * the library is flattened into one header row per group, followed by that group's colors when it
 * is expanded. refresh computes the header positions and item count, getGroupIndex maps a position
 * back to group and child, and both the span lookup and onBindViewHolder use that mapping. It also
 * tracks which view holder shows the selected color so the highlight can be moved.
 */
package com.brararia.colormixer.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.model.library.ColorLibrary;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.PaintColorGroup;

import static com.brararia.colormixer.ui.ColorItemViewHolder.BL;
import static com.brararia.colormixer.ui.ColorItemViewHolder.BM;
import static com.brararia.colormixer.ui.ColorItemViewHolder.BR;
import static com.brararia.colormixer.ui.ColorItemViewHolder.TL;
import static com.brararia.colormixer.ui.ColorItemViewHolder.TR;

class ColorItemAdapter extends RecyclerView.Adapter<ColorItemViewHolder> {

    private ColorLibrary currentLibrary;
    private final LibraryPickerFragment.PaletteItemClickListener itemClickListener;
    private final int numColumns;
    private boolean useGroups;
    private int size;
    private PaintColor selectedColor;
    private ColorItemViewHolder selectedViewHolder;
    /**
     * Flat position of each group's header, filled by refresh when groups are used.
     */
    private int[] groupIndices;

    /**
     * Passed unchanged to every bound view.
     */
    boolean purchased = false;

    public ColorItemAdapter(ColorLibrary currentLibrary,
                            int numColumns,
                            LibraryPickerFragment.PaletteItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // refresh does not read numColumns, so it can run before numColumns is set.
        updateLibrary(currentLibrary);
        this.numColumns = numColumns;
    }

    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take a full row, and a group's last child takes the rest of its row so
                // the next header starts on a new line; with 4 columns and 6 children, child 5
                // spans 4 - 5 % 4 = 3.
                if (useGroups) {
                    GroupIndex groupIndex = getGroupIndex(position);
                    if (groupIndex.child == -1)
                        return numColumns;
                    else if (groupIndex.child == currentLibrary.getGroup(groupIndex.group).size() - 1) {
                        return numColumns - groupIndex.child % numColumns;
                    }
                }
                return 1;
            }
        };
    }

    /**
     * Scans the groups for the range that holds position; child is -1 for the header and counts
     * from 0 after it. With groups of 3 (expanded), 2 (collapsed) and 4 (expanded), the headers
     * sit at 0, 4 and 5, and position 7 maps to group 2, child 1.
     */
    private GroupIndex getGroupIndex(int position) {
        GroupIndex index = new GroupIndex();
        for (int g = 0; g < groupIndices.length; g++) {
            int endIndex = size;
            if (g < groupIndices.length - 1)
                endIndex = groupIndices[g + 1];
            if (position >= groupIndices[g] && position < endIndex) {
                index.group = g;
                index.child = position - groupIndices[g] - 1;
            }
        }
        return index;
    }

    @Override
    @NonNull
    public ColorItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorItemViewHolder(new OutlinedColorButton(parent.getContext(), true), itemClickListener);
    }

    public class GroupIndex {
        int group;
        int child;
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public void refresh() {
        // A single group is shown as a plain list with no header.
        useGroups = currentLibrary.numOfGroups() > 1;
        if (useGroups) {
            groupIndices = new int[currentLibrary.numOfGroups()];
            size = 0;
            for (int g = 0; g < currentLibrary.numOfGroups(); g++) {
                groupIndices[g] = size;
                // Each group adds one header, plus its colors only when it is expanded.
                size += 1 + (currentLibrary.getGroup(g).isExpanded ? currentLibrary.getGroup(g).size() : 0);
            }
        } else {
            size = currentLibrary.size();
        }
        // Every row is rebound because positions can all shift.
        notifyDataSetChanged();
    }

    /**
     * Clears the highlight on the previously selected holder if it is a different one, then
     * highlights the new one; viewHolder must not be null.
     */
    public void setSelectedColor(PaintColor selectedColor, ColorItemViewHolder viewHolder) {
        this.selectedColor = selectedColor;
        if (this.selectedViewHolder != null && this.selectedViewHolder != viewHolder) {
            this.selectedViewHolder.reset();
        }
        this.selectedViewHolder = viewHolder;
        this.selectedViewHolder.setSelected();
    }

    public void updateLibrary(ColorLibrary library) {
        this.currentLibrary = library;
        // A new library drops the selection, since colors are matched by reference.
        this.selectedColor = null;
        refresh();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorItemViewHolder holder, int position) {
        if (useGroups) {
            GroupIndex index = getGroupIndex(position);
            // Background alternates between two dark shades by group index parity.
            int bgColor = index.group % 2 == 0 ? 0xff111111 : 0xff222222;
            // edge flags for the group background
            int border = 0;
            PaintColorGroup group = currentLibrary.getGroup(index.group);
            if (index.child == -1) {
                holder.populateView(group, false, purchased);
                // An expanded header is flagged only on its top corners, since its colors continue
                // below; a collapsed one is flagged on all four.
                border = group.isExpanded ? TL | TR : TL | TR | BR | BL;
            } else {
                PaintColor color = group.getColor(index.child);
                // Selection is compared by reference, and the holder showing it is recorded so
                // that setSelectedColor can reset it later.
                holder.populateView(color, color == selectedColor, purchased);
                if (color == selectedColor) {
                    selectedViewHolder = holder;
                    selectedViewHolder.isSelected = true;
                }
                int groupSize = group.size();
                if (groupSize == 1) {
                    border = BL | BR | BM;
                } else {
                    // Only the last row gets edge flags. For example, 5 children in 4 columns give
                    // 2 rows. Child 4 gets BM | BL | BR, and children 0 to 3 get 0.
                    int rows = (int) Math.ceil(groupSize * 1.0 / numColumns);
                    if (index.child / numColumns >= (rows - 1)) {
                        border = BM;
                        if (index.child % numColumns == 0)
                            border = border | BL;
                        if (index.child == groupSize - 1) {
                            border = border | BR;
                        }
                    }
                }
            }

            holder.setBg(bgColor, border);
        } else {
            PaintColor color = currentLibrary.getColor(position);
            holder.populateView(color, color == selectedColor, purchased);
            // As with groups, the holder showing the selected color becomes selectedViewHolder.
            if (color == selectedColor) {
                selectedViewHolder = holder;
            }
        }
    }

}
