/*
 * Displays one color component as a row with a title, a SeekBar and a text readout, built from the
 * slider_with_value layout. Seek bar progress is turned into a float with ColorUtils.i2f and
 * passed, together with the fromUser flag, to a single ValueChangeListener. setValue goes the
 * other way through ColorUtils.f2i. ValueFormat controls the readout, which scales the same float
 * to 0–1, 0–100, 0–360 or 0–255.
 */
package com.brararia.colormixer.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brararia.colormixer.R;
import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

public class SliderWithValue extends LinearLayout
	implements SeekBar.OnSeekBarChangeListener
{
	private TextView titleView;
	private SeekBar sliderView;
	private TextView valueView;

	public interface ValueChangeListener {
		void onValueChanged(SliderWithValue slider, float newValue, boolean fromUser);
	}

	/**
	 * Affects only the readout text; the seek bar keeps the same integer range whichever format is
	 * chosen.
	 */
	public enum ValueFormat {
		FloatZeroToOne,
		IntZeroTo100,
		IntZeroTo360,
		IntZeroTo255,
	}

	private ValueFormat valueFormat;
	private ValueChangeListener listener;

	public SliderWithValue(Context context) {
		super(context);
		inflateView(context);
	}

	public SliderWithValue(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		inflateView(context);
	}

	public SliderWithValue(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SliderWithValue(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		inflateView(context);
	}

	/**
	 * The format is set before anything else, so setValueText never switches on a null format.
	 */
	private void inflateView(Context context) {
		setValueFormat(ValueFormat.FloatZeroToOne);

		View view=LayoutInflater.from(context).inflate(R.layout.slider_with_value, this, true);

		titleView=view.findViewById(R.id.title);
		sliderView=view.findViewById(R.id.slider);
		// For every format, progress runs over the 256 integer steps from 0 to 255.
		sliderView.setMax(255);
		sliderView.setOnSeekBarChangeListener(this);
		valueView=view.findViewById(R.id.value);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// While no listener is attached, a drag updates neither the readout nor any callback.
		if (listener!=null) {
			float unitValue = ColorUtils.i2f(progress);
			setValueText(unitValue);
			listener.onValueChanged(this, unitValue, fromUser);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * SRC_IN recolors the progress track and thumb but keeps their shapes, and the title text
	 * takes the same color.
	 */
	public void setSliderColor(int argbColor) {
		if (sliderView!=null) {
			sliderView.getProgressDrawable().setColorFilter(argbColor, PorterDuff.Mode.SRC_IN);
			sliderView.getThumb().setColorFilter(argbColor, PorterDuff.Mode.SRC_IN);
		}

		if (titleView!=null) {
			titleView.setTextColor(argbColor);
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * setProgress calls onProgressChanged only when the progress actually changes. Setting the
	 * text here as well keeps the readout right when it does not change, or when no listener is
	 * set.
	 */
	public void setValue(float unitFloatValue) {
		sliderView.setProgress(ColorUtils.f2i(unitFloatValue));
		setValueText(unitFloatValue);
	}

	/**
	 * Only one listener is kept, and a later call replaces the earlier one.
	 */
	public void setValueChangeListener(ValueChangeListener listener) {
		this.listener = listener;
	}

	public void setValueFormat(ValueFormat valueFormat) {
		this.valueFormat = valueFormat;
	}

	/**
	 * Values are floored after scaling. For example, 0.5 reads 0.50, 50, 180 and 127 in the four
	 * formats, since 255 × 0.5 = 127.5.
	 */
	private void setValueText(float unitFloat) {
		switch (valueFormat) {
			case FloatZeroToOne:
				valueView.setText(String.format(Locale.ENGLISH, "%.2f", unitFloat));
				break;
			case IntZeroTo100:
				valueView.setText(String.format(Locale.ENGLISH, "%d", (int)Math.floor(100*unitFloat)));
				break;
			case IntZeroTo360:
				valueView.setText(String.format(Locale.ENGLISH, "%d", (int)Math.floor(360*unitFloat)));
				break;
			case IntZeroTo255:
				valueView.setText(String.format(Locale.ENGLISH, "%d", (int)Math.floor(255*unitFloat)));
				break;
		}
	}
}
