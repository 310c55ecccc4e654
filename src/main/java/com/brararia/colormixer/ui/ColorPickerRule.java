/*
 * Rule objects that decide, from a ColorPickerData, how the picker's five holder buttons look and
 * what a click on each action button sends. refreshButtons writes straight to the holder's fields,
 * setting visibility, label, icon, enabled state and swatch selection from the data's requestCode,
 * source, target and isTargetSelected. The click methods read the same data and turn a click into
 * one call on PickColorResultListener, so each label stays paired with its callback for a given
 * request code. The base class leaves all three click handlers empty, so a click on a button a
 * rule does not override does nothing.
 */
package com.brararia.colormixer.ui;

import android.content.Context;
import android.view.View;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.MixResolver;

/**
 * Defines how the color picker buttons are shown and what they do.
 */
public abstract class ColorPickerRule {

    /**
     * Sets visibility, text and state of the holder's buttons according to the rule
     */
    public abstract void refreshButtons(Context context, ColorPickerViewHolder holder, ColorPickerData data);

    /**
     * Handles a click on the left button
     */
    public void onClickLeftBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
    }

    /**
     * Handles a click on the right button
     */
    public void onClickRightBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
    }

    /**
     * Handles a click on the center button
     */
    public void onClickCenterBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
    }


    /**
     * Single Color Picker Rules.
     * Used when a color is selected only.
     */
    public static class SingleColorPickerRule extends ColorPickerRule {
        /**
         * Hides both swatches and the left button and keeps the center button visible. The request
         * code chooses the rest: REQUEST_UNMIX adds the right button, so the center unmixes into
         * primes and the right one into my colors; REQUEST_ADD_ELEMENT relabels the center as add;
         * any other code shows only the center button.
         */
        @Override
        public void refreshButtons(Context context, ColorPickerViewHolder holder, ColorPickerData colorPickerData) {

            // hide unused buttons
            holder.btnColorA.setVisibility(View.GONE);
            holder.btnColorB.setVisibility(View.GONE);
            holder.btnLeft.setVisibility(View.GONE);


            holder.btnCenter.setVisibility(View.VISIBLE);
            // When Unmix is required we have multiple actions

            if (colorPickerData.requestCode == ColorPickerLogic.REQUEST_UNMIX) {
                holder.btnRight.setVisibility(View.VISIBLE);

                holder.setButton(holder.btnCenter, R.string.unmix_primes, R.drawable.ic_color_unmix);

                holder.setButton(holder.btnRight, R.string.unmix_mycolors, R.drawable.ic_color_unmix);
            } else if (colorPickerData.requestCode == ColorPickerLogic.REQUEST_ADD_ELEMENT) {
                holder.btnRight.setVisibility(View.GONE);
                holder.setButton(holder.btnCenter, R.string.picker_add_btn_title, R.drawable.ic_add_circle);
            } else { // when other is the use case we have one action
                // This branch sets no center label or icon, so the button keeps what it showed
                // before unless btnText below supplies one.
                holder.btnRight.setVisibility(View.GONE);
            }

            // Runs after the request-code branches, so a non-null btnText replaces their center
            // label for every code and swaps the icon to the picker icon.
            if (colorPickerData.btnText != null)
                holder.setButton(holder.btnCenter, colorPickerData.btnText, R.drawable.ic_color_picker);

        }

        /**
         * Each request code maps to the action its center label named. REQUEST_ADD_ELEMENT adds
         * the selected color to the mix, REQUEST_UNMIX asks for the selected color with
         * REQUEST_UNMIX_PRIME, and any other code is passed through unchanged. A null listener
         * makes the click do nothing.
         */
        @Override
        public void onClickCenterBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
            if (listener != null) {
                if (colorPickerData.requestCode == ColorPickerLogic.REQUEST_ADD_ELEMENT) {
                    listener.addMixColor(colorPickerData.getSelected());
                } else if (colorPickerData.requestCode == ColorPickerLogic.REQUEST_UNMIX) {
                    listener.pickColor(colorPickerData.getSelected(), ColorPickerLogic.REQUEST_UNMIX_PRIME);
                } else {
                    listener.pickColor(colorPickerData.getSelected(), colorPickerData.requestCode);
                }
            }
        }

        /**
         * Acts only under REQUEST_UNMIX, the one case where refreshButtons shows this button, and
         * then requests the selected color with REQUEST_UNMIX_MYCOLOR. Any other code, or a null
         * listener, ignores the click.
         */
        @Override
        public void onClickRightBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
            if (listener != null) {
                if (colorPickerData.requestCode == ColorPickerLogic.REQUEST_UNMIX) {
                    listener.pickColor(colorPickerData.getSelected(), ColorPickerLogic.REQUEST_UNMIX_MYCOLOR);
                }
            }
        }
    }

    /**
     * Universal Color Picker Rules.
     * Offers the mix, unmix and convert actions for the selected color.
     */
    public static class UniversalPickerRule extends ColorPickerRule {
        /**
         * Ignores the request code: the swatches stay hidden and the three actions always show
         * mix, unmix and convert. Enabled states are not set here, so the buttons keep whatever
         * they had before.
         */
        @Override
        public void refreshButtons(Context context, ColorPickerViewHolder holder, ColorPickerData colorPickerData) {

            // hide unused buttons
            holder.btnColorA.setVisibility(View.GONE);
            holder.btnColorB.setVisibility(View.GONE);

            holder.btnLeft.setVisibility(View.VISIBLE);
            holder.btnCenter.setVisibility(View.VISIBLE);
            holder.btnRight.setVisibility(View.VISIBLE);

            holder.setButton(holder.btnLeft, R.string.mix_action_text, R.drawable.ic_color_mix);
            holder.setButton(holder.btnCenter, R.string.unmix_action_text, R.drawable.ic_color_unmix);
            holder.setButton(holder.btnRight, R.string.convert_action_text, R.drawable.ic_color_convert);

        }

        /**
         * Each of the three buttons forwards the selected color with a fixed request code: left
         * REQUEST_MIX, center REQUEST_UNMIX, right REQUEST_SIMPLE_CONVERT. These handlers do not
         * check the listener for null, so it must be set.
         */
        @Override
        public void onClickLeftBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
            listener.pickColor(colorPickerData.getSelected(), ColorPickerLogic.REQUEST_MIX);
        }

        @Override
        public void onClickCenterBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
            listener.pickColor(colorPickerData.getSelected(), ColorPickerLogic.REQUEST_UNMIX);
        }

        @Override
        public void onClickRightBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
            listener.pickColor(colorPickerData.getSelected(), ColorPickerLogic.REQUEST_SIMPLE_CONVERT);
        }
    }

    /**
     * Two Colors Picker Rules.
     * Used when two colors are selected.
     */
    public static class SimpleTwoColorPickerRule extends ColorPickerRule {
        /**
         * Shows both swatches and only the center action. Each swatch shows its color or an empty
         * state, and the request code chooses the center label; only REQUEST_SIMPLE_CONVERT sets
         * the center button's enabled state.
         */
        @Override
        public void refreshButtons(Context context, ColorPickerViewHolder holder, ColorPickerData colorPickerData) {
            holder.btnColorA.setVisibility(View.VISIBLE);
            holder.btnColorB.setVisibility(View.VISIBLE);

            holder.btnLeft.setVisibility(View.GONE);
            holder.btnRight.setVisibility(View.GONE);

            holder.btnCenter.setVisibility(View.VISIBLE);

            // PaintColor.NONE marks an unset slot and is compared by reference; an unset source
            // draws swatch A empty instead of reading a color from it.
            if (colorPickerData.source != PaintColor.NONE) {
                holder.btnColorA.setColor(colorPickerData.source.getRgb());
            } else {
                holder.btnColorA.setEmpty();
            }

            if (colorPickerData.target != PaintColor.NONE) {
                holder.btnColorB.setColor(colorPickerData.target.getRgb());
            } else {
                holder.btnColorB.setEmpty();
            }

            // In convert mode the highlighted swatch follows isTargetSelected: true selects B, the
            // target, and false selects A, the source.
            if (colorPickerData.requestCode == ColorPickerLogic.REQUEST_SIMPLE_CONVERT) {
                holder.setButton(holder.btnCenter, R.string.picker_convert_btn_title, R.drawable.ic_color_convert);

                if (colorPickerData.isTargetSelected) {
                    holder.btnColorA.setSelected(false);
                    holder.btnColorB.setSelected(true);
                } else {
                    holder.btnColorA.setSelected(true);
                    holder.btnColorB.setSelected(false);
                }

                // The convert button's enabled state follows whether source converts to target. The
                // text is white when enabled and grey otherwise.
                holder.btnCenter.setEnabled(MixResolver.canConvert(colorPickerData.source.getRgb(), colorPickerData.target.getRgb()));
                holder.btnCenter.setTextColor(holder.btnCenter.isEnabled() ? 0xFFFFFFFF : 0xFF808080);
            } else if (colorPickerData.requestCode == ColorPickerLogic.REQUEST_MIX) {
                // Mix mode highlights the swatches the same way but leaves the center button's
                // enabled state and text color untouched, so they keep whatever an earlier convert
                // refresh set.
                holder.setButton(holder.btnCenter, R.string.picker_mix_btn_title, R.drawable.ic_color_mix);

                if (colorPickerData.isTargetSelected) {
                    holder.btnColorA.setSelected(false);
                    holder.btnColorB.setSelected(true);
                } else {
                    holder.btnColorA.setSelected(true);
                    holder.btnColorB.setSelected(false);
                }
            } else {
                // Any other request code only labels the center button as mix and changes neither
                // swatch's selection.
                holder.setButton(holder.btnCenter, R.string.picker_mix_btn_title, R.drawable.ic_color_mix);
            }
        }

        /**
         * Sends the pair to the action the center label names: REQUEST_SIMPLE_CONVERT converts
         * source to target, and every other code mixes the two. Nothing here checks for
         * PaintColor.NONE, and the listener must be non-null.
         */
        @Override
        public void onClickCenterBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
            if (colorPickerData.requestCode == ColorPickerLogic.REQUEST_SIMPLE_CONVERT) {
                listener.convertSourceTarget(colorPickerData.source, colorPickerData.target);
            } else {
                listener.mixColors(colorPickerData.source, colorPickerData.target);
            }
        }
    }

    /**
     * Two Colors Picker Rules.
     * Used when two colors are selected.
     */
    public static class ExpertColorPickerRule extends ColorPickerRule {
        /**
         * Both swatches are always shown. Mix on the left and convert on the right appear only
         * when isBothAvailable() holds, and the center button unmixes the highlighted swatch, with
         * its label naming A or B.
         */
        @Override
        public void refreshButtons(Context context, ColorPickerViewHolder holder, ColorPickerData colorPickerData) {
            holder.btnColorA.setVisibility(View.VISIBLE);
            holder.btnColorB.setVisibility(View.VISIBLE);

            holder.btnLeft.setVisibility(colorPickerData.isBothAvailable() ? View.VISIBLE : View.GONE);
            holder.btnRight.setVisibility(colorPickerData.isBothAvailable() ? View.VISIBLE : View.GONE);
            holder.btnCenter.setVisibility(View.VISIBLE);

            holder.setButton(holder.btnLeft, R.string.picker_mix_btn_title, R.drawable.ic_color_mix);
            holder.setButton(holder.btnRight, R.string.picker_convert_btn_title, R.drawable.ic_color_convert);
            holder.setButton(holder.btnCenter,
                    colorPickerData.isTargetSelected ? R.string.picker_unmix_btn_title_b : R.string.picker_unmix_btn_title_a,
                    R.drawable.ic_color_unmix);

            if (colorPickerData.source != PaintColor.NONE) {
                holder.btnColorA.setColor(colorPickerData.source.getRgb());
            } else {
                holder.btnColorA.setEmpty();
            }

            if (colorPickerData.target != PaintColor.NONE) {
                holder.btnColorB.setColor(colorPickerData.target.getRgb());

            } else {
                holder.btnColorB.setEmpty();
            }

            // Enabled states are recomputed only when both colors are set, so otherwise the
            // previous state stays. Mix and convert both check source-to-target convertibility.
            // The text colors follow the states: white when enabled, grey otherwise.
            if (colorPickerData.source != PaintColor.NONE && colorPickerData.target != PaintColor.NONE) {
                holder.btnLeft.setEnabled(MixResolver.canConvert(colorPickerData.source.getRgb(), colorPickerData.target.getRgb()));
                holder.btnRight.setEnabled(MixResolver.canConvert(colorPickerData.source.getRgb(), colorPickerData.target.getRgb()));
            }
            holder.btnLeft.setTextColor(holder.btnLeft.isEnabled() ? 0xFFFFFFFF : 0xFF808080);
            holder.btnRight.setTextColor(holder.btnRight.isEnabled() ? 0xFFFFFFFF : 0xFF808080);

            // The highlight and the center label both follow isTargetSelected: true marks B and
            // titles the center unmix for B, and false does the same for A.
            if (colorPickerData.isTargetSelected) {
                holder.btnColorA.setSelected(false);
                holder.btnColorB.setSelected(true);

                holder.setButton(holder.btnCenter, R.string.picker_unmix_btn_title_b, R.drawable.ic_color_unmix);
            } else {
                holder.btnColorA.setSelected(true);
                holder.btnColorB.setSelected(false);

                holder.setButton(holder.btnCenter, R.string.picker_unmix_btn_title_a, R.drawable.ic_color_unmix);
            }
        }

        /**
         * Passes the two slot colors as they are, in source-then-target order.
         */
        @Override
        public void onClickLeftBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
            listener.mixColors(colorPickerData.source, colorPickerData.target);
        }

        /**
         * Converts source into target, the same argument order MixResolver.canConvert was given
         * when this button's enabled state was set.
         */
        @Override
        public void onClickRightBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
            listener.convertSourceTarget(colorPickerData.source, colorPickerData.target);
        }

        /**
         * Requests the selected color with the data's own request code unchanged, while the mix
         * and convert buttons act on the source and target pair.
         */
        @Override
        public void onClickCenterBtn(final ColorPickerLogic.PickColorResultListener listener, final ColorPickerData colorPickerData) {
            listener.pickColor(colorPickerData.getSelected(), colorPickerData.requestCode);
        }
    }

    /**
     * Add Colors Picker Rules.
     * Hides all picker buttons.
     */
    public static class AddColorRule extends ColorPickerRule {
        /**
         * Hides both swatches and all three actions and keeps the base no-op click handlers, so
         * this rule offers no picker actions.
         */
        @Override
        public void refreshButtons(Context context, ColorPickerViewHolder holder, ColorPickerData colorPickerData) {

            // hide unused buttons
            holder.btnColorA.setVisibility(View.GONE);
            holder.btnColorB.setVisibility(View.GONE);

            holder.btnLeft.setVisibility(View.GONE);
            holder.btnCenter.setVisibility(View.GONE);
            holder.btnRight.setVisibility(View.GONE);
        }
    }
}
