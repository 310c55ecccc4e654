/*
 * Hosts a color wheel view and passes colors both ways between it and the fragment. Changes made
 * on the wheel arrive through onColorUpdated: they go to the wheel's own deliverer with their
 * source, and then this fragment's deliverer announces them. setColor stores a color and, once the
 * view exists, moves the wheel to it. onViewCreated wires the listener and then applies the
 * selected color.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;

import tracking.ScreenTracker;

public class WheelPickerFragment extends BasePickerFragment implements ColorUpdateListener {
    private ColorWheelView dialView;

    @Override
    public void onColorUpdated(PaintColor color, ColorUpdateDeliverer source) {
        // The source goes along with the color so the wheel's deliverer can tell where the change
        // came from.
        dialView.getUpdateDeliverer().updateColor(color, source);
        getUpdateDeliverer().notifyColorUpdated(color);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_picker_dial, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.getInstance().logScreen(getActivity(), "picker_wheel");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialView = view.findViewById(R.id.dial_view);
        // The wheel's changes are routed to this fragment's onColorUpdated.
        dialView.getUpdateDeliverer().setColorUpdateListener(this);

        setColor(getSelectedColor());
    }

    @Override
    public void setColor(PaintColor color) {
        super.setColor(color);

        // Before onViewCreated, dialView is null and only the base class stores the color.
        if (dialView != null)
            dialView.updateColor(color);
    }
}
