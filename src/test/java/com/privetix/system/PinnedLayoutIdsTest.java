package com.privetix.system;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hand-written R's numbers are pinned in public.xml, so its layout id inflates the layout and
 * its view ids find the views in it.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedLayoutIdsTest {

    @Test
    public void handWrittenLayoutIdInflatesTheAlertWithItsPinnedButton() {
        View alert = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.privetix_msgalert, null);
        assertTrue(alert.findViewById(R.id.btn_yes) instanceof Button);
    }
}
