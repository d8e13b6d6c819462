/*
 * Walks the app's screen chain from the splash activity and saves a picture of each screen. It
 * starts at the splash activity and follows each screen's next started intent, for at most five
 * screens. Each screen is drawn into a fixed-size bitmap and saved as a PNG named by its position
 * and simple class name.
 */
package com.bradatec.qinliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bradatec.qinliao.major.my.ui.SplachActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app from its launcher with the stand-ins, prints each screen it reaches and
 * writes a PNG of it to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity a = Robolectric.buildActivity(SplachActivity.class).setup().get();
        // The loop ends after five screens or as soon as a screen starts no other activity; i
        // starts at 1, so the files are named 1-..., 2-... and so on.
        for (int i = 1; a != null && i <= 5; i++) {
            // The condition is always true, so this call returns at its first check; any effect
            // comes from whatever the shared helper does before it checks.
            waitFor("screen", () -> true);
            File png = new File(dir, i + "-" + a.getClass().getSimpleName() + ".png");
            shot(a, png);
            System.out.println("screen " + i + ": " + a.getClass().getName() + " -> " + png);
            Intent next = shadowOf(a).getNextStartedActivity();
            // The next screen is built from the class name in the recorded intent and is given
            // that intent, so its extras reach it; an intent without an explicit component would
            // fail here.
            a = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void shot(Activity a, File png) throws Exception {
        View v = a.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 720x1280 so it has a size to draw at,
        // and the bitmap has the same size, so nothing is cropped or left empty.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
