/*
 * Checks the special-place pages 2227 to 2230 from main-menu rows 7 to 10: FIRE on row 1 centres
 * the shared map on the place, and '0' goes back to the page and then to the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SpecialPlacesTest extends Phone {
    @Test
    public void fireShowsThePlaceOnTheMapAndBackGoesToTheMainMenu() throws Exception {
        // Each entry is main-menu row, page number and the menuIndex slot of that page's places,
        // e.g. row 9 opens 2229, whose places start at menuIndex[35].
        int[][] pages = {{7, 2227, 33}, {9, 2229, 35}, {10, 2230, 36}};
        for (int[] page : pages) {
            row(page[0]);
            press(FIRE, DOWN, FIRE);
            assertSame(Yazd.map, current());
            short[] place = drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[page[2]] + 1];
            assertEquals(place[0], Yazd.map.mapX + Yazd.map.centerX);
            assertEquals(place[1], Yazd.map.mapY + Yazd.map.centerY);
            press('0');
            assertEquals(page[1], ((drawSpecialPlacesCanvas) current()).currentNum);
            assertEquals(1, ((drawSpecialPlacesCanvas) current()).upOrDown);
            press('0');
            assertTrue(current() instanceof drawMainMenuCanvas);
        }
        row(8);
        press(FIRE, FIRE); // 2228 has no place on the map
        assertEquals(2228, ((drawSpecialPlacesCanvas) current()).currentNum);
        press('0');
    }

    @Test
    public void aPictureOfWholeRowsHasNoRowPastItsEnd() throws Exception {
        row(10);
        press(FIRE);
        ((drawSpecialPlacesCanvas) current()).currentPic = Image.createImage(200, 15 * 15); // 15 places of 2230
        // With 15 rows, UP from row 0 wraps to 14, and FIRE there centres the map on
        // coordinate[442].
        press(UP);
        assertEquals(14, ((drawSpecialPlacesCanvas) current()).upOrDown);
        press(FIRE);
        assertEquals(drawMainMenuCanvas.coordinate[442][0], Yazd.map.mapX + Yazd.map.centerX);
        press('0', '0');
    }

    @Test
    public void aMissingPictureLeavesTheKeysWorking() throws Exception {
        // The page is built on the event thread, and settle waits for it before any key is sent.
        onPhone(() -> new drawSpecialPlacesCanvas(Yazd.display, MIDletBridge.getCurrentMIDlet(), 2231, 0)); // no pictures
        settle();
        press(DOWN, '0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }
}
