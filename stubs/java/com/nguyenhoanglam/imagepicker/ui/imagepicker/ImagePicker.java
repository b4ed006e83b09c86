// Stand-in for the ImagePicker library's ImagePicker (com.nguyenhoanglam.imagepicker, not served
// by the package registry): instead of its own gallery screen, start() asks the system for
// images with an ACTION_GET_CONTENT intent, and getImages() reads the returned URIs back. The
// folder, title, directory, number indicator, size limit, limit message and camera settings
// belong to the library's own screen and have no effect on the system picker.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public final class ImagePicker {

    private final Activity activity;
    private boolean multipleMode;
    private int requestCode = 100;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setFolderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker setFolderTitle(String folderTitle) {
        return this;
    }

    public ImagePicker setDirectoryName(String directoryName) {
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
        return this;
    }

    public ImagePicker setShowNumberIndicator(boolean showNumberIndicator) {
        return this;
    }

    public ImagePicker setMaxSize(int maxSize) {
        return this;
    }

    public ImagePicker setLimitMessage(String limitMessage) {
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleMode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean shouldHandleResult(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
        return requestCode == expectedRequestCode && resultCode == Activity.RESULT_OK && data != null;
    }

    // Every URI of the result's clip data, then its data URI unless already listed. A file: URI
    // gives its file path; any other URI is kept as its full text.
    public static ArrayList<Image> getImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null && !uris.contains(uri)) {
                        uris.add(uri);
                    }
                }
            }
            Uri uri = data.getData();
            if (uri != null && !uris.contains(uri)) {
                uris.add(uri);
            }
        }
        ArrayList<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                images.add(new Image(uri.getPath()));
            } else {
                images.add(new Image(uri.toString()));
            }
        }
        return images;
    }
}
