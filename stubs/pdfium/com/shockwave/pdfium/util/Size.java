// Stand-in for pdfium-android's Size (com.github.mhiew:pdfium-android): a page size in whole points.
package com.shockwave.pdfium.util;

/**
 * Has no equals, unlike the real Size.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
