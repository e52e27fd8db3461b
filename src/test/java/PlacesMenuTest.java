/*
 * Walks places menus 1 to 3 from the main menu: FIRE on a category row opens that category, FIRE
 * on one of its rows centres the shared map on the place, and '0' steps back one level at a time.
 * Category state is in cnt, which is 0 while the list shows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PlacesMenuTest extends Phone {
    static drawPlacesMenuCanvas places() {
        return (drawPlacesMenuCanvas) current();
    }

    @Test
    public void fireOpensTheCategoryThenShowsThePlaceOnTheMap() throws Exception {
        for (int num = 1; num <= 3; num++) {
            row(num);
            // Two DOWN then FIRE opens category 3, as cnt is the selected row plus one; DOWN, FIRE
            // then picks its row 1.
            press(FIRE, DOWN, DOWN, FIRE);
            assertEquals(3, places().cnt);
            press(DOWN, FIRE);
            assertSame(Yazd.map, current());
            // Each menu owns 10 menuIndex slots, one per category; slot (num - 1) * 10 + 2 is
            // category 3, and + 1 its row 1, so num 2 reads coordinate[menuIndex[12] + 1].
            short[] place = drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[(num - 1) * 10 + 2] + 1];
            assertEquals(place[0], Yazd.map.mapX + Yazd.map.centerX);
            assertEquals(place[1], Yazd.map.mapY + Yazd.map.centerY);
            press('0');
            assertEquals(num, places().currentNum);
            assertEquals(0, places().cnt);
            assertEquals(2, places().upOrDown);
            press('0');
            assertTrue(current() instanceof drawMainMenuCanvas);
        }
    }

    @Test
    public void leftAndRightWrapTheCategoriesAndOtherKeysGoBack() throws Exception {
        row(1);
        // 7 selects the last category row, 9, so FIRE opens category 10; RIGHT wraps it to 1 and
        // LEFT back to 10.
        press(FIRE, '7', FIRE);
        assertEquals(10, places().cnt);
        press(RIGHT);
        assertEquals(1, places().cnt);
        press(LEFT);
        assertEquals(10, places().cnt);
        press('0');
        assertEquals(0, places().cnt);
        assertEquals(9, places().upOrDown);
        press('0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }

    @Test
    public void heldPageKeysPageLikePressedOnes() throws Exception {
        row(1);
        press(FIRE, FIRE, '9');
        int paged = places().upOrDown;
        assertTrue(paged > 0);
        press('3');
        assertEquals(0, places().upOrDown);
        hold('9');
        assertEquals(paged, places().upOrDown);
        hold('3');
        assertEquals(0, places().upOrDown);
    }

    @Test
    public void aPictureOfWholeRowsHasNoRowPastItsEnd() throws Exception {
        row(1);
        press(FIRE);
        drawPlacesMenuCanvas.currentPic = Image.createImage(200, 10 * 15); // 10 categories, no spare pixel
        // A 150-high picture holds exactly rows 0 to 9, so UP from row 0 wraps to row 9.
        press(UP);
        assertEquals(9, places().upOrDown);
        press(FIRE);
        assertEquals(10, places().cnt);
        press('0', '0');
    }

    @Test
    public void aMissingPictureLeavesTheKeysWorking() throws Exception {
        onPhone(() -> new drawPlacesMenuCanvas(Yazd.display, MIDletBridge.getCurrentMIDlet(), 4, 0)); // no pictures
        settle();
        press(DOWN, FIRE, DOWN, '0', '0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }
}
