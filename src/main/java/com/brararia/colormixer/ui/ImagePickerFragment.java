/*
 * Lets the user load a gallery or camera image into an ImageColorPickView and passes each color
 * the view picks on as a generic PaintColor through the update deliverer. The image URI comes from
 * saved state, the fragment arguments or an activity result, and its access is checked by
 * acquiring a content provider client before it is decoded. Large images are scaled down to at
 * most 1024 pixels per side. When an image is shown, saving state stores its URI together with the
 * view's encoded pan/zoom matrix, and both are read back when the view is created again.
 */
package com.brararia.colormixer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.StorageUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Locale;

import tracking.ScreenTracker;

public class ImagePickerFragment extends BasePickerFragment {

    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String PICK_MATRIX = "PICK_MATRIX";

    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_PICK_IMAGE = 102;
    private static final int REQUEST_STORAGE_PERMISSION = 201;
    private static final boolean restoreImageUri = false;

    private Uri currentImageUri, expectedPhotoUri;
    private ImageColorPickView imageView;
    private ImageButton btnPickColorGallery;
    private View centerButtons;
    private TextView helpText;

    /**
     * Only a SecurityException from acquiring the client counts as no access; a missing activity
     * also returns false, while a null client counts as accessible. API 24 and later close the
     * client, and older levels release it.
     */
    private boolean checkImagePermission(Uri uri) {
        if (getActivity() != null) {
            try {
                ContentProviderClient client = getActivity().getContentResolver().acquireContentProviderClient(uri);
                if (client != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } catch (SecurityException e) {
                return false;
            }
        } else
            return false;

        return true;
    }

    /**
     * Encodes the view's nine user-matrix values to a string for the saved state.
     */
    private String getEncodeMatrixValues() {
        float[] values = new float[9];
        imageView.getPickMatrix(values);
        return StorageUtils.encodeFloatArray(values);
    }

    public static ImagePickerFragment newInstance(Uri imageUri) {
        ImagePickerFragment fragment = new ImagePickerFragment();

        Bundle bundle = new Bundle();
        // Uses the same IMAGE_URL key that onSaveInstanceState writes, so onViewCreated reads both
        // sources the same way.
        bundle.putParcelable(IMAGE_URL, imageUri);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any app handling image content can answer through the chooser; the result comes back in
     * onActivityResult under REQUEST_PICK_IMAGE.
     */
    private void pickImage() {
        Intent intent = new Intent();

        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_image_gallery)),
                REQUEST_PICK_IMAGE);
    }

    private void requestCameraCapture() {

        if (getActivity() == null)
            return;

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = null;
        try {
            // The camera writes into an empty temporary file in the cache dir, named with a
            // timestamp and a .jpg ending, and shared with it through the FileProvider authority
            // held in a string resource.
            photoFile = File.createTempFile("color_mixer_",
                    String.format(Locale.ENGLISH,"%d.jpg",System.currentTimeMillis()),
                    this.requireContext().getCacheDir());
        } catch (IOException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            return;
        }
        Uri photoURI = FileProvider.getUriForFile(getActivity(),
                getString(R.string.picker_provider),
                photoFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        // expectedPhotoUri is set only once a camera app was found and launched, so
        // onActivityResult does not load a file that was never filled.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
            expectedPhotoUri = photoURI;
        }
    }

    /**
     * Any failure, including an unreadable URI or a failed decode, ends in the toast and leaves
     * the previous image and currentImageUri unchanged.
     */
    private void setImageUri(Uri uri) {
        try {
            ParcelFileDescriptor pfd = getActivity().getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fd = pfd.getFileDescriptor();
            Bitmap bmp = BitmapFactory.decodeFileDescriptor(fd);
            pfd.close();

            // Example: a 4000x3000 image gives scaleFactor min(0.256, 0.341) = 0.256 and is
            // resized to 1024x768; the full-size bitmap is then recycled.
            if (bmp.getWidth() > 1024 || bmp.getHeight() > 1024) {
                float scaleFactor = Math.min(1024f / bmp.getWidth(), 1024f / bmp.getHeight());

                Bitmap resized = Bitmap.createScaledBitmap(bmp,
                        Math.round(bmp.getWidth() * scaleFactor),
                        Math.round(bmp.getHeight() * scaleFactor),
                        true);
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
                bmp = resized;
            }

            imageView.setImageBitmap(bmp);
            // The URI is recorded only after the bitmap is shown, so saved state always refers to
            // an image that loaded.
            currentImageUri = uri;

            centerButtons.setVisibility(View.GONE);
            btnPickColorGallery.setVisibility(View.VISIBLE);
            helpText.setText(R.string.image_picker_navigation_help);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.getContext(), "Unable to open the selected image. Please try again.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera result is read from the URI chosen before launch, while a gallery result
        // carries its URI in the returned intent.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (expectedPhotoUri != null
                        && checkImagePermission(expectedPhotoUri)) {
                    setImageUri(expectedPhotoUri);
                }
            }
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = data.getData();
                if (checkImagePermission(imageUri)) {
                    setImageUri(imageUri);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_picker_image, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs the screen under "picker_image" on each resume.
        ScreenTracker.getInstance().logScreen(getActivity(), "picker_image");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // State is written only while an image is shown, so a saved matrix always has its URI
        // beside it.
        super.onSaveInstanceState(outState);
        if (currentImageUri != null) {
            outState.putParcelable(IMAGE_URL, currentImageUri);
            outState.putString(PICK_MATRIX, getEncodeMatrixValues());
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helpText = view.findViewById(R.id.help_text);

        this.imageView = view.findViewById(R.id.imageView);
        imageView.setListener(new ImageColorPickView.ColorPickListener() {
            @Override
            public void onColorPicked(int color) {
                getUpdateDeliverer().notifyColorUpdated(PaintColor.createGeneric(color));
            }
        });

        // A uri in the saved state, the image last shown, takes precedence over one passed in the
        // arguments, so the saved matrix below goes with its own image.
        if (savedInstanceState != null && savedInstanceState.containsKey(IMAGE_URL))
            currentImageUri = savedInstanceState.getParcelable(IMAGE_URL);
        else if (getArguments() != null && getArguments().containsKey(IMAGE_URL))
            currentImageUri = getArguments().getParcelable(IMAGE_URL);

        if (currentImageUri != null) {
            // A URI that can no longer be read is dropped, so the empty state with the center
            // buttons is shown.
            if (!checkImagePermission(currentImageUri))
                currentImageUri = null;
        }

        btnPickColorGallery = view.findViewById(R.id.btnPickGallery);
        btnPickColorGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        // The corner gallery button stays hidden until an image is loaded; until then the center
        // button opens the picker.
        btnPickColorGallery.setVisibility(View.GONE);

        View gallery2 = view.findViewById(R.id.btnPickGallery2);
        gallery2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });


        centerButtons = view.findViewById(R.id.centerButtons);
        helpText.setText(R.string.image_picker_load_image_help);

        if (currentImageUri != null) {
            try {
                setImageUri(currentImageUri);
            } catch (SecurityException e) {
                return;
            }

            centerButtons.setVisibility(View.GONE);
            btnPickColorGallery.setVisibility(View.VISIBLE);
            helpText.setText(R.string.image_picker_navigation_help);

            // The matrix is restored after the image is set, and only from saved state, so a fresh
            // start from arguments begins unzoomed.
            if (savedInstanceState != null && savedInstanceState.containsKey(PICK_MATRIX)) {
                String encodedMatrix = savedInstanceState.getString(PICK_MATRIX);
                imageView.setPickMatrix(StorageUtils.decodeFloatArray(encodedMatrix));
                return;
            }
        }
    }
}
