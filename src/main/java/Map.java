/*
 * Shows a map built from 128-pixel PNG tiles and lets the user pan and zoom it, with a crosshair
 * fixed at the screen centre. start places a map point under the crosshair, and fillGraphics
 * redraws the tiles from the shared offsets mapX/mapY. The key handlers change those offsets
 * through the clamping press* methods, change the pan step with #, and cycle the zoom level with
 * *, rescaling the offsets and bounds. Key 5 or FIRE calls search to open the place under the
 * crosshair, and 0 or other keys rebuild the menu recorded by start. The constructor must run
 * first because it fixes width, height and centre, which every later calculation reads.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

public class Map extends GameCanvas {
    /**
     * Row handed back to the previous menu's canvas when this map is left with key 0 or a
     * non-movement key.
     */
    int rowInPrevMenu;
    /**
     * Menu code set by start: key 0 and other non-movement keys pick which menu canvas to build
     * from it (0, 1–3, 24–26 or 2227–2230).
     */
    int previousMenu;

    Graphics g = getGraphics();
    int width, height;
    /**
     * Map coordinate of the screen's top-left corner, so screen pixel (sx, sy) shows map pixel (sx
     * + mapX, sy + mapY); it can be negative when the map's edge is left of or above the screen.
     */
    int mapX, mapY;
    int centerX, centerY;
    /**
     * Map size at the current zoom level, used by pressRight/pressDown as the far limit; the start
     * values equal the size 1 row of ends.
     */
    int endX = 4480, endY = 3328;
    /**
     * Pan step in pixels for each key press; # doubles it up to 512 and then wraps to 1.
     */
    int moveLenght = 32;
    javax.microedition.lcdui.Image mapSlice;
    MIDlet midlet;
    /**
     * One {width, height} row per zoom level, indexed by size - 1.
     */
    int[][] ends = {{4480, 3328}, {2304, 1664}, {512, 384}};
    /**
     * Zoom level 1, 2 or 3; it is also the first part of every tile file name.
     */
    int size = 1;

    public Map(MIDlet midlet) throws Exception {
        super(false);
        setFullScreenMode(true);
        g = getGraphics();
        this.midlet = midlet;
        this.rowInPrevMenu = 0;
        this.previousMenu = 0;

        this.width = this.getWidth();
        this.height = this.getHeight();
        this.centerX = width / 2;
        this.centerY = height / 2;
    }

    /**
     * Offsets the view by half the screen so that map point (x, y) lands under the crosshair, for
     * example x = 1000 on a 240-wide screen gives mapX = 880.
     */
    public void start(int x, int y, int prevMenu, int posInMenu) {
        mapX = x - width / 2;
        mapY = y - height / 2;
        previousMenu = prevMenu;
        rowInPrevMenu = posInMenu;
        g.setColor(0xffffff);
        g.fillRect(0, 0, this.width, this.height);
        fillGraphics(g, 0, 0, this.width, this.height);
        Yazd.display.setCurrent(this);
    }

    /**
     * Integer division truncates toward zero, so when mapX is negative the first tile column
     * starts right of the screen edge and the strip before it stays white.
     */
    public void fillGraphics(Graphics g, int x1, int y1, int x2, int y2) {
        if (x1 > centerX) {
            x1 = centerX;
        }
        if (y1 > centerY) {
            y1 = centerY;
        }

        g.setColor(0xffffff);
        g.fillRect(0, 0, this.width, this.height);
        // Finds the tile under the start corner and snaps the start back to that tile's edge, for
        // example mapX = 200 and x1 = 0 give slideX = 1 and x1 = -72, so the first column is drawn
        // partly off-screen.
        int slideX = (x1 + mapX) / 128, slideY = (y1 + mapY) / 128;
        x1 = slideX * 128 - mapX;
        y1 = slideY * 128 - mapY;

        // Each column restarts the inner loop at the same top row, so the first row's position and
        // index are kept here.
        int tmpY1 = y1, tmpSlideY = slideY;

        // draws the visible 128x128 map tiles
        for (; x1 < x2; x1 += 128) {
            for (y1 = tmpY1, slideY = tmpSlideY; y1 < y2; y1 += 128) {
                try {
                    // Tile names combine zoom, row + 1 and column, for example size 1, row 0,
                    // column 3 loads "/1_1 (3).png"; a tile that fails to load is skipped and its
                    // square stays white.
                    this.mapSlice = javax.microedition.lcdui.Image.createImage(
                            "/" + size + "_" + Integer.toString(slideY + 1) + " (" + Integer.toString(slideX) + ").png");
                    g.drawImage(this.mapSlice, slideX * 128 - mapX, slideY * 128 - mapY, 0);
                } catch (Exception e) {
                }
                slideY++;
            }
            slideX++;
        }

        // crosshair in the center of the screen
        g.setColor(16, 3, 90);
        // Four short bars around the centre leave a gap in the middle, so the map point under the
        // crosshair stays visible.
        g.fillRect(centerX - 2, centerY - 12, 3, 6);
        g.fillRect(centerX - 2, centerY + 4, 3, 6);
        g.fillRect(centerX - 12, centerY - 2, 6, 3);
        g.fillRect(centerX + 4, centerY - 2, 6, 3);
        flushGraphics();
    }

    /**
     * The lowest mapX is -centerX, which puts map x = 0 exactly under the crosshair; for example
     * centerX 120, mapX -100 and step 32 would give -132, so the value is clamped to -120.
     */
    private void pressLeft(int moveLenght) {
        if (mapX - moveLenght > -1 * this.centerX) {
            mapX -= moveLenght;
        } else {
            mapX = -1 * this.centerX;
        }
    }

    private void pressRight(int moveLenght) {
        // The highest mapX is endX - centerX, which puts the map's right edge (map x = endX) under
        // the crosshair.
        if (mapX + moveLenght < endX - this.centerX) {
            mapX += moveLenght;
        } else {
            mapX = this.endX - this.centerX;
        }
    }

    private void pressUp(int moveLenght) {
        // Same clamping vertically: the lowest mapY is -centerY, which puts map y = 0 under the
        // crosshair.
        if (mapY - moveLenght > -1 * this.centerY) {
            mapY -= moveLenght;
        } else {
            mapY = -1 * this.centerY;
        }
    }

    private void pressDown(int moveLenght) {
        // The highest mapY is endY - centerY, which puts the map's bottom edge under the
        // crosshair.
        if (mapY + moveLenght < endY - this.centerY) {
            mapY += moveLenght;
        } else {
            mapY = this.endY - this.centerY;
        }
    }
    
    int keyPressedCount=2;

    /**
     * Held keys pan by at most 16 pixels per repeat: the real step is saved, capped while the
     * switch runs, and restored at the end.
     */
    protected void keyRepeated(int keyCode) {
        int tempMoveLength=moveLenght;
        if (moveLenght > 16) {
            moveLenght=16;
            
        }
        switch (keyCode) {
            case KEY_POUND:                
                // On repeat, # changes the saved copy, which is written back to moveLenght after
                // the switch, so the new step persists (32 becomes 64; 512 wraps to 1).
                if (tempMoveLength < 512) {
                    tempMoveLength *= 2;
                } else {
                    tempMoveLength = 1;
                }
                g.setColor(0xffffff);
                g.fillRect(0, 0, 35, 25);
                g.setColor(0xff0000);
                g.drawString(Integer.toString(tempMoveLength) + "x", 5, 5, 0);
                flushGraphics();
                break;
            case KEY_STAR:
                // * cycles size 1 → 3 → 2 → 1 and rescales the map point under the crosshair to
                // the new map. For example size 1, centerX 120 and mapX 2070 give point 2190, then
                // 512 * 2190 / 4380 = 256, so mapX = 136.
                switch (size) {
                    case 1:
                        size = 3;
                        endX = ends[size - 1][0];
                        endY = ends[size - 1][1];
                        mapX = 512 * (mapX + centerX) / 4380 - centerX;
                        mapY = 384 * (mapY + centerY) / 3328 - centerY;
                        break;
                    case 2:
                        size = 1;
                        endX = ends[size - 1][0];
                        endY = ends[size - 1][1];
                        mapX = 4380 * (mapX + centerX) / 2274 - centerX;
                        mapY = 3328 * (mapY + centerY) / 1690 - centerY;
                        break;
                    case 3:
                        size = 2;
                        endX = ends[size - 1][0];
                        endY = ends[size - 1][1];
                        mapX = 2274 * (mapX + centerX) / 512 - centerX;
                        mapY = 1690 * (mapY + centerY) / 384 - centerY;
                        break;
                }
                fillGraphics(g, 0, 0, this.width, this.height);
                break;
            case KEY_NUM1:
                pressUp(moveLenght);
                pressLeft(moveLenght);
                break;
            case KEY_NUM2:
                pressUp(moveLenght);
                break;
            case KEY_NUM3:
                pressUp(moveLenght);
                pressRight(moveLenght);
                break;
            case KEY_NUM4:
                pressLeft(moveLenght);
                break;
            case KEY_NUM6:
                pressRight(moveLenght);
                break;
            case KEY_NUM7:
                pressDown(moveLenght);
                pressLeft(moveLenght);
                break;
            case KEY_NUM8:
                pressDown(moveLenght);
                break;
            case KEY_NUM9:
                pressDown(moveLenght);
                pressRight(moveLenght);
                break;
            default:
                switch (getGameAction(keyCode)) {
                    case Canvas.LEFT:
                        pressLeft(moveLenght);
                        break;
                    case Canvas.RIGHT:
                        pressRight(moveLenght);
                        break;
                    case Canvas.UP:
                        pressUp(moveLenght);
                        break;
                    case Canvas.DOWN:
                        pressDown(moveLenght);
                        break;
                }
        }
        // Restores the full step, including any change made by #, after the capped pan.
        moveLenght = tempMoveLength;
        fillGraphics(g, 0, 0, this.width, this.height);
        flushGraphics();
    }

    /**
     * Same panning and zoom handling as keyRepeated but at the full step; key 5, FIRE and the exit
     * keys are handled only here. Branches that build another canvas return early so that the
     * redraw at the end does not draw over it.
     */
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case KEY_POUND:
                if (moveLenght < 512) {
                    moveLenght *= 2;
                } else {
                    moveLenght = 1;
                }
                g.setColor(0xffffff);
                g.fillRect(0, 0, 35, 25);
                g.setColor(0xff0000);
                g.drawString(Integer.toString(moveLenght) + "x", 5, 5, 0);
                flushGraphics();
                break;
            case KEY_STAR:
                switch (size) {
                    case 1:
                        size = 3;
                        endX = ends[size - 1][0];
                        endY = ends[size - 1][1];
                        mapX = 512 * (mapX + centerX) / 4380 - centerX;
                        mapY = 384 * (mapY + centerY) / 3328 - centerY;
                        break;
                    case 2:
                        size = 1;
                        endX = ends[size - 1][0];
                        endY = ends[size - 1][1];
                        mapX = 4380 * (mapX + centerX) / 2274 - centerX;
                        mapY = 3328 * (mapY + centerY) / 1690 - centerY;
                        break;
                    case 3:
                        size = 2;
                        endX = ends[size - 1][0];
                        endY = ends[size - 1][1];
                        mapX = 2274 * (mapX + centerX) / 512 - centerX;
                        mapY = 1690 * (mapY + centerY) / 384 - centerY;
                        break;
                }
                fillGraphics(g, 0, 0, this.width, this.height);
                break;
            case KEY_NUM1:
                pressUp(moveLenght);
                pressLeft(moveLenght);
                break;
            case KEY_NUM2:
                pressUp(moveLenght);
                break;
            case KEY_NUM3:
                pressUp(moveLenght);
                pressRight(moveLenght);
                break;
            case KEY_NUM4:
                pressLeft(moveLenght);
                break;
            case KEY_NUM6:
                pressRight(moveLenght);
                break;
            case KEY_NUM7:
                pressDown(moveLenght);
                pressLeft(moveLenght);
                break;
            case KEY_NUM8:
                pressDown(moveLenght);
                break;
            case KEY_NUM9:
                pressDown(moveLenght);
                pressRight(moveLenght);
                break;
            case KEY_NUM5:
                // search compares the crosshair's map position with place coordinates only at zoom
                // level 1.
                if (size == 1) {
                    search();
                }
                break;
            case KEY_NUM0:                
                // Rebuilds the menu recorded in previousMenu, passing back the row it came from.
                switch (previousMenu) {
                    case 0:
                        new drawMainMenuCanvas(Yazd.display, midlet);
                        return;
                    case 1:
                    case 2:
                    case 3:
                        new drawPlacesMenuCanvas(Yazd.display, midlet, previousMenu, rowInPrevMenu);
                        return;
                    case 24:                    
                    case 25:                    
                    case 26:
                        new drawSocialMenuCanvas(Yazd.display, midlet, previousMenu, rowInPrevMenu);
                        return;
                    case 2227:
                    case 2228:
                    case 2229:
                    case 2230:
                        new drawSpecialPlacesCanvas(Yazd.display, midlet, previousMenu, rowInPrevMenu);
                        return;
                }
                // no known previous menu: handle the key as a game action
            default:
                // Keys with no digit or symbol case are sorted by their game action.
                switch (getGameAction(keyCode)) {
                    case Canvas.LEFT:
                        pressLeft(moveLenght);
                        break;
                    case Canvas.RIGHT:
                        pressRight(moveLenght);
                        break;
                    case Canvas.UP:
                        pressUp(moveLenght);
                        break;
                    case Canvas.DOWN:
                        pressDown(moveLenght);
                        break;
                    case Canvas.FIRE:
                        if (size == 1) {
                            search();
                        }
                        break;
                    // Any other key leaves the map the same way as key 0; an unknown previousMenu
                    // falls out of the switch and only redraws.
                    default:                        
                        switch (previousMenu) {
                            case 0:
                                new drawMainMenuCanvas(Yazd.display, midlet);
                                return;
                            case 1:
                            case 2:
                            case 3:
                                new drawPlacesMenuCanvas(Yazd.display, midlet, previousMenu, rowInPrevMenu);
                                return;
                            case 24:                    
                            case 25:                    
                            case 26:
                                new drawSocialMenuCanvas(Yazd.display, midlet, previousMenu, rowInPrevMenu);
                                return;
                            case 2227:
                            case 2228:
                            case 2229:
                            case 2230:                            
                                new drawSpecialPlacesCanvas(Yazd.display, midlet, previousMenu, rowInPrevMenu);
                                return;
                        }
                }
        }

        // Reached only after panning, zooming or an unmatched exit key, so the map is redrawn at
        // the new offsets.
        fillGraphics(g, 0, 0, this.width, this.height);
        flushGraphics();
    }

    /**
     * Finds the first place coordinate lying within 6 pixels, on both axes, of the map point under
     * the crosshair. It then works out which menu group that place belongs to and opens the
     * matching canvas at that row. This assumes menuIndex holds the ascending start index of each
     * group.
     */
    public void search() {
        int i = 0, j = 0;
        short[][] coord = drawMainMenuCanvas.coordinate;
        // find a place within 6 pixels of the crosshair, then the menu it belongs to
        for (; i < coord.length; i++) {
            // The test is strict, so a place exactly 6 pixels away on either axis does not match.
            if (Math.abs(centerX + mapX - coord[i][0]) < 6 && Math.abs(centerY + mapY - coord[i][1]) < 6) {
                // After this loop, j is the first group whose start index is greater than i, so
                // the group containing i is j - 1.
                while (j < drawMainMenuCanvas.menuIndex.length) {
                    if (drawMainMenuCanvas.menuIndex[j] > i) {
                        break;
                    }
                    j++;
                }
                break;
            }
        }
        // When every start index is at most i, the place belongs to the last group, which is taken
        // as 36. If no place matched, j is still 0 and becomes -1, which goes to the default
        // branch.
        if (j == drawMainMenuCanvas.menuIndex.length) {
            j = 36;
        } else {
            j--;
        }
        // Groups 30–32 open the menus coded 24–26 and groups 33–36 open 2227–2230; the row is the
        // place's offset from its group's start. For example menuIndex[31] = 100 and i = 104 open
        // menu 25 at row 4.
        switch (j) {
            case 30:
                new drawSocialMenuCanvas(Yazd.display, midlet, 24, i - drawMainMenuCanvas.menuIndex[j]);
                break;
            case 31:                                       
                new drawSocialMenuCanvas(Yazd.display, midlet, 25, i - drawMainMenuCanvas.menuIndex[j]);
                break;
            case 32:
                new drawSocialMenuCanvas(Yazd.display, midlet, 26, i - drawMainMenuCanvas.menuIndex[j]);
                break;
            case 33:
                new drawSpecialPlacesCanvas(Yazd.display, midlet, 2227, i - drawMainMenuCanvas.menuIndex[j]);
                break;
            case 34:
                new drawSpecialPlacesCanvas(Yazd.display, midlet, 2228, i - drawMainMenuCanvas.menuIndex[j]);
                break;
            case 35:
                new drawSpecialPlacesCanvas(Yazd.display, midlet, 2229, i - drawMainMenuCanvas.menuIndex[j]);
                break;
            case 36:
                new drawSpecialPlacesCanvas(Yazd.display, midlet, 2230, i - drawMainMenuCanvas.menuIndex[j]);
                break;
            default:
                // Groups outside 30–36, including -1 for no match, only print a console message,
                // and the map stays shown.
                System.out.println("oomad too search, peyda nashod ");
        }
    }

    protected void keyReleased(int keyCode) {
    }
}
