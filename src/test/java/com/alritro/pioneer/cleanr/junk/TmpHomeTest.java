package com.alritro.pioneer.cleanr.junk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.main.HomePageFragment;
import com.alritro.pioneer.cleanr.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpHomeTest {
    @Test
    public void t() throws Exception {
        new JunkCleanFlowTest().freshManager();
        JunkCleanFlowTest.make("a.apk", 3);
        JunkCleanFlowTest.make("b.log", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomePageFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomePageFragment) home = (HomePageFragment) f;
        TextView v = home.getView().findViewById(R.id.garbage_value);
        TextView h = home.getView().findViewById(R.id.check_garbage);
        JunkCleanFlowTest.await(() -> "5".equals(v.getText().toString()));
        System.out.println("HEADLINE " + h.getText() + " / " + v.getText());
        home.getView().findViewById(R.id.btn_clear).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        System.out.println("CLEAR -> " + i.getComponent().getClassName());
    }
}
