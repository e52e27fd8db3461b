/*
 * Shows one picture centred on a black full-screen canvas, after playing a click sound and
 * vibrating the device for 800 ms. Any key press ends the MIDlet through notifyDestroyed.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class drawLastPicCanvas extends GameCanvas {

    javax.microedition.lcdui.Display d;
    javax.microedition.midlet.MIDlet midlet;
    Graphics myGraphic = getGraphics();
    javax.microedition.media.Player p;
    /**
     * Static, so the picture is loaded once and shared by every instance; when a load fails it
     * stays null, and the next drawPage tries to load it again.
     */
    static javax.microedition.lcdui.Image lastPic;

    public drawLastPicCanvas(javax.microedition.lcdui.Display display, javax.microedition.midlet.MIDlet midlet) {
        super(false);
        setFullScreenMode(true);
        myGraphic = getGraphics();
        try {
            java.io.InputStream is = this.getClass().getResourceAsStream("/resources/Click.wav");
            p = javax.microedition.media.Manager.createPlayer(is, "audio/x-wav");
            p.prefetch();
            p.setLoopCount(1);
            p.start();
        } catch (java.io.IOException ioe) {
        } catch (javax.microedition.media.MediaException me) {
        }
        // The canvas is made current before drawing, so that the flushed frame is what the display
        // shows.
        try {
            d = display;
            this.midlet = midlet;
            d.setCurrent(this);
            myGraphic.setColor(0x31);
            drawPage(myGraphic);
            flushGraphics();
            d.vibrate(800);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Runtime.getRuntime().gc();
    }

    public void drawPage(Graphics g) {
        this.setFullScreenMode(true);
        final int width = getWidth(), height = getHeight();
        g.setColor(0x0);
        g.fillRect(0, 0, width, height);

        if (lastPic == null) {
            try {
                lastPic = javax.microedition.lcdui.Image.createImage("/resources/lastPic.png");
            } catch (java.io.IOException ex) {              
                g.setColor(0xffffff);
                g.drawString("Failed to load image!", 0, 0, Graphics.TOP | Graphics.LEFT);
                // Returns without drawing the picture, leaving only the error text on the black
                // screen.
                return;
            }
        }

        g.drawImage(lastPic, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    protected void keyPressed(int keyCode) {
        midlet.notifyDestroyed();
    }

    protected void keyReleased(int keyCode) {
    }

    protected void keyRepeated(int keyCode) {
    }
}
