/*
 * Shows a full-screen picture for topic currentNum, which can be scrolled in 15-pixel steps when
 * it is larger than the screen. For topic 12 it is a gallery of pictures 0 to 36, stepped through
 * with LEFT and RIGHT, with arrows drawn at the bottom. Opening the page plays a sound: MIDI for
 * topic 12, a click for other topics. The scroll counters upOrDown and leftOrRight are changed by
 * the key handlers and turned into the anchor currentWidth and currentHeight, which drawPage
 * reads. FIRE, 0 and unlisted keys close the player and build drawMainMenuCanvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class drawAbtYazdCanvas extends GameCanvas {

    javax.microedition.lcdui.Display d;
    int currentNum;
    javax.microedition.midlet.MIDlet midlet;
    javax.microedition.media.Player p;
    /**
     * Highest gallery index; cnt runs from 0 to this value and wraps at both ends.
     */
    final int GALLERY_PIC_NUM = 36;

    Graphics myGraphic = getGraphics();
    javax.microedition.lcdui.Image currentPic;
    int displayHeight, displayWidth;
    /**
     * Count of 15-pixel scroll steps taken down and right from the resting position; both must
     * stay at 0 or above.
     */
    int upOrDown, leftOrRight;
    /**
     * Drawing anchor: the picture is centred horizontally at currentWidth / 2, and its top edge
     * sits at currentHeight.
     */
    int currentHeight, currentWidth;

    public void commandAction(javax.microedition.lcdui.Command command, javax.microedition.lcdui.Displayable displayable) {
    }

    public drawAbtYazdCanvas(javax.microedition.lcdui.Display display, javax.microedition.midlet.MIDlet midlet, int num) {
        super(false);
        setFullScreenMode(true);
        myGraphic = getGraphics();
        currentHeight = 15;
        // cnt is reset before the first drawPage, because the gallery file name is built from it.
        cnt = 0;
        try {
            d = display;
            currentNum = num;
            leftOrRight = 0;
            this.midlet = midlet;
            d.setCurrent(this);
            myGraphic.setColor(0x31);
            drawPage(myGraphic);
            flushGraphics();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sound is set up after the page is drawn, so a media or I/O failure, which is
        // ignored, still leaves the page showing.
        try {
            if (num == 12) {
                java.io.InputStream is = this.getClass().getResourceAsStream("/resources/music.mid");
                p = javax.microedition.media.Manager.createPlayer(is, "audio/midi");
            } else {
                java.io.InputStream is = this.getClass().getResourceAsStream("/resources/Click.wav");
                p = javax.microedition.media.Manager.createPlayer(is, "audio/x-wav");
            }
            p.prefetch();
            p.setLoopCount(1);
            p.start();
        } catch (java.io.IOException ioe) {
        } catch (javax.microedition.media.MediaException me) {
        }
        Runtime.getRuntime().gc();
    }

    public void drawPage(Graphics g) {        
        this.setFullScreenMode(true);
        final int width = getWidth(), height = getHeight();
        displayHeight = height;
        displayWidth = width;
        g.setColor(0x31);
        g.fillRect(0, 0, width, height);
        try {
            if(currentNum==12){
                if (cnt < 0 || cnt > GALLERY_PIC_NUM) {
                } else {
                    // For example cnt = 5 loads "/resources/12_AbtPic (5).png", and other topics
                    // load a single file such as "/resources/3_AbtPic.png".
                    currentPic = javax.microedition.lcdui.Image.createImage("/resources/" + Integer.toString(currentNum) + "_AbtPic" + " (" + Integer.toString(cnt) + ").png");
                }
            }else{
                currentPic = javax.microedition.lcdui.Image.createImage("/resources/" + Integer.toString(currentNum) + "_AbtPic.png");
            }
        } catch (java.io.IOException ex) {
            // A failed load keeps the previous picture; with none loaded yet, a 1×1 placeholder is
            // used so that later drawImage and getWidth calls have an image.
            if (currentPic == null) {
                currentPic = javax.microedition.lcdui.Image.createRGBImage(new int[1], 1, 1, true);
            }
        }

        // With no scroll, the picture is centred on the screen; after scrolling, currentWidth
        // keeps the shifted value.
        if (upOrDown == 0 && leftOrRight == 0) {
            currentWidth = width;
        }
        g.drawImage(currentPic, currentWidth / 2, currentHeight, Graphics.HCENTER | Graphics.TOP);
        if(currentNum==12){
            // A left arrow is shown unless this is the first picture, and a right arrow unless
            // this is the last; the arrows sit 26 pixels either side of the centre near the bottom
            // edge.
            if(cnt!=0){                            
                g.setColor(0xf0ff00);            
                g.drawLine(width / 2 - 26, height - 12, width / 2 - 26, height - 4);
                g.fillTriangle(width / 2 - 25, height - 8, width / 2 - 20, height - 12, width / 2 - 20, height - 4);
            }
            if(cnt!=GALLERY_PIC_NUM){
                g.setColor(0xf0ff00);            
                g.drawLine(width / 2 + 26, height - 12, width / 2 + 26, height - 4);
                g.fillTriangle(width / 2 + 25, height - 8, width / 2 + 20, height - 12, width / 2 + 20, height - 4);
            }
        }
        flushGraphics();
    }
    int cnt;

    /**
     * The branches are tested in order, so FIRE wins first, then scrolling (only when the picture
     * exceeds the screen on that axis), then gallery stepping. Listed digit and symbol keys that
     * did nothing are ignored, while 0 and unlisted keys go back to the main menu.
     */
    protected void keyPressed(int keyCode) {
        if (getGameAction(keyCode) == Canvas.FIRE) {
            if (p != null) p.close();
            new drawMainMenuCanvas(d, midlet);
            return;
        } else if (keyCode == Canvas.KEY_NUM6 && currentPic.getWidth() > displayWidth) {
            leftOrRight++;
            // Right scroll stops once the visible steps reach the picture's width in steps. For
            // example a 240-wide screen and a 300-wide picture allow leftOrRight up to 6 (6 + 16 -
            // 2 = 20 ≤ 20); at 7 the step is undone.
            if (leftOrRight + displayWidth / 15 - 2 <= currentPic.getWidth() / 15) {
                // Each step lowers the centre anchor by 15, which moves the picture left by about
                // 7 pixels, because the anchor is halved.
                currentWidth -= 15;
                drawPage(myGraphic);
            } else {
                leftOrRight--;
            }
        } else if (keyCode == Canvas.KEY_NUM4 && currentPic.getWidth() > displayWidth) {
            leftOrRight--;
            if (leftOrRight >= 0) {
                currentWidth += 15;
                drawPage(myGraphic);
            } else {
                leftOrRight = 0;
            }
        } else if ((getGameAction(keyCode) == Canvas.UP || keyCode == Canvas.KEY_NUM2) && currentPic.getHeight() > displayHeight) {
            upOrDown--;
            if (upOrDown >= 0) {
                // The top edge moves up 15 pixels per step from its resting offset of 15, for
                // example upOrDown = 2 gives currentHeight = -15.
                currentHeight = -(upOrDown * 15) + 15;
                drawPage(myGraphic);
            } else {
                upOrDown++;
            }
        } else if ((getGameAction(keyCode) == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) && currentPic.getHeight() > displayHeight) {
            upOrDown++;
            if (upOrDown + displayHeight / 15 - 2 <= currentPic.getHeight() / 15) {
                currentHeight = -(upOrDown * 15) + 15;
                drawPage(myGraphic);
            } else {
                upOrDown--;
            }
        } else if (getGameAction(keyCode) == Canvas.RIGHT) {
            if(currentNum==12){
                upOrDown = 0;
                leftOrRight = 0;
                currentHeight = 15;
                currentWidth = displayWidth;
                // Stepping resets the scroll and wraps from 36 back to 0; LEFT below wraps from 0
                // to 36.
                if (cnt < GALLERY_PIC_NUM) {
                    cnt++;
                } else {
                    cnt = 0;
                }                
                drawPage(myGraphic);
            }
        } else if (getGameAction(keyCode) == Canvas.LEFT) {
            if(currentNum==12){
                upOrDown = 0;
                leftOrRight = 0;
                currentHeight = 15;
                currentWidth = displayWidth - 5;
                if (cnt > 0) {
                    cnt--;
                } else {
                    cnt = GALLERY_PIC_NUM;
                }            
                drawPage(myGraphic);
            }
        } else if (keyCode == Canvas.KEY_NUM0) {
            if (p != null) p.close();
            new drawMainMenuCanvas(d, midlet);
        } else if (keyCode == Canvas.KEY_NUM1//Left Up
                || keyCode == Canvas.KEY_NUM2//Up
                || keyCode == Canvas.KEY_NUM3//Right Up
                || keyCode == Canvas.KEY_NUM4//Left
                || keyCode == Canvas.KEY_NUM5//Fire
                || keyCode == Canvas.KEY_NUM6//Right
                || keyCode == Canvas.KEY_NUM7//Left Down
                || keyCode == Canvas.KEY_NUM8//Down
                || keyCode == Canvas.KEY_NUM9//Right Down
                || keyCode == Canvas.KEY_STAR//*
                || keyCode == Canvas.KEY_POUND//#
                || getGameAction(keyCode) == Canvas.DOWN
                || getGameAction(keyCode) == Canvas.UP) {
            // These keys had no effect in the branches above, so they are ignored instead of
            // leaving the page.
            return;
        } else {
            if (p != null) p.close();
            new drawMainMenuCanvas(d, midlet);
        }
        flushGraphics();
    }

    protected void keyReleased(int keyCode) {
    }

    /**
     * Repeats scroll and step the gallery like keyPressed, but have no exit branches, so holding a
     * key never leaves the page.
     */
    protected void keyRepeated(int keyCode) {
        if (keyCode == Canvas.KEY_NUM6 && currentPic.getWidth() > displayWidth) {
            leftOrRight++;
            if (leftOrRight + displayWidth / 15 - 2 <= currentPic.getWidth() / 15) {
                currentWidth -= 15;
                drawPage(myGraphic);
            } else {
                leftOrRight--;
            }
        } else if (keyCode == Canvas.KEY_NUM4 && currentPic.getWidth() > displayWidth) {
            leftOrRight--;
            if (leftOrRight >= 0) {
                currentWidth += 15;
                drawPage(myGraphic);
            } else {
                leftOrRight = 0;
            }
        } else if ((getGameAction(keyCode) == Canvas.UP || keyCode == Canvas.KEY_NUM2) && currentPic.getHeight() > displayHeight) {
            upOrDown--;
            if (upOrDown >= 0) {
                currentHeight = -(upOrDown * 15) + 15;
                drawPage(myGraphic);
            } else {
                upOrDown++;
            }
        } else if ((getGameAction(keyCode) == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) && currentPic.getHeight() > displayHeight) {
            upOrDown++;
            if (upOrDown + displayHeight / 15 - 2 <= currentPic.getHeight() / 15) {
                currentHeight = -(upOrDown * 15) + 15;
                drawPage(myGraphic);
            } else {
                upOrDown--;
            }
        } else if (getGameAction(keyCode) == Canvas.RIGHT) {
            if(currentNum==12){
                upOrDown = 0;
                leftOrRight = 0;
                currentHeight = 15;
                currentWidth = displayWidth;
                if (cnt < GALLERY_PIC_NUM) {
                    cnt++;
                } else {
                    cnt = 0;
                }                
                drawPage(myGraphic);
            }
        } else if (getGameAction(keyCode) == Canvas.LEFT) {
            if(currentNum==12){
                upOrDown = 0;
                leftOrRight = 0;
                currentHeight = 15;
                currentWidth = displayWidth - 5;
                if (cnt > 0) {
                    cnt--;
                } else {
                    cnt = GALLERY_PIC_NUM;
                }            
                drawPage(myGraphic);
            }
        }
        flushGraphics();
    }
}
