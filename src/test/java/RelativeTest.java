/*
 * Scrolls the page from main-menu row 13 to its end and checks that a page without pictures still
 * takes keys.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class RelativeTest extends Phone {
    @Test
    public void downScrollsToThePicturesEndAndStops() throws Exception {
        row(13);
        press(FIRE);
        drawRelativeCanvas page = (drawRelativeCanvas) current();
        // Thirty presses pass the end, so the row must stop at 22 and not wrap; the picture then
        // sits at -(22 * 15) + 20 = -310.
        for (int i = 0; i < 30; i++) {
            press(DOWN);
        }
        // the picture is 500 high (33 rows) on a 220 high screen (14 rows): 33 - 14 + 3
        assertEquals(22, page.upOrDown);
        assertEquals(-(22 * 15) + 20, page.currentHeight);
        press(FIRE);
        assertTrue(current() instanceof drawMainMenuCanvas);
    }

    @Test
    public void aMissingPictureLeavesTheKeysWorking() throws Exception {
        onPhone(() -> new drawRelativeCanvas(Yazd.display, MIDletBridge.getCurrentMIDlet(), 17)); // no pictures
        settle();
        press(DOWN, '0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }
}
