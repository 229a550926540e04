package com.quasaro.neofar.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start: with Robolectric as the host, resolves the launcher activity from the manifest,
 * starts it as Android would, prints the texts of its first screen and writes a screenshot to
 * target/start-screenshot.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        AppTestHost.setUp();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = AppTestHost.start(launcher);
        AppTestHost.waitFor(() -> true);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + info.activityInfo.name + "; its first screen shows:");
        // The search page waits beside the categories page, off the screen; its texts are left out.
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.view_pager);
        java.util.List<String> offScreen = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() != pager.getScrollX()) {
                offScreen.addAll(AppTestHost.texts(pager.getChildAt(i)));
            }
        }
        java.util.List<String> texts = AppTestHost.texts(screen);
        for (String text : offScreen) {
            texts.remove(text);
        }
        for (String text : texts) {
            System.out.println("  " + text.replace('\n', ' '));
        }

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screenshot.png");
    }
}
