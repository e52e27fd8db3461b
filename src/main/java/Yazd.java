import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: keeps the display and the one map that every screen shares, and opens the main menu.
 */
public class Yazd extends MIDlet {
    static Display display;
    static Map map;

    protected void startApp() {
        display = Display.getDisplay(this);
        try {
            map = new Map(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new drawMainMenuCanvas(display, this);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
