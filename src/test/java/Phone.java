import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once per test JVM in MicroEmulator, headless, and presses keys as the
 * phone sends them. Each test starts from the main menu.
 */
public abstract class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, STAR = Canvas.KEY_STAR, POUND = Canvas.KEY_POUND;
    static final int DARK = 0x000031, WHITE = 0xFFFFFF;

    @Before
    public void startAtMainMenu() throws Exception {
        if (Yazd.display == null) {
            Headless.main(new String[] {"--appclassloader", "system", "Yazd"});
            for (int i = 0; i < 200 && !(current() instanceof drawMainMenuCanvas); i++) {
                Thread.sleep(50);
            }
        }
        if (!(current() instanceof drawMainMenuCanvas)) { // a failed test left another screen
            onPhone(() -> new drawMainMenuCanvas(Yazd.display, MIDletBridge.getCurrentMIDlet()));
            settle();
        }
    }

    static Displayable current() {
        return Yazd.display == null ? null : Yazd.display.getCurrent();
    }

    static DisplayAccess keys() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Runs r on the emulator's event thread after the events queued so far, and waits for it. */
    static void onPhone(Runnable r) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Yazd.display.callSerially(() -> {
            r.run();
            done.countDown();
        });
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("the phone's event queue did not drain");
        }
    }

    /** Waits for the queued key events, then for the screen changes that they queued. */
    static void settle() throws InterruptedException {
        onPhone(() -> { });
        onPhone(() -> { });
    }

    static void press(int... codes) throws InterruptedException {
        for (int code : codes) {
            keys().keyPressed(code);
            keys().keyReleased(code);
            settle();
        }
    }

    static void hold(int code) throws InterruptedException {
        keys().keyRepeated(code);
        settle();
    }

    /** Selects a main-menu row with keys: 1 goes to row 0, then DOWN. */
    static void row(int n) throws InterruptedException {
        press('1');
        for (int i = 0; i < n; i++) {
            press(DOWN);
        }
    }

    /** The colour the phone shows at (x, y) of the current screen. */
    static int pixel(int x, int y) throws InterruptedException {
        GameCanvas screen = (GameCanvas) current();
        Image shown = Image.createImage(screen.getWidth(), screen.getHeight());
        onPhone(() -> screen.paint(shown.getGraphics()));
        int[] rgb = new int[1];
        shown.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
