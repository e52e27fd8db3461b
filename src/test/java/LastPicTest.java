import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Runs in its own JVM: ending the MIDlet ends it for every test after. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LastPicTest extends Phone {
    @Test
    public void lastPictureOpensFromKey0() throws Exception {
        press('0');
        assertTrue(current() instanceof drawLastPicCanvas);
    }

    @Test
    public void lastPictureOpensFromRow17AndAnyKeyEndsTheMidlet() throws Exception {
        row(17);
        press(FIRE);
        assertTrue(current() instanceof drawLastPicCanvas);
        assertEquals(0x000000, pixel(5, 5));
        assertEquals(WHITE, pixel(88, 110));
        keys().keyPressed('5'); // the event queue ends with the MIDlet: wait for the end instead
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof Yazd; i++) {
            Thread.sleep(50);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Yazd);
    }
}
