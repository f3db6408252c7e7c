/*
 * Drives the app for a person to watch rather than asserting anything. launch() can first set up a
 * registered user, then loops over the activities AppRun hands back. For each one, show() draws
 * the decor view into a numbered PNG and prints the texts and view tree that walk() gathers. The
 * shot counter is the only state kept between calls, and it fixes the order of the files. The loop
 * ends once AppRun.next returns null.
 */
package com.talrinex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app for a person: {@code mvn test -Dtest=LaunchApp [-Dlaunch.state=fresh|registered]}
 * (not a *Test, so the normal run skips it). It starts the backend stand-in, launches
 * LaunchActivity and follows the screens the app opens, playing the person's part where a screen
 * waits for one (AppRun.play). For each screen it prints the activity, its visible texts and view
 * tree and writes a PNG to target/screenshots (or -Dlaunch.out). "registered" first runs a fresh
 * install through registration and a crop, quietly, then launches the app again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi") // a phone's density: the advice cards are sized in pixels
public class LaunchApp {
    /**
     * Counts the screens shown so far; it is incremented before use, so the first PNG is numbered
     * 01.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        // Only the exact value "registered" runs the setup; anything else, including the default
        // "fresh", launches straight away.
        if (System.getProperty("launch.state", "fresh").equals("registered")) {
            System.out.println("Setting up a registered user with a crop through the app's own screens...");
            AppRun.registeredUserOnHome().finish();
        }
        Activity a = AppRun.launch(null);
        while (a != null) {
            show(a);
            // A screen where play() returned true gets the longer wait of 10000 for the next
            // activity; any other screen gets 3000.
            a = AppRun.next(AppRun.play(a) ? 10000 : 3000);
        }
    }

    private void show(Activity a) throws Exception {
        File dir = new File(System.getProperty("launch.out", "target/screenshots"));
        dir.mkdirs();
        View root = a.getWindow().getDecorView();
        // Names a file like "03-HomeActivity.png": the count padded to two digits, then the simple
        // class name. Files therefore sort in screen order, and a second visit to the same
        // activity gets a new number instead of overwriting the first.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
        // Width and height are clamped to at least 1 because createBitmap rejects a zero
        // dimension, which a decor view not yet laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // texts collects only non-blank TextView contents, while tree gets a line for every
        // visible view.
        StringBuilder texts = new StringBuilder(), tree = new StringBuilder();
        walk(root, "", texts, tree);
        System.out.println("\n=== Screen " + shot + ": " + a.getClass().getName() + "   " + png.getAbsolutePath()
                + "\n--- Visible texts:" + texts + "\n--- View tree:\n" + tree);
    }

    private static void walk(View v, String indent, StringBuilder texts, StringBuilder tree) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so hidden or gone
        // children never reach either list.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // Ids of 0 or below, such as View.NO_ID, get no label; positive ids are looked up as
            // resource entry names.
            id = v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (RuntimeException e) {
            // a generated id names no resource
        }
        // Newlines become spaces so each view keeps to a single tree line.
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
        tree.append(indent).append(v.getClass().getSimpleName()).append(id)
                .append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        // Whitespace-only text stays out of the texts list but still appears quoted in the tree.
        if (!text.trim().isEmpty()) texts.append("\n  ").append(text);
        if (v instanceof ViewGroup) {
            // Each level of children is indented two more spaces.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), indent + "  ", texts, tree);
        }
    }
}
