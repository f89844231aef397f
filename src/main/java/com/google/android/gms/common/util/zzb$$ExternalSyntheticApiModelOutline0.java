/*
 * Most of these static methods forward straight to one Android, Material component or
 * java.nio.file call, so callers reach those APIs through this class instead of naming them
 * directly. The methods share no state and none calls another, so they can be called in any order.
 * Exceptions from the wrapped calls, such as IOException from Files, pass through unchanged.
 */
package com.google.android.gms.common.util;

import android.content.res.loader.ResourcesLoader;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.textfield.TextInputLayout;

import dalvik.system.DelegateLastClassLoader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public final class zzb$$ExternalSyntheticApiModelOutline0 {
    /**
     * Builds a fresh loader on every call, never a shared one.
     */
    public static ResourcesLoader m() {
        return new ResourcesLoader();
    }

    public static AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * Child-first loader: classes are looked up in the given path before the parent loader is
     * asked.
     */
    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static File m(Path path) {
        return path.toFile();
    }

    /**
     * The file is created on disk at once inside the given directory; a null suffix gets ".tmp"
     * from Files.createTempFile.
     */
    public static Path m(Path path, String str, String str2, FileAttribute[] fileAttributeArr) throws IOException {
        return Files.createTempFile(path, str, str2, fileAttributeArr);
    }

    /**
     * Creates the directory immediately, with the prefix followed by generated characters as its
     * name.
     */
    public static Path m(Path path, String str, FileAttribute[] fileAttributeArr) throws IOException {
        return Files.createTempDirectory(path, str, fileAttributeArr);
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void m_2() {
    }

    /**
     * Assigns the field on the caller's options object in place, so any later decode that uses the
     * same options sees it.
     */
    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    public static void m(NavigationBarItemView navigationBarItemView, boolean z) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }

    public static void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    /**
     * Returns false instead of throwing when nothing exists at the path; a non-empty directory
     * still raises an IOException.
     */
    public static boolean m_3(Path path) throws IOException {
        return Files.deleteIfExists(path);
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void m$1() {
    }

    /**
     * Fills the virtual autofill structure, unlike the non-virtual call above.
     */
    public static void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
