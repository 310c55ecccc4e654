/*
 * Shows a vertical stack of labelled sliders whose number and meaning come from a pluggable
 * ColorComponentGroup, which defaults to HSL. A user drag travels from the SeekBar through
 * SliderWithValue.onProgressChanged to onValueChanged here, then to the group's updateSliderValue.
 * That method stores the component and publishes a new generic PaintColor through
 * notifyColorUpdated. Colors from elsewhere go the other way through updateColor, which caches the
 * components and moves the sliders. Slider moves made in code report fromUser as false and
 * onValueChanged drops them, so pushing a color in does not echo it back out.
 */
package com.brararia.colormixer.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brararia.colormixer.model.CMYKColor;
import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.ColorUtils;

/**
 * Every constructor ends in setupContent, so a group and its sliders exist whether the view is
 * inflated from XML or built in code.
 */
public class SliderGroup extends LinearLayout
	implements SliderWithValue.ValueChangeListener
{
	/**
	 * Builds the sliders and also receives their changes; it is replaced only through
	 * setComponentGroup.
	 */
	private ColorComponentGroup componentGroup;

	public SliderGroup(Context context) {
		super(context);
		setupContent(context);
	}

	public SliderGroup(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setupContent(context);
	}

	public SliderGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupContent(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SliderGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setupContent(context);
	}

	private void setupContent(Context context) {
		setOrientation(VERTICAL);
		setComponentGroup(new HSLComponentGroup());
	}

	/**
	 * Creates a slider that reports to this view and appends it below the existing ones; groups
	 * keep the returned slider so they can recognise it later by identity.
	 */
	public SliderWithValue addSlider(String title, SliderWithValue.ValueFormat format, float value) {
		SliderWithValue slider=new SliderWithValue(getContext());
		slider.setTitle(title);
		slider.setValueFormat(format);
		// The value is set before the listener is attached, so this first setProgress reaches no
		// listener and publishes nothing.
		slider.setValue(value);
		slider.setValueChangeListener(this);
		addView(slider);
		return slider;
	}

	public ColorComponentGroup getComponentGroup() {
		return componentGroup;
	}

	@Override
	public void onValueChanged(SliderWithValue slider, float newValue, boolean fromUser) {
		// The fromUser check stops the setValue calls made by a group's updateColor from turning
		// into a fresh notifyColorUpdated.
		if (componentGroup != null && fromUser) {
			componentGroup.updateSliderValue(slider, newValue);
		}
	}

	/**
	 * The group must not be null, because its setupSliderForComponents is called straight away.
	 */
	public void setComponentGroup(ColorComponentGroup componentGroup) {
		// The previous group's sliders are removed first, so only the new group's sliders are
		// shown.
		removeAllViews();
		this.componentGroup = componentGroup;
		// The group's cached component values become the starting positions, so a group that is
		// attached again shows its last color.
		this.componentGroup.setupSliderForComponents(this);
		requestLayout();
	}

	/// Receives color update
	public abstract static class ColorComponentGroup
			extends ColorUpdateDeliverer {
		// Set up sliders for the components
		public abstract void setupSliderForComponents(SliderGroup sliderGroup);
		// Called when one of the sliders is changed
		public abstract void updateSliderValue(SliderWithValue slider, float newValue);
	}

	/**
	 * Caches red, green and blue as slider values and rebuilds the packed RGB with
	 * ColorUtils.toRGB whenever one of them changes.
	 */
	public static class RGBComponentGroup extends ColorComponentGroup {
		private float red;
		private float green;
		private float blue;

		private SliderWithValue redSlider;
		private SliderWithValue greenSlider;
		private SliderWithValue blueSlider;

		@Override
		public void setupSliderForComponents(SliderGroup sliderGroup) {
			redSlider = sliderGroup.addSlider("R", SliderWithValue.ValueFormat.IntZeroTo255, red);
			greenSlider = sliderGroup.addSlider("G", SliderWithValue.ValueFormat.IntZeroTo255, green);
			blueSlider = sliderGroup.addSlider("B", SliderWithValue.ValueFormat.IntZeroTo255, blue);
			redSlider.setSliderColor(0xffff0000);
			greenSlider.setSliderColor(0xff00ff00);
			blueSlider.setSliderColor(0xff0000ff);
		}

		@Override
		public void updateSliderValue(SliderWithValue slider, float newValue) {
			// An identity comparison picks the component that the moved slider stands for, and the
			// other two keep their last values. The color is republished even when no slider
			// matches.
			if (slider==redSlider) { red=newValue; }
			if (slider==greenSlider) { green=newValue; }
			if (slider==blueSlider) { blue=newValue; }
			notifyColorUpdated(PaintColor.createGeneric(ColorUtils.toRGB(red, green, blue)));
		}

		@Override
		public void updateColor(PaintColor color) {
			red = (float) ColorUtils.redf(color.getRgb());
			green = (float) ColorUtils.greenf(color.getRgb());
			blue = (float) ColorUtils.bluef(color.getRgb());
			// The sliders stay null until setupSliderForComponents runs, so a color delivered
			// earlier only updates the cached components.
			if (redSlider!=null) { redSlider.setValue(red); }
			if (greenSlider!=null) { greenSlider.setValue(green); }
			if (blueSlider!=null) { blueSlider.setValue(blue); }
		}
	}

	/**
	 * Follows the RGB pattern for hue, saturation and lightness, which is labelled L and stored as
	 * brightness. HSLSpace converts these to and from RGB.
	 */
	public static class HSLComponentGroup extends ColorComponentGroup {
		private float hue, saturation, brightness;

		private SliderWithValue hueSlider;
		private SliderWithValue saturationSlider;
		private SliderWithValue brightnessSlider;

		@Override
		public void setupSliderForComponents(SliderGroup sliderGroup) {
			// Hue uses the slider's float value but is displayed on a 0 to 360 scale; for example,
			// 0.5 shows as 180.
			hueSlider = sliderGroup.addSlider("H", SliderWithValue.ValueFormat.IntZeroTo360, hue);
			saturationSlider = sliderGroup.addSlider("S", SliderWithValue.ValueFormat.FloatZeroToOne, saturation);
			brightnessSlider = sliderGroup.addSlider("L", SliderWithValue.ValueFormat.FloatZeroToOne, brightness);

			hueSlider.setSliderColor(0xffff0000);
			saturationSlider.setSliderColor(0xff888888);
			brightnessSlider.setSliderColor(0xffffffff);
		}

		@Override
		public void updateSliderValue(SliderWithValue slider, float newValue) {
			if (slider==this.hueSlider) { hue=newValue; }
			else if (slider==saturationSlider) { saturation=newValue; }
			else if (slider==brightnessSlider) { brightness=newValue; }
			// All three cached components feed a new HSLSpace on each change, so one drag moves
			// only one coordinate of the published color.
			notifyColorUpdated(PaintColor.createGeneric(new HSLSpace(hue, saturation, brightness).toRGB()));
		}

		@Override
		public void updateColor(PaintColor color) {
			// HSLSpace splits the incoming RGB into HSL components, and the sliders are then set
			// to match them.
			HSLSpace hslColor = new HSLSpace(color.getRgb());
			hue = hslColor.getHue();
			saturation = hslColor.getSaturation();
			brightness = hslColor.getBrightness();
			if (hueSlider!=null) { hueSlider.setValue(hue); }
			if (saturationSlider!=null) { saturationSlider.setValue(saturation); }
			if (brightnessSlider!=null) { brightnessSlider.setValue(brightness); }
		}
	}

	/**
	 * Keeps four integer components and uses CMYKColor for the conversions to and from RGB.
	 * ColorUtils.i2f converts a component when it is shown, and ColorUtils.f2i converts a slider
	 * value back.
	 */
	public static class CMYKComponentGroup extends ColorComponentGroup {
		private int cyan, magenta, yellow, black;

		private SliderWithValue cyanSlider;
		private SliderWithValue magentaSlider;
		private SliderWithValue yellowSlider;
		private SliderWithValue blackSlider;

		@Override
		public void setupSliderForComponents(SliderGroup sliderGroup) {
			cyanSlider = sliderGroup.addSlider("C", SliderWithValue.ValueFormat.IntZeroTo100, ColorUtils.i2f(cyan));
			magentaSlider = sliderGroup.addSlider("M", SliderWithValue.ValueFormat.IntZeroTo100, ColorUtils.i2f(magenta));
			yellowSlider = sliderGroup.addSlider("Y", SliderWithValue.ValueFormat.IntZeroTo100, ColorUtils.i2f(yellow));
			blackSlider = sliderGroup.addSlider("K", SliderWithValue.ValueFormat.IntZeroTo100, ColorUtils.i2f(black));

			cyanSlider.setSliderColor(0xff00ffff);
			magentaSlider.setSliderColor(0xffff00ff);
			yellowSlider.setSliderColor(0xffffff00);
			blackSlider.setSliderColor(0xff888888);
		}

		@Override
		public void updateColor(PaintColor color) {
			CMYKColor cmykColor = new CMYKColor(color.getRgb());
			cyan = cmykColor.getCyan();
			magenta = cmykColor.getMagenta();
			yellow = cmykColor.getYellow();
			black = cmykColor.getBlack();

			// These sliders are used without null checks, so setupSliderForComponents must have
			// run before any color is delivered.
			cyanSlider.setValue(ColorUtils.i2f(cyan));
			magentaSlider.setValue(ColorUtils.i2f(magenta));
			yellowSlider.setValue(ColorUtils.i2f(yellow));
			blackSlider.setValue(ColorUtils.i2f(black));
		}

		@Override
		public void updateSliderValue(SliderWithValue slider, float newValue) {
			if (slider==cyanSlider) { cyan=ColorUtils.f2i(newValue); }
			if (slider==magentaSlider) { magenta=ColorUtils.f2i(newValue); }
			if (slider==yellowSlider) { yellow=ColorUtils.f2i(newValue); }
			if (slider==blackSlider) { black=ColorUtils.f2i(newValue); }
			// Rebuilds the color from all four cached components, so the three sliders that did
			// not move keep their last values.
			notifyColorUpdated(PaintColor.createGeneric(new CMYKColor(cyan, magenta, yellow, black).toRGB()));
		}
	}
}
