/*
 * Checks the main menu's row selection, its key wrap and paging, that FIRE on each of rows 0 to 16
 * opens the right screen, and that '0' returns from each. Row state is read from
 * drawMainMenuCanvas's static upOrDown and currentHeight, which assertRow checks together.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MainMenuTest extends Phone {
    /**
     * Row n scrolls the picture 15 pixels per row below a 20-pixel top: row 0 gives 20, row 17
     * gives -235.
     */
    static void assertRow(int row) {
        assertEquals(row, drawMainMenuCanvas.upOrDown);
        assertEquals(-(row * 15) + 20, drawMainMenuCanvas.currentHeight);
    }

    @Test
    public void keysMoveTheRowAndWrap() throws Exception {
        row(0);
        press(UP);
        assertRow(17);
        press(DOWN);
        assertRow(0);
        press('7');
        assertRow(17);
        press('1');
        assertRow(0);
        // the menu picture is 269 high on a 220 high screen: 9 pages 13 rows down, 3 pages up
        press('9');
        assertRow(13);
        // A second 9 from row 13 returns to row 0, and 3 from row 0 wraps to row 5 before a second
        // 3 returns.
        press('9');
        assertRow(0);
        press('3');
        assertRow(5);
        press('3');
        assertRow(0);
    }

    @Test
    public void heldPageKeysMoveTheRowAndThePictureTogether() throws Exception {
        row(0);
        hold('9');
        assertRow(13);
        hold('3');
        assertRow(0);
    }

    static int num(Object screen) throws Exception {
        Field f = screen.getClass().getDeclaredField("currentNum");
        f.setAccessible(true);
        return f.getInt(screen);
    }

    @Test
    public void fireOnEachRowOpensItsScreen() throws Exception {
        Object[][] rows = {{Map.class, 0}, {drawPlacesMenuCanvas.class, 1}, {drawPlacesMenuCanvas.class, 2},
            {drawPlacesMenuCanvas.class, 3}, {drawSocialMenuCanvas.class, 24}, {drawSocialMenuCanvas.class, 25},
            {drawSocialMenuCanvas.class, 26}, {drawSpecialPlacesCanvas.class, 2227},
            {drawSpecialPlacesCanvas.class, 2228}, {drawSpecialPlacesCanvas.class, 2229},
            {drawSpecialPlacesCanvas.class, 2230}, {drawAbtYazdCanvas.class, 12}, {drawAbtYazdCanvas.class, 11},
            {drawRelativeCanvas.class, 13}, {drawRelativeCanvas.class, 14}, {drawRelativeCanvas.class, 15},
            {drawRelativeCanvas.class, 16}}; // row 17 and key 0: LastPicTest
        for (int row = 0; row < rows.length; row++) {
            row(row);
            press(FIRE);
            assertSame("row " + row, rows[row][0], current().getClass());
            // The map has no currentNum, so it is checked by the crosshair colour just left of and
            // 10 pixels above its centre.
            if (current() == Yazd.map) {
                assertEquals(0x10035A, pixel(Yazd.map.centerX - 1, Yazd.map.centerY - 10)); // crosshair
            } else {
                assertEquals(rows[row][1], num(current()));
                assertEquals(DARK, pixel(5, 5));
                assertEquals(WHITE, pixel(100, 25));
            }
            press('0');
            assertSame(drawMainMenuCanvas.class, current().getClass());
        }
    }

    @Test
    public void aPictureOfWholeRowsHasNoRowPastItsEnd() throws Exception {
        row(0);
        Image shipped = drawMainMenuCanvas.mainMenu;
        // A picture exactly 270 high holds rows 0 to 17, so UP from row 0 must wrap to 17 and not
        // to a row 18.
        drawMainMenuCanvas.mainMenu = Image.createImage(200, 18 * 15); // 18 rows, no spare pixel
        try {
            press(UP);
            assertRow(17);
        } finally {
            drawMainMenuCanvas.mainMenu = shipped;
        }
    }
}
