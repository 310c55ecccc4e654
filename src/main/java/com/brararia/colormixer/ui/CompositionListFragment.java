/*
 * Shows a list of color compositions as cards in a vertical RecyclerView, and puts a parts/percent
 * switch in the action bar while the fragment is resumed. Subclasses supply the title. The switch
 * writes showPercentage and asks the list's adapter to rebind, so an adapter must be attached to
 * compositionList before the switch is toggled. Each card shows the mixed result color with
 * contrasting text and the element colors joined by plus signs. Tapping a card opens a
 * CompositionFragment for the composition bound to that card. The custom action bar view is
 * installed in onResume and removed in onPause, so it exists only while this screen is in front.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.brararia.colormixer.CompositionFragment;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.BaseColor;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.utils.ColorName;
import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

abstract class CompositionListFragment extends Fragment {
    protected RecyclerView compositionList;

    protected boolean showPercentage;

    private TextView txtToggleLabel;
    private Switch togglePercent;

    public CompositionListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.saved_composition_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cast requires the host activity to be an AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // Clearing the custom view keeps the switch from staying in the shared action bar once
            // another screen takes over.
            actionBar.setCustomView(null);
            actionBar.setDisplayShowCustomEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitle());
            actionBar.setCustomView(R.layout.actionbar_switch);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // setCustomView inflates a new layout on each resume, so these references are looked
            // up again every time rather than kept from an earlier resume.
            togglePercent = actionBar.getCustomView().findViewById(R.id.percent_toggle);
            txtToggleLabel = actionBar.getCustomView().findViewById(R.id.percent_label);

            // The new switch and label show the current choice, as the cards do.
            togglePercent.setChecked(showPercentage);
            txtToggleLabel.setText(showPercentage ? getString(R.string.percent) : getString(R.string.parts));

            togglePercent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    showPercentage = isChecked;
                    txtToggleLabel.setText(isChecked ? getString(R.string.percent) : getString(R.string.parts));
                    // The rows do not change, only how they are labelled, so every bound card is
                    // rebound to redraw its numbers in the new mode.
                    compositionList.getAdapter().notifyDataSetChanged();
                }
            });

            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        compositionList = view.findViewById(R.id.compositions);
        compositionList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Used both as the action bar title and as the title handed to the CompositionFragment that a
     * card opens.
     */
    public abstract String getTitle();

    public class CompositionViewHolder extends RecyclerView.ViewHolder {
        View view;

        /**
         * Kept on the holder so the click listener opens whichever composition is currently bound,
         * since RecyclerView reuses holders for other rows.
         */
        private Composition composition;

        CardView colorBox;
        TextView colorName;
        TextView colorCode;
        TextView txtDesc;
        FlexboxLayout elementContainer;

        public CompositionViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            colorBox = itemView.findViewById(R.id.color_box);
            colorName = itemView.findViewById(R.id.color_name);
            colorCode = itemView.findViewById(R.id.color_code);
            txtDesc = itemView.findViewById(R.id.desc);
            elementContainer = itemView.findViewById(R.id.element_container);
        }

        public void setDesc(String desc) {
            // TextUtils.isEmpty also returns true for null, so null and "" both hide the
            // description.
            if (desc == null || TextUtils.isEmpty(desc)) {
                txtDesc.setVisibility(View.GONE);
            } else {
                txtDesc.setVisibility(View.VISIBLE);
                txtDesc.setText(desc);
            }
        }

        public void updateComposition(final Composition composition, boolean showPercentage) {
            this.composition = composition;

            BaseColor resultColor = composition.getResultColor();
            int uiColor = ColorUtils.uiColor(resultColor.getRgb());

            colorBox.setCardBackgroundColor(uiColor);

            int contrastUIColor = ColorUtils.contrastUIColor(resultColor.getRgb());
            colorName.setTextColor(contrastUIColor);
            colorCode.setTextColor(contrastUIColor);

            colorCode.setText(String.format("%s", ColorUtils.getColorCode(resultColor.getRgb())));

            String localColorName = ColorName.getLocalColorName(resultColor.getRgb(), getContext());

            // A recycled holder still holds the previous row's buttons and plus signs, so they are
            // cleared before the new ones are added.
            elementContainer.removeAllViews();

            // A descRes of 0 means no string resource, so the card falls back to the locale name
            // derived from the result RGB.
            if (composition.descRes == 0) {
                colorName.setText(localColorName);
            } else {
                colorName.setText(composition.descRes);
            }

            // A "+" goes before every element except the first: three elements give element, +,
            // element, +, element.
            for (int i = 0; i < composition.elements.size(); i++) {
                if (i > 0) {
                    TextView txtPlus = new TextView(getContext());
                    txtPlus.setText("+");
                    txtPlus.setTextSize(15);
                    txtPlus.setTextColor(contrastUIColor);
                    txtPlus.setGravity(Gravity.CENTER);
                    // 60 dp converted to pixels, so the plus sign matches the button height; at
                    // density 2.0 this is 120 px.
                    txtPlus.setHeight((int) (60 * getResources().getDisplayMetrics().density));

                    elementContainer.addView(txtPlus);
                }

                OutlinedColorButton colorElement = new OutlinedColorButton(getContext(), true);
                colorElement.setColor(composition.elements.get(i).color.getRgb());

                // Percent mode rounds ratio * 100 to a whole number (0.333 gives "33%"), while
                // parts mode prints numOfParts. Locale.ENGLISH keeps the digits ASCII whatever the
                // device locale is.
                colorElement.setText(showPercentage
                        ? String.format(Locale.ENGLISH, "%.0f%%", composition.elements.get(i).ratio * 100.0)
                        : String.format(Locale.ENGLISH, "%d", composition.elements.get(i).numOfParts));

                elementContainer.addView(colorElement);
            }

            colorBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen replaces the container, and the transaction is added to
                    // the back stack, so Back returns to this list.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container,
                                    CompositionFragment.createComposition(CompositionViewHolder.this.composition,
                                            getTitle()))
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .addToBackStack(null)
                            .commit();
                }
            });
        }
    }
}
