package com.pelrario.oc.new_2_1.activity.substation;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static com.pelrario.oc.new_2_1.activity.substation.HqLogin.*;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        String user = System.getProperty("probe.user", "zongju");
        logIn(user);
        System.out.println("OFFICE " + com.pelrario.oc.MyApplication.getLoginUser().getOffice().getType());
        for (String n : System.getProperty("probe.screens").split(",")) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.pelrario.oc.new_2_1.activity.substation." + n);
                Activity a = start(c, new Intent().putExtra("title", "T"));
                long end = System.currentTimeMillis() + 2500;
                await(() -> System.currentTimeMillis() > end);
                System.out.println("=== " + n + "\n" + all(a.getWindow().getDecorView()));
                System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            } catch (Throwable t) {
                System.out.println("=== " + n + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
