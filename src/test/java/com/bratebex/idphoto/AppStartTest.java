package com.bratebex.idphoto;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.util.List;

/** Starts the app in its host and prints what its launcher screen lists. */
public class AppStartTest extends AppTest {

    @Test
    public void startsAtTheSizeList() throws Exception {
        Activity home = launch();
        List<String> rows = rows(home);
        System.out.println(home.getClass().getSimpleName() + ":");
        rows.forEach(System.out::println);
        assertEquals(5, rows.size());
        assertEquals("一寸 295*413px|25*35mm", rows.get(0));
        // The ad service has no banner and hides its container.
        assertEquals(View.GONE, home.findViewById(R.id.ads_container).getVisibility());
    }
}
