/*
 * Runs the app's home screen, a grid of tinted buttons. Each button swaps its section into the
 * shared container on the back stack and recolors the action bar and status bar to match. The
 * options menu exports and imports saved mixes and user colors as one JSON document through the
 * system document picker; both are gated on the activity's billing check. Two menu toggles change
 * the shared settings object and write it back as the default. While the fragment is resumed, a
 * saved-compositions listener keeps the saved-mixes button's label and enabled state current.
 */
package com.brararia.colormixer;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.SavedCompositions;
import com.brararia.colormixer.model.StoredUserData;
import com.brararia.colormixer.model.library.UserColorLibrary;
import com.brararia.colormixer.ui.ColorPickerFragment;
import com.brararia.colormixer.ui.LibraryListFragment;
import com.brararia.colormixer.ui.MixParamsFragment;
import com.brararia.colormixer.ui.SavedCompositionFragment;
import com.brararia.colormixer.utils.ColorUtils;

import tracking.ScreenTracker;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonSyntaxException;

public class MenuFragment extends Fragment {

    /**
     * Name given to every back-stack entry this menu pushes.
     */
    static String tag = "menu_fragment";

    /**
     * Handed to every section opened from here, so it must be loaded before any button can be
     * clicked.
     */
    private MixSettings mixSettings;

    /**
     * Stays null until onCreateView runs; updateSavedMixButton checks for that.
     */
    private Button savedMixBtn;

    /**
     * Held in one final field so onResume and onPause pass the same object to add and remove.
     */
    private final SavedCompositions.ChangeListener savedMixListener = this::updateSavedMixButton;

    // One button color per section, with hues spread evenly around the color wheel.
    private final int[] sectionColors = new int[] {
            HSLSpace.hslToRGB(30.0f/360.0f, 0.75f, 0.75f),
            HSLSpace.hslToRGB(90.0f/360.0f, 0.75f, 0.75f),
            HSLSpace.hslToRGB(150.0f/360.0f, 0.75f, 0.75f),
            HSLSpace.hslToRGB(210.0f/360.0f, 0.75f, 0.75f),
            HSLSpace.hslToRGB(270.0f/360.0f, 0.75f, 0.75f),
            HSLSpace.hslToRGB(330.0f/360.0f, 0.75f, 0.75f),
    };

    /**
     * Registered as a field initializer because the result API requires registration before the
     * fragment is created. The callback reads the chosen document, decodes it, and merges both
     * lists into the stores. It then saves the mixes and reports both counts in a toast.
     */
    private final ActivityResultLauncher<String[]> openFileLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(),
            uri -> {
                // The picker returns null when the user backs out without choosing a document.
                if (uri == null) {
                    return;
                }
                try {
                    // A document that cannot be opened throws FileNotFoundException, an
                    // IOException, so it ends in the read-error dialog.
                    final ParcelFileDescriptor pfd = requireActivity().getContentResolver().
                            openFileDescriptor(uri, "r");
                    final FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());
                    final BufferedReader reader =
                            new BufferedReader(new InputStreamReader(fis));
                    final StringBuilder jsonString = new StringBuilder();
                    String line;
                    // readLine strips line endings, so each line gets a newline back before the
                    // text is decoded.
                    while ((line = reader.readLine()) != null) {
                        jsonString.append(line);
                        jsonString.append("\n");
                    }
                    final StoredUserData data = StoredUserData.decode(jsonString.toString());
                    // A null decode result is raised as a syntax error, so it takes the same
                    // format-error dialog as malformed JSON.
                    if (data == null) {
                        throw new JsonSyntaxException("Empty input");
                    }
                    // Each add call returns how many items were taken; the two counts feed the
                    // toast. Here only the mix store is saved explicitly.
                    int numOfImportedMixes =
                            SavedCompositions.instance.addSavedMixes(data.savedMixes, false);
                    SavedCompositions.instance.save(getContext());
                    int numOfImportedColors =
                            UserColorLibrary.getInstance().addSavedColors(data.userColors, false);
                    fis.close();
                    pfd.close();
                    // The format arguments go in the order colors, then mixes.
                    Toast.makeText(requireContext(),
                                    getString(R.string.toast_message_import_success,
                                            numOfImportedColors, numOfImportedMixes),
                                    Toast.LENGTH_LONG)
                            .show();
                } catch (IOException e) {
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.error_title_read_file)
                            .setMessage(R.string.error_message_read_file)
                            .setPositiveButton(R.string.dialog_btn_ok, null)
                            .show();
                } catch (JsonSyntaxException e) {
                    // Only read and syntax failures are turned into dialogs; any other exception
                    // is not caught here.
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.error_title_format)
                            .setMessage(R.string.error_message_format)
                            .setPositiveButton(R.string.dialog_btn_ok, null)
                            .show();
                }
            }
    );

    /**
     * The string passed to launch is the suggested file name, and the document is created as
     * application/json. The callback snapshots both stores, encodes them, and writes the result as
     * UTF-8.
     */
    private final ActivityResultLauncher<String> saveFileLauncher = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("application/json"),
            uri -> {
                // Null means the user cancelled the save picker.
                if (uri == null) {
                    return;
                }
                // Both stores are snapshotted before the file is opened, so a later open failure
                // leaves them untouched.
                final StoredUserData data = new StoredUserData();
                data.savedMixes = SavedCompositions.instance.getStoredCompositions();
                data.userColors = UserColorLibrary.getInstance().getStoredUserColors();
                try {
                    // Mode "w" opens the chosen document for writing.
                    final ParcelFileDescriptor pfd = requireActivity().getContentResolver().
                            openFileDescriptor(uri, "w");
                    final FileOutputStream fos =
                            new FileOutputStream(pfd.getFileDescriptor());
                    fos.write(data.encode().getBytes(StandardCharsets.UTF_8));
                    fos.close();
                    pfd.close();
                } catch (IOException e) {
                    // An open or write failure shows the save-error dialog. A successful write
                    // shows nothing.
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.error_title_save_file)
                            .setMessage(R.string.error_message_save_file)
                            .setPositiveButton(R.string.dialog_btn_ok, null)
                            .show();
                }
            }
    );

    /**
     * Replaces the container with a fresh menu and adds no back-stack entry, so Back does not
     * return to whatever was there before.
     */
    public static void show(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .replace(R.id.container, new MenuFragment())
                .commit();
    }

    /**
     * Opens the expert composition with the current settings and makes it poppable back to the
     * menu. Unlike openFragment, it leaves the bar colors unchanged.
     */
    private void launchExpertMode() {
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, CompositionFragment.createExpert(mixSettings))
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Pushes the section under the menu's tag so Back returns here. It then paints both the action
     * bar and the status bar with the section's UI color. onResume restores the menu's own look
     * after Back.
     */
    private void openFragment(Fragment fragment, int color) {
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(tag)
                .commit();

        // The support action bar is null when the theme has none, so only the status bar is
        // recolored in that case.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(
                    new ColorDrawable(ColorUtils.uiColor(color)));
            actionBar.show();
        }
        ((MixerMainActivity) requireActivity()).setStatusBarColor(ColorUtils.uiColor(color));
    }

    /**
     * Both the tint and the text color derive from the same input color: the tint through uiColor,
     * the text through contrastUIColor.
     */
    private void setButtonColor(int color, Button button) {
        ViewCompat.setBackgroundTintList(
                button,
                ColorStateList.valueOf(ColorUtils.uiColor(color)));
        button.setTextColor(ColorUtils.contrastUIColor(color));
    }

    /**
     * Called by the change listener and from onResume. The isAdded check matters because
     * getResources throws while the fragment is detached.
     */
    private void updateSavedMixButton() {
        if (savedMixBtn != null && isAdded()) {
            final int numberOfSavedMixes = SavedCompositions.instance.size();
            // The plural form is picked by count, then the count is formatted into it. For
            // example, 0 selects the zero or other form and disables the button.
            savedMixBtn.setText(String.format(
                    getResources().getQuantityText(R.plurals.saved_mixes_title, numberOfSavedMixes)
                            .toString(), numberOfSavedMixes));
            // With no saved mixes the button is disabled, so the empty list cannot be opened.
            savedMixBtn.setEnabled(numberOfSavedMixes > 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected
        // are not called for this fragment.
        setHasOptionsMenu(true);
        // Settings are loaded here and again in onResume. The menu toggles change this object and
        // persist it straight away.
        mixSettings = MixSettings.getDefault(requireContext());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.home_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_menu, container, false);
        // Each section button is tinted with the same sectionColors entry its click passes to
        // openFragment, so the bars match the button that opened them.
        Button mixButton = v.findViewById(R.id.mix);
        mixButton.setOnClickListener((view) -> {
            openFragment(
                    MixParamsFragment.createMixParamFragment(
                            getString(R.string.mix_pick_title), mixSettings),
                    sectionColors[0]);
        });
        setButtonColor(sectionColors[0], mixButton);

        Button unmixButton = v.findViewById(R.id.unmix);
        unmixButton.setOnClickListener((view) -> {
            openFragment(
                    MixParamsFragment.createUnmixParamFragment(
                            getString(R.string.unmix_pick_title), mixSettings),
                    sectionColors[1]);
        });
        setButtonColor(sectionColors[1], unmixButton);

        Button convertButton = v.findViewById(R.id.convert);
        convertButton.setOnClickListener((view) -> {
            openFragment(
                    MixParamsFragment.createConvertParamFragment(
                            getString(R.string.convert_pick_title), mixSettings),
                    sectionColors[2]);
        });
        setButtonColor(sectionColors[2], convertButton);

        Button libraryButton = v.findViewById(R.id.library);
        libraryButton.setOnClickListener((view) -> {
            openFragment(
                    LibraryListFragment.create(),
                    sectionColors[3]);
        });
        setButtonColor(sectionColors[3], libraryButton);

        Button pickAColorButton = v.findViewById(R.id.color_picker);
        pickAColorButton.setOnClickListener((view) -> {
            openFragment(ColorPickerFragment.createUniversalPicker(
                    getString(R.string.pick_a_color_title), this, mixSettings),
                    sectionColors[4]);
        });
        setButtonColor(sectionColors[4], pickAColorButton);

        // Label and enabled state are set later by updateSavedMixButton from onResume, not here.
        savedMixBtn = v.findViewById(R.id.saved_mixes);
        savedMixBtn.setOnClickListener((view) -> {
            openFragment(new SavedCompositionFragment(), sectionColors[5]);
        });
        setButtonColor(sectionColors[5], savedMixBtn);

        Button expertButton = v.findViewById(R.id.expert);
        expertButton.setOnClickListener((view) -> {
            launchExpertMode();
        });
        // The expert button is tinted black and uses no section color.
        setButtonColor(Color.BLACK, expertButton);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.export_data) {
            // Export and import both open the purchase dialog instead of the picker when the
            // billing check fails.
            if (!((MixerMainActivity) requireActivity()).checkBillingStatus()) {
                ((MixerMainActivity) requireActivity()).showPurchaseDialog();
            } else {
                saveFileLauncher.launch("color_mixer_export.json");
            }
        } else if (item.getItemId() == R.id.import_data) {
            if (!((MixerMainActivity) requireActivity()).checkBillingStatus()) {
                ((MixerMainActivity) requireActivity()).showPurchaseDialog();
            } else {
                openFileLauncher.launch(new String[]{"application/json"});
            }
        } else if (item.getItemId() == R.id.use_physical) {
            // Checkable menu items are not toggled automatically, so the new value is the inverse
            // of the current check. For example, checked true gives usePhysical false, and the
            // item unchecks. The change is saved at once.
            mixSettings.usePhysical = !item.isChecked();
            item.setChecked(mixSettings.usePhysical);
            MixSettings.saveDefault(requireContext(), mixSettings);
        } else if (item.getItemId() == R.id.use_percentage) {
            mixSettings.showPercentages = !item.isChecked();
            item.setChecked(mixSettings.showPercentages);
            MixSettings.saveDefault(requireContext(), mixSettings);
        }
        // Every selection is reported as consumed, matched or not.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the add in onResume, so saved-mix changes are only heard while this menu is
        // in front.
        SavedCompositions.instance.removeChangeListener(savedMixListener);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Group dividers need API 28 (P) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true);
        }
        // The checkmarks are resynced from the settings each time the menu is prepared, so a
        // toggle saved by another screen shows here. A missing item is skipped.
        if (menu.findItem(R.id.use_physical) != null) {
            menu.findItem(R.id.use_physical).setChecked(mixSettings.usePhysical);
        }
        if (menu.findItem(R.id.use_percentage) != null) {
            menu.findItem(R.id.use_percentage).setChecked(mixSettings.showPercentages);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other screens store their toggles as the default, which the next screen opened from here
        // takes and the menu shows.
        mixSettings = MixSettings.getDefault(requireContext());

        // Clears the up arrow and title and makes the bar transparent, undoing the section
        // coloring openFragment applied before Back returned here.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle("");
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((MixerMainActivity) requireActivity()).setStatusBarColor(
                ContextCompat.getColor(requireContext(), R.color.colorBackground));

        ScreenTracker.getInstance().logScreen(requireActivity(), "menu");

        // The listener is re-added, then the button is refreshed immediately, because changes made
        // while paused were not heard.
        SavedCompositions.instance.addChangeListener(savedMixListener);
        updateSavedMixButton();
    }
}
