/*
 * Finds the launcher activity through the package manager and drives it through setup. It then
 * drains the main looper so posted work has run, draws the decor view into an ARGB bitmap and
 * saves it as a PNG. Last, it reads the title and subtitle view of each row of main_list and
 * prints them.
 */
package com.ixtevel.app.gojyuuonn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android's launcher would: the manifest's launcher activity, under
 * Robolectric. Writes a picture of the first screen to target/home.png and prints the step
 * titles it shows. Not part of the test run: `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the package declares no launcher activity,
        // and the next line would then throw a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the runnables posted during setup, such as list population, so the picture and the
        // rows show the finished first screen.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // The sizes come from the layout pass of setup. A zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Started " + launcher.getName() + "; picture: " + file.getAbsolutePath());
        ListView list = activity.findViewById(R.id.main_list);
        // getChildCount counts only the rows the ListView has laid out on screen, not every item
        // in its adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.listview_step_title);
            TextView subtitle = list.getChildAt(i).findViewById(R.id.listview_step_subtitle);
            System.out.println("  " + title.getText() + "  " + subtitle.getText());
        }
    }
}
