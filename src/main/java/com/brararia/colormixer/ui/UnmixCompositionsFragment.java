/*
 * Shows the compositions produced by an unmix for a target color, in the list inherited from
 * CompositionListFragment. create packs both values into the fragment arguments: the compositions
 * as a Gson JSON string and the color through PaintColor.encode. onViewCreated reads them back,
 * shows the target in the color card and binds a RecyclerView adapter over the decoded array.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.library.PaintColor;

import com.google.gson.Gson;

public class UnmixCompositionsFragment extends CompositionListFragment {
    private static final String PARAM_COLOR = "PARAM_COLOR";
    /**
     * Argument key for the JSON-encoded composition array.
     */
    public static final String COMPOSITIONS = "COMPOSITIONS";

    private ColorCardViewHolder colorCardViewHolder;
    private PaintColor targetColor;

    private Composition[] compositions;

    /**
     * Both values are stored as strings in the arguments, and onViewCreated needs both of them
     * together.
     */
    public static UnmixCompositionsFragment create(PaintColor targetColor,
                                                   Composition[] compositions) {
        UnmixCompositionsFragment fragment = new UnmixCompositionsFragment();
        Bundle params = new Bundle();
        params.putString(COMPOSITIONS, new Gson().toJson(compositions));
        params.putString(PARAM_COLOR, PaintColor.encode(targetColor));
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.unmix_result_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.unmix_compositions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        colorCardViewHolder = new ColorCardViewHolder(view.findViewById(R.id.selected_color_card));

        // Both keys must be present; otherwise the card and list stay unfilled and no adapter is
        // set.
        if (getArguments() != null &&
                getArguments().containsKey(COMPOSITIONS) &&
                getArguments().containsKey(PARAM_COLOR)) {
            targetColor = PaintColor.getArgumentColor(getArguments(), PARAM_COLOR);
            colorCardViewHolder.refreshColor(targetColor, getString(R.string.target_color));
            colorCardViewHolder.setEnableFavouriteBtn(false);

            // Gson rebuilds the array from the JSON string that create wrote.
            compositions = new Gson()
                    .fromJson(getArguments().getString(COMPOSITIONS), Composition[].class);
            compositionList.setAdapter(new RecyclerView.Adapter<CompositionViewHolder>() {
                @Override
                public int getItemCount() {
                    return compositions.length;
                }

                @Override
                public void onBindViewHolder(@NonNull CompositionViewHolder compositionViewHolder, int i) {
                    // Each row shows one composition; showPercentage comes from the parent class.
                    compositionViewHolder.updateComposition(compositions[i], showPercentage);
                }

                @NonNull
                @Override
                public CompositionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                    // Rows are inflated from the saved_item layout.
                    return new CompositionViewHolder(
                            LayoutInflater
                                    .from(viewGroup.getContext())
                                    .inflate(R.layout.saved_item, viewGroup, false));
                }
            });
        }
    }
}
