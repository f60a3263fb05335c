package com.bratebex.idphoto.ui.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.idphoto.*;
import com.bratebex.idphoto.data.model.PhotoSize;

import org.junit.*;
import org.robolectric.shadows.*;

public class MoreSizeActivityTest extends AppTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = launch();
    }

    private void assertCameraOpened() {
        assertEquals(EditPictureActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchKeepsSizesHoldingEveryKeyword() {
        EditText search = home.findViewById(R.id.search_et);
        search.setText(" 寸  二 ");
        assertEquals(asList("二寸 413*579px|35*49mm", "小二寸 413*531px|35*45mm"), rows(home));
        search.setText("");
        assertEquals(5, rows(home).size());
    }

    @Test
    public void tapOpensCameraWithTheFilteredRowsSizeOnce() {
        ((EditText) home.findViewById(R.id.search_et)).setText("二");
        idle();
        View row = ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(1);
        click(row);
        assertCameraOpened();
        assertEquals("小二寸", InitApp.getEditPhotoSize().getName());
        row.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void customSizeNeedsPixelsAboveZero() {
        click(home.findViewById(R.id.custom_size));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.width)).setText("300");
        ((EditText) dialog.findViewById(R.id.height)).setText("0");
        click(dialog.findViewById(R.id.btn_right));
        assertTrue(ShadowToast.showedCustomToast("像素数量不能小于0", android.R.id.message));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.height)).setText("400");
        click(dialog.findViewById(R.id.btn_right));
        assertFalse(dialog.isShowing());
        assertCameraOpened();
        PhotoSize size = InitApp.getEditPhotoSize();
        assertEquals(asList("自定义", 300, 400, 0), asList(size.getName(),
                size.getPixel().getWidth(), size.getPixel().getHeight(), size.getPrint().getWidth()));
    }
}
