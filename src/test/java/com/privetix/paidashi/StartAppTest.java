package com.privetix.paidashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.paidashi.presentation.BackendUser;
import com.privetix.paidashi.presentation.activity.WorkActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command runs this class: with the backend stand-in up, a user registers and
 * uploads a video there and the app logs in as that user through its own login command; then the
 * app is started as Android would (the manifest's Application, then its launcher), the splash
 * timer opens the home screen, and the visible texts are printed and the screen saved to
 * target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(2, "1.1");
        server.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theLauncherOpensTheHomeScreenWithItsTabsAndTheFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PaiApplication);
        BackendUser pilot = new BackendUser(server, "pilot@mail.example", "secret-1", "Pilot");
        pilot.upload("Lap record");
        pilot.logInToApp();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(WorkActivity.class, next).setup().get();
        // the finished splash screen stops and goes, as Android does once the home screen shows
        splash.pause().stop().destroy();
        final View screen = home.getWindow().getDecorView();
        final List<String> texts = new ArrayList<>();
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                texts.clear();
                collectVisibleTexts(screen, texts);
                return texts.toString().contains("Lap record");
            }
        });
        System.out.println("On screen (" + home.getClass().getSimpleName() + "): " + texts);
        File png = new File("target/screenshots/home.png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertTrue(texts.containsAll(Arrays.asList("Activities", "Discover", "Rankings", "Me")));
    }

    private static void collectVisibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectVisibleTexts(group.getChildAt(i), texts);
            }
        }
    }
}
