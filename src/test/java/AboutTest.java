/*
 * Drives the about screens opened from main-menu rows 11 and 12 with the Phone key helpers,
 * reading drawAbtYazdCanvas fields after each settled key. Each test ends back on the main menu,
 * so the next one starts where Phone expects.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class AboutTest extends Phone {
    static drawAbtYazdCanvas about() {
        return (drawAbtYazdCanvas) current();
    }

    @Test
    public void downThenUpPutsThePictureBackWhereThePageOpenedIt() throws Exception {
        row(12);
        press(FIRE);
        int opened = about().currentHeight;
        // Each DOWN lifts the picture by one 15-pixel row, and UP undoes it exactly.
        press(DOWN);
        assertEquals(opened - 15, about().currentHeight);
        press(UP);
        assertEquals(opened, about().currentHeight);
        // Held keys arrive as keyRepeated and must scroll by the same amounts as presses.
        hold(DOWN);
        hold(UP);
        assertEquals(opened, about().currentHeight);
        press(FIRE);
        assertTrue(current() instanceof drawMainMenuCanvas);
    }

    @Test
    public void theGalleryWrapsAtBothEnds() throws Exception {
        row(11);
        // LEFT on the first picture wraps to index 36, and RIGHT from there wraps back to 0.
        press(FIRE, LEFT);
        assertEquals(36, about().cnt);
        press(RIGHT);
        assertEquals(0, about().cnt);
        press(FIRE);
        assertTrue(current() instanceof drawMainMenuCanvas);
    }

    @Test
    public void fireGoesBackWhenThePhoneMadeNoPlayer() throws Exception {
        row(12);
        press(FIRE);
        about().p = null; // as when Manager.createPlayer fails
        press(FIRE);
        assertTrue(current() instanceof drawMainMenuCanvas);
    }

    @Test
    public void aMissingPictureLeavesTheKeysWorking() throws Exception {
        onPhone(() -> new drawAbtYazdCanvas(Yazd.display, MIDletBridge.getCurrentMIDlet(), 13)); // no pictures
        settle();
        press(DOWN, '0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }
}
