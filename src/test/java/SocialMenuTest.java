/*
 * Checks the social menus 24 to 27: list rows open a page, FIRE on the page centres the shared map
 * on its place, and '0' walks back from map to list to main menu, even with no click player or
 * pictures.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SocialMenuTest extends Phone {
    static drawSocialMenuCanvas social() {
        return (drawSocialMenuCanvas) current();
    }

    @Test
    public void fireOpensThePageThenShowsThePlaceOnTheMap() throws Exception {
        for (int num = 24; num <= 25; num++) {
            // Main-menu rows 4 to 6 open social menus 24 to 26, so the row is num - 20.
            row(num - 20);
            press(FIRE, DOWN, FIRE);
            assertEquals(1, social().cnt);
            press(FIRE);
            assertSame(Yazd.map, current());
            // The places of menu num start at menuIndex[num + 6]; row 1 adds one, so menu 24 reads
            // coordinate[menuIndex[30] + 1].
            short[] place = drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[num + 6] + 1];
            assertEquals(place[0], Yazd.map.mapX + Yazd.map.centerX);
            assertEquals(place[1], Yazd.map.mapY + Yazd.map.centerY);
            // Back from the map returns to the menu with row 1 still selected.
            press('0');
            assertEquals(num, social().currentNum);
            assertEquals(1, social().upOrDown);
            press('0');
        }
        row(6);
        press(FIRE, FIRE, FIRE); // menu 26 has no place on the map
        assertEquals(26, social().currentNum);
        assertEquals(1, social().cnt);
        press('0');
    }

    @Test
    public void backGoesFromThePageToTheListAndFromTheListToTheMainMenu() throws Exception {
        row(4);
        // '0' on a page goes to the list with cnt 0 and keeps the row it came from.
        press(FIRE, DOWN, DOWN, FIRE, '0');
        assertEquals(0, social().cnt);
        assertEquals(2, social().upOrDown);
        press('0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }

    @Test
    public void aPictureOfWholeRowsHasNoRowPastItsEnd() throws Exception {
        row(4);
        press(FIRE);
        // A 255-high picture has exactly rows 0 to 16, so UP from row 0 must wrap to 16.
        social().currentPic = Image.createImage(200, 17 * 15); // 17 places of 24, no spare pixel
        press(UP);
        assertEquals(16, social().upOrDown);
        press('0');
    }

    @Test
    public void backWorksWhenThePhoneMadeNoClickPlayer() throws Exception {
        row(4);
        press(FIRE);
        social().p = null; // as when Manager.createPlayer fails
        press(FIRE, '0', '0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }

    @Test
    public void aMissingPictureLeavesTheKeysWorking() throws Exception {
        onPhone(() -> new drawSocialMenuCanvas(Yazd.display, MIDletBridge.getCurrentMIDlet(), 27, 0)); // no pictures
        settle();
        press(DOWN, '0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }
}
