package com.brilavik.app.archivesdafriques;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.brilavik.app.archivesdafriques.activities.MainActivity;
import com.brilavik.app.archivesdafriques.screens.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityOnTheHomeScreen() {
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        assertTrue(((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof HomeFragment);
    }
}
