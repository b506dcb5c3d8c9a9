package com.yf.property.owner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.beanu.arad.Arad;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program as the launcher does (README: "Start the program"): the API server
 * replacement, the app pointed at it, the launcher activity under Robolectric; prints the screen
 * the splash leads to with its texts and saves target/start.png. Saved credentials come from
 * -Duser= and -Dpassword=.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        if (System.getProperty("user") != null) {
            Arad.preferences.putString("userName", System.getProperty("user"));
            Arad.preferences.putString("password", System.getProperty("password", ""));
            Arad.preferences.flush();
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        System.out.println("launched " + splash.getClass().getSimpleName());
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        settle();
        settle();
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("texts: " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
