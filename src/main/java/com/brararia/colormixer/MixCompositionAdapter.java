/*
 * Shows a composition as rows in a RecyclerView. A mix puts its pie-chart result at row 0 with
 * element rows after it. Other modes put a target card at row 0, the result at row 1, and elements
 * after that. Add, remove and undo edit the composition first, then issue targeted notify calls so
 * rows shift and rebind. A single result holder, built in the constructor, is reused for the
 * result row. Subclasses supply the reactions to target-card and element-card clicks, which
 * onClickCard routes by row.
 */
package com.brararia.colormixer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.Element;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.ui.ColorItemView;
import com.brararia.colormixer.ui.PieChartView;

abstract class MixCompositionAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ColorItemView.UserActionListener {

    /**
     * Null until updateResolution runs. getItemCount returns 0 then, while the other methods
     * assume it is set.
     */
    protected Composition composition;
    /**
     * Overwritten from the composition's settings by updateResolution.
     */
    public boolean showPercentage = true;

    /**
     * Built once and returned for every result-type request, which relies on there being only one
     * result row.
     */
    final private PieChartViewHolder resultHolder;

    /**
     * Inflated with no parent, because no RecyclerView exists yet. The layout manager goes to the
     * holder so pie drags can pause list scrolling.
     */
    public MixCompositionAdapter(Context context, CustomLayoutManager manager) {
        View colorView = LayoutInflater.from(context)
                .inflate(R.layout.color_target_item, null, false);
        resultHolder = new PieChartViewHolder(colorView, manager, this);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // For example, a mix of 3 elements gives 4 rows and a conversion of 3 gives 5, the extra
        // row being the target card.
        if (composition != null) {
            if (composition.isMix()) {
                return composition.getSize() + 1;
            } else {
                return composition.getSize() + 2;
            }
        }
        return 0;
    }

    public int getResultPosition() {
        return composition.isMix() ? 0 : 1;
    }

    /**
     * Row minus result row minus one. For example, mix row 1 gives element 0, and non-mix row 2
     * gives element 0.
     */
    public int getElementIndex(int viewIndex) {
        if (composition.isMix()) {
            return viewIndex - getResultPosition() - 1;
        } else {
            return viewIndex - getResultPosition() - 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the shared pie holder; type 1 is an inflated color row.
        return (position == getResultPosition()) ? 0 : 1;
    }

    public PaintColor addMixColor(PaintColor color) {
        // On success the new element appears at the first element row, or after a conversion's
        // source. Later rows shift and are rebound, then the result row is refreshed. Any other
        // outcome reloads the whole list.
        if (composition.addColor(color.getRgb(), 1)) {
            // For example, in a conversion the result is at row 1 and the source at row 2, so the
            // new element is inserted at row 3.
            notifyItemInserted(getResultPosition() + (composition.isConversion() ? 2 : 1));
            for (int i = getResultPosition() + 2; i < getItemCount(); ++i) {
                notifyItemChanged(i);
            }
            notifyItemChanged(getResultPosition());
        } else {
            notifyDataSetChanged();
        }
        // The result color is returned whether or not the add succeeded.
        return composition.getResultColor();
    }

    public void removeColor(Element element) {
        // The row is computed before removal, because the position lookup needs the element still
        // in the composition.
        int index = composition.getElementPosition(element) + getResultPosition() + 1;
        composition.removeElement(element);
        notifyItemRemoved(index);
        // Ratios are recomputed after removal, and every row from the result on is rebound because
        // all shares change.
        refreshMix();
        for (int i = getResultPosition(); i < getItemCount(); ++i)
            notifyItemChanged(i);
    }

    public void undoRemove(int rgb, int position) {
        // Reinserts the color with one part at its old element index. The row is that index plus
        // the result row plus one.
        composition.addColor(rgb, 1, position);
        notifyItemInserted(position + getResultPosition() + 1);
        for (int i = getResultPosition() + 1; i < getItemCount(); ++i) {
            notifyItemChanged(i);
        }
        notifyItemChanged(getResultPosition());
    }

    public abstract void clickElementCard();

    public abstract void clickTargetColorCard();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The result row always gets the holder created in the constructor.
        if (viewType == 0)
            return resultHolder;
        View colorView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_mix_item, parent, false);
        return new ColorViewHolder(colorView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewIndex = position;

        if (viewIndex == getResultPosition()) {
            ((PieChartViewHolder) holder).updateMixResult(composition, showPercentage);
        } else {
            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            // Stores the row on the item view, which is the index that view later reports to
            // onClickCard.
            ColorViewHolder.getColorItemView(colorViewHolder).viewIndex = viewIndex;
            // Outside mix mode, row 0 is the target card, not an element.
            if (!composition.isMix() && viewIndex == 0) {
                colorViewHolder.updateTargetColorView();
            } else if (viewIndex < composition.getSize() + 2) {
                int index = getElementIndex(viewIndex);
                colorViewHolder.updateElementView(index, composition.getElement(index));
            } else {
                colorViewHolder.setAddColorView();
            }
        }
    }

    public void resetComposition() {
        // The whole list reloads, since every row may change.
        composition.reset();
        notifyDataSetChanged();
    }

    /**
     * Replaces the composition, takes its percentage flag, and reloads every row.
     */
    public void updateResolution(Composition composition) {
        this.composition = composition;
        showPercentage = composition.settings.showPercentages;
        notifyDataSetChanged();
    }

    public void refreshResultView() {
        resultHolder.refreshPieChart();
    }

    /**
     * Parts become ratios. In a mix the target is then set to the mixed result, so the two stay
     * equal.
     */
    public void refreshMix() {
        composition.updateRatioFromNumOfParts();
        if (composition.isMix()) {
            composition.setTarget(composition.getResultColor());
        }
    }

    public PaintColor getMixedColor() {
        return composition.getResultColor();
    }

    @Override
    public void onClickCard(int viewIndex) {
        // Row 0 is the target card, or in a mix the result, and rows after the result are element
        // cards. The result pie reports 0 in every mode.
        if (viewIndex == 0) {
            clickTargetColorCard();
        } else if (viewIndex > getResultPosition()) {
            clickElementCard();
        }
    }

    public static class PieChartViewHolder extends RecyclerView.ViewHolder {
        private final PieChartView pieChart;

        @SuppressLint("ClickableViewAccessibility")
        public PieChartViewHolder(@NonNull View view, final CustomLayoutManager layoutManager,
                                  ColorItemView.UserActionListener listener) {
            super(view);
            pieChart = view.findViewById(R.id.mix_bar);
            pieChart.setListener(listener);
            // During a move, list scrolling is disabled and the event is fed to the pie and
            // consumed, so the drag moves the pie instead of the list. Any other action re-enables
            // scrolling and returns false, leaving the pie's normal handling in place.
            pieChart.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    layoutManager.setScrollEnabled(e.getAction() != MotionEvent.ACTION_MOVE);
                    if (e.getAction() == MotionEvent.ACTION_MOVE) {
                        pieChart.onTouchEvent(e);
                        return true;
                    }
                    return false;
                }
            });
        }

        public void refreshPieChart() {
            // Resets the pie's scroll offset to zero.
            pieChart.setScrollOffset(0);
        }

        public void updateMixResult(Composition composition, boolean showPercentage) {
            pieChart.updateMixElements(composition, showPercentage);
        }
    }

    /**
     * An inner class, so it can read the adapter's composition and percentage flag when binding.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {

        private final ColorItemView colorItemView;

        public ColorViewHolder(View view, ColorItemView.UserActionListener listener) {
            super(view);

            // The cast requires color_mix_item's root view to be a ColorItemView. Views are bound
            // before the listener is attached.
            colorItemView = (ColorItemView) view;
            colorItemView.bindViews();
            colorItemView.setListener(listener);
        }

        public static ColorItemView getColorItemView(
                MixCompositionAdapter.ColorViewHolder holder) {
            return holder.colorItemView;
        }

        public void setDividerView() {
            colorItemView.setDividerView();
        }

        public void setAddColorView() {
            colorItemView.setAddColorView();
        }

        public void updateTargetColorView() {
            colorItemView.updateTargetColorView(composition);
        }

        public void updateElementView(int position, Element element) {
            // The conversion flag is passed so the item can draw a conversion element differently.
            colorItemView.updateElement(position, composition.isConversion(), element);
            colorItemView.updateRatioText(showPercentage);
        }

        public void updateSourceColorView(int position, Element element) {
            colorItemView.updateSourceColorView(position, element);
            colorItemView.updateRatioText(showPercentage);
        }
    }

}
