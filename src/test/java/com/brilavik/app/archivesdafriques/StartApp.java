package com.brilavik.app.archivesdafriques;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the content and billing stand-ins, installs the Google
 * Play billing stand-in, runs the app in its host, Robolectric, as Android would, prints the texts
 * of the visible views and saves a picture of the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.startServers();
        AppHost.installPlayBilling();
        try {
            Activity main = AppHost.launch();
            AppHost.waitFor(3000);
            System.out.println("== " + main.getClass().getSimpleName() + " ==");
            System.out.print(AppHost.texts(main.getWindow().getDecorView()));
            AppHost.savePng(main, new File("target/start.png"));
            System.out.println("== window saved as target/start.png ==");
        } finally {
            AppHost.stopServers();
        }
    }
}
