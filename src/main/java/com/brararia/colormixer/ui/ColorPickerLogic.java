/*
 * Runs a five-tab color picker with two color slots, source (button A) and target (button B), kept
 * in ColorPickerData. The isTargetSelected flag chooses which slot receives new colors. onCreate
 * must run first: it reads the arguments into the data and picks a ColorPickerRule from the
 * request code. onViewCreated then wires the tabs and buttons, and refreshButtonColors needs both
 * steps done. Colors chosen on the visible tab come back through onColorUpdated, are written into
 * the selected slot and redrawn by the rule. The center, left and right buttons let the rule act
 * on the data through the result listener, then signal dismissal.
 */
package com.brararia.colormixer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.library.OnLibraryUpdateListener;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.UserColorLibrary;

public class ColorPickerLogic implements ColorUpdateListener {

    /**
     * Request codes sent by callers; onCreate and the fragment's pickColor choose their behavior
     * by comparing against these values.
     */
    public static final int REQUEST_ADD_ELEMENT = 106;
    public static final int REQUEST_COLOR_PICKER = 107;
    public static final int REQUEST_EXPERT = 108;
    public static final int REQUEST_MIX = 109;
    public static final int REQUEST_SIMPLE_CONVERT = 110;
    public static final int REQUEST_UNMIX_MYCOLOR = 111;
    public static final int REQUEST_UNMIX_PRIME = 112;
    public static final int REQUEST_ADD_COLOR = 113;

    /**
     * Bundle keys read in onCreate.
     */
    static final String UNMIX_COLOR = "UNMIX_COLOR";
    static final String SOURCE_COLOR = "SOURCE_COLOR";
    static final String TARGET_COLOR = "TARGET_COLOR";
    static final String TARGET_SELECTED = "TARGET_SELECTED";
    static final String OVERRIDE_BTN_TEXT = "OVERRIDE_BTN_TEXT";

    /**
     * A second set of request codes; REQUEST_UNMIX is compared in the fragment's pickColor
     * routing.
     */
    public static final int REQUEST_UNMIX = 101;
    public static final int REQUEST_PICK_COLOR_A = 102;
    public static final int REQUEST_PICK_COLOR_B = 103;
    public static final int REQUEST_PICK_COLOR_C = 104;
    public static final int REQUEST_PICK_COLOR_D = 105;

    static final String MODE = "MODE";
    static final String PICK_COLOR = "SIMPLE_UNMIX";

    public enum DialogMode {
        EXPERT_CONVERSION,
        ADD_ELEMENT,
        EXPERT_UNMIX,
        SIMPLE_UNMIX,
        SIMPLE_MIX,
        SIMPLE_CONVERT
    }

    /**
     * Bundle key for a tab index; when present, it overrides the remembered session tab when the
     * view opens.
     */
    static final String DEFAULT_PICKER = "DEFAULT_PICKER";

    private Context context;
    private ColorPickerData data;
    private ColorPickerRule rule;
    /**
     * The color shown in the header and pushed to each tab fragment when it becomes visible;
     * onCreate replaces NONE with a real color.
     */
    private PaintColor selectedColor = PaintColor.NONE;
    private ColorPickerViewHolder viewHolder;
    private ViewPager viewPager;
    private PickColorResultListener pickColorListener;
    private ColorPickerFragmentPagerAdapter pagerAdapter;

    // Last selected picker tab, shared by all pickers
    private static int sessionTab;
    /**
     * -1 means no DEFAULT_PICKER argument was given, so the shared session tab is used.
     */
    private int defaultPicker = -1;
    private final DismissListener dismissListener;

    /**
     * Implemented by the host. The rule chooses which of these methods to call when a bottom
     * button is clicked.
     */
    public interface PickColorResultListener {
        void addMixColor(PaintColor newElement);
        void convertSourceTarget(PaintColor sourceColor, PaintColor targetColor);
        void mixColors(PaintColor source, PaintColor target);
        void pickColor(PaintColor target, int requestCode);
    }

    public interface DismissListener {

        /**
         * Called when the dialog is dismissed.
         */
        void onDismiss();
    }

    public ColorPickerLogic(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Rule choice by request code: MIX or SIMPLE_CONVERT gives SimpleTwoColorPickerRule, EXPERT
     * gives ExpertColorPickerRule, COLOR_PICKER gives UniversalPickerRule, ADD_COLOR gives
     * AddColorRule, and anything else (for example REQUEST_UNMIX, 101) gives
     * SingleColorPickerRule.
     */
    public void onCreate(@Nullable Bundle args, Context context, int requestCode) {
        this.context = context;
        data = new ColorPickerData();
        data.requestCode = requestCode;
        if (requestCode == ColorPickerLogic.REQUEST_MIX || requestCode == ColorPickerLogic.REQUEST_SIMPLE_CONVERT) {
            rule = new ColorPickerRule.SimpleTwoColorPickerRule();
        } else if (requestCode == ColorPickerLogic.REQUEST_EXPERT) {
            rule = new ColorPickerRule.ExpertColorPickerRule();
        } else if (requestCode == ColorPickerLogic.REQUEST_COLOR_PICKER){
            rule = new ColorPickerRule.UniversalPickerRule();
        } else if (requestCode == ColorPickerLogic.REQUEST_ADD_COLOR){
            rule = new ColorPickerRule.AddColorRule();
        } else {
            rule = new ColorPickerRule.SingleColorPickerRule();
        }
        if (args != null) {
            data.source = PaintColor.getArgumentColor(args, SOURCE_COLOR);
            data.target = PaintColor.getArgumentColor(args, TARGET_COLOR);
            // A missing key counts as false, so the source slot is selected by default.
            data.isTargetSelected = args.containsKey(TARGET_SELECTED) && args.getBoolean(TARGET_SELECTED);
            selectedColor = data.getSelected();
            if (args.containsKey(OVERRIDE_BTN_TEXT)) {
                data.btnText = args.getString(OVERRIDE_BTN_TEXT);
            }
        }
        // Runs when there are no arguments or no usable color in them. A random-hue color is
        // created and written into whichever slot is selected, so that slot and selectedColor
        // start out equal.
        if (selectedColor == PaintColor.NONE) {
            selectedColor = PaintColor.createGeneric(HSLSpace.getRandomHueColor().toRGB());
            if (data.isTargetSelected) {
                data.target = selectedColor;
            } else {
                data.source = selectedColor;
            }
        }
        if (args != null && args.containsKey(DEFAULT_PICKER)) {
            defaultPicker = args.getInt(DEFAULT_PICKER);
        }
    }

    /**
     * Needs onCreate to have run, because refreshButtonColors and the click handlers use data and
     * rule.
     */
    public void onViewCreated(View view, FragmentManager fragmentManager) {
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewPager);
        viewHolder = new ColorPickerViewHolder(view);
        viewHolder.btnColorA.setText("A");
        viewHolder.btnColorB.setText("B");

        pagerAdapter = new ColorPickerFragmentPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager builds one tab per adapter page (five), so indices 0–4 exist for
        // setTab.
        tabLayout.setupWithViewPager(viewPager);
        setTab(tabLayout, 0, R.drawable.ic_art_mixer, R.string.cd_picker_tab1);
        setTab(tabLayout, 1, R.drawable.ic_color_lib, R.string.cd_picker_tab2);
        setTab(tabLayout, 2, R.drawable.ic_search2, R.string.cd_picker_tab3);
        setTab(tabLayout, 3, R.drawable.ic_gallery, R.string.cd_picker_tab4);
        setTab(tabLayout, 4, R.drawable.ic_pick_cam, R.string.cd_picker_tab5);

        // Each page change is stored in the static session tab, so the next picker opens on the
        // same tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSessionTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshButtonColors();

        // If the source slot is filled, A selects it and shows its color on the current tab.
        // Otherwise the current color is copied into the empty source slot. For example, with only
        // the target set, clicking A copies the target's color into the source and moves the
        // selection to A.
        viewHolder.btnColorA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.source != PaintColor.NONE) {
                    data.isTargetSelected = false;
                    updateSelectedColor(data.source);
                    pagerAdapter.getCurrentFragment().setColor(data.source);
                } else {
                    data.source = selectedColor;
                    if (data.target != PaintColor.NONE) {
                        data.isTargetSelected = false;
                    }
                    refreshButtonColors();
                }
            }
        });

        // Works like button A but for the target slot; selection moves to B only when a source
        // already exists.
        viewHolder.btnColorB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.target != PaintColor.NONE) {
                    data.isTargetSelected = true;
                    updateSelectedColor(data.target);
                    pagerAdapter.getCurrentFragment().setColor(data.target);
                } else {
                    data.target = selectedColor;
                    if (data.source != PaintColor.NONE) {
                        data.isTargetSelected = true;
                    }
                    refreshButtonColors();
                }
            }
        });

        // The rule decides which listener method, if any, to call with the data; dismissal is
        // signaled after every click.
        viewHolder.btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rule.onClickCenterBtn(pickColorListener, data);
                dismissListener.onDismiss();
            }
        });

        viewHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rule.onClickLeftBtn(pickColorListener, data);
                dismissListener.onDismiss();
            }
        });

        viewHolder.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rule.onClickRightBtn(pickColorListener, data);
                dismissListener.onDismiss();
            }
        });

        // An explicit DEFAULT_PICKER tab takes priority over the last tab used in this session.
        if (defaultPicker != -1) {
            viewPager.setCurrentItem(defaultPicker);
        } else {
            viewPager.setCurrentItem(sessionTab);
        }

        // The library singleton keeps one listener; only the library tab (index 1) is refreshed,
        // and onStop clears the listener.
        UserColorLibrary.getInstance().setOnUpdateListener(new OnLibraryUpdateListener() {
            @Override
            public void onUpdated() {
                if (viewPager.getCurrentItem() == 1) {
                    pagerAdapter.getCurrentFragment().refresh();
                }
            }
        });
    }

    public void onStop() {
        UserColorLibrary.getInstance().setOnUpdateListener(null);
    }

    /**
     * Static, so any code can set the tab that later pickers open on.
     */
    public static void setSessionTab(int tabIdx) {
        ColorPickerLogic.sessionTab = tabIdx;
    }

    /**
     * Tabs that don't exist are skipped.
     */
    private void setTab(TabLayout tabLayout, int idx, int icon, int contentDescription) {
        TabLayout.Tab tab = tabLayout.getTabAt(idx);
        if (tab != null) {
            tab.setIcon(icon);
            tab.setContentDescription(contentDescription);
        }
    }

    /**
     * Keeps the header color and button colors in step with the new selection.
     */
    private void updateSelectedColor(PaintColor selectedColor) {
        this.selectedColor = selectedColor;
        refreshButtonColors();
    }

    /**
     * Called by the visible tab's deliverer, which setPrimaryItem ties to this object. The color
     * goes into whichever slot isTargetSelected points to.
     */
    @Override
    public void onColorUpdated(PaintColor color, ColorUpdateDeliverer source) {
        if (data.isTargetSelected) {
            data.target = color;
        } else {
            data.source = color;
        }
        updateSelectedColor(color);
    }

    /**
     * Keeps track of the page currently shown, so clicks and library updates reach the visible
     * picker.
     */
    public class ColorPickerFragmentPagerAdapter extends FragmentPagerAdapter {

        BasePickerFragment currentFragment;

        public ColorPickerFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public BasePickerFragment getCurrentFragment() {
            return currentFragment;
        }

        /**
         * Called repeatedly during layout; the work runs only when the primary page changes. The
         * old page loses its color listener and is told it is hidden. The new page gets the
         * listener and the current color, is told it is visible, and refreshes.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            if (getCurrentFragment() != object) {
                if (getCurrentFragment() != null) {
                    getCurrentFragment().getUpdateDeliverer().setColorUpdateListener(null);
                    getCurrentFragment().onPageSelected(false);
                }
                currentFragment = ((BasePickerFragment) object);
                getCurrentFragment().getUpdateDeliverer().setColorUpdateListener(ColorPickerLogic.this);
                getCurrentFragment().setColor(selectedColor);
                getCurrentFragment().onPageSelected(true);
                getCurrentFragment().refresh();
            }
        }

        /**
         * Index order must match the tab icons set in onViewCreated; position 4, and any higher
         * one, gives the camera picker.
         */
        @Override
        public BasePickerFragment getItem(int position) {
            if (position == 0) {
                return new WheelPickerFragment();
            } else if (position == 1) {
                return new LibraryPickerFragment();
            } else if (position == 2) {
                return new ValuePickerFragment();
            } else if (position == 3) {
                return new ImagePickerFragment();
            } return new CameraPickerFragment();
        }

        /**
         * Must match the five tabs set up in onViewCreated.
         */
        @Override
        public int getCount() {
            return 5;
        }
    }

    /**
     * Needs both onCreate (for rule and data) and onViewCreated (for viewHolder) to have run
     * first.
     */
    public void refreshButtonColors() {
        rule.refreshButtons(context, viewHolder, data);
        viewHolder.refreshColor(selectedColor);
    }

    public void setPickColorListener(PickColorResultListener pickColorListener) {
        this.pickColorListener = pickColorListener;
    }
}
