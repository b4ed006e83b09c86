// Stand-in for the ImagePicker library's Image (com.nguyenhoanglam.imagepicker, not served by
// the package registry): one picked image, known by its path.
package com.nguyenhoanglam.imagepicker.model;

public final class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
