/*
 * Shows a main menu as a tall image that slides under a fixed arrow at y=20 in 15-pixel rows, and
 * opens another screen for the chosen row on FIRE. The constructor makes the canvas current and
 * calls firstDraw, which records the screen size, loads the three static images and paints the
 * first frame. After that, keyPressed and keyRepeated change the row index upOrDown, the vertical
 * offset currentHeight and the horizontal step leftOrRight. They then repaint through drawImages
 * and flush the off-screen buffer. upOrDown, currentHeight and the images are static, so a new
 * instance opens on the row the previous one left selected.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

public class drawMainMenuCanvas extends GameCanvas {

    /**
     * Kept so that each screen opened on FIRE can be built with the same display and midlet.
     */
    Display display;
    MIDlet midlet;
    /**
     * Graphics of the GameCanvas off-screen buffer; nothing drawn through it appears until
     * flushGraphics is called.
     */
    Graphics myGraphics = this.getGraphics();
    /**
     * Number of 15-pixel steps the menu image is shifted left, 0 at its left edge; currentWidth is
     * kept equal to -15 times this value.
     */
    int leftOrRight;

    /**
     * Builds the menu screen and shows it at once; any exception while drawing is printed and the
     * canvas stays current with whatever was already in the buffer.
     */
    public drawMainMenuCanvas(Display display, MIDlet midlet) {
        // false keeps key events flowing to keyPressed and keyRepeated instead of suppressing them
        // for polling.
        super(false);
        setFullScreenMode(true);
        myGraphics = getGraphics();

        try {

            this.display = display;
            leftOrRight = 0;
            currentWidth = 0; //horizontal scroll offset (left or right)..
            this.midlet = midlet;
            // Made current before the first draw, so the flush that follows paints a canvas that
            // is already on screen.
            display.setCurrent(this);
            firstDraw(myGraphics);
            flushGraphics();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks for a collection after the images have been loaded.
        System.gc();
    }

    /*
     * menuIndex array contains the menu items rows numbers..
     * menuIndex[0]= 0   means   there is no 0'th poi..
     * menuIndex[1]= 27  means   first poi is in the 27th row..
     * menuIndex[2]= 33  means   second poi is in the 33rd row..
     */
    static public short[] menuIndex = {0, 27, 33, 60, 79, 101, 123, 127, 167, 175, 176,
        186, 188, 197, 211, 213, 221, 223, 234, 239, 241, 252,
        255, 270, 284, 299, 316, 319, 340, 345, 348, 365, 404,
        404, 414, 414, 428, 443};
    static public short[][] coordinate = {{2758, 1429}, {3755, 1823}, {1997, 1868}, {227, 1257},
        {1810, 1477}, {758, 3103}, {1870, 2655}, {510, 2910}, {301, 3061}, {3527, 2387}, {2837, 711},
        {3233, 2169}, {2096, 2392}, {3816, 2480}, {2895, 1144}, {2569, 1884}, {3790, 2367}, {3147, 1502},
        {2325, 751}, {3687, 1387}, {2470, 1517}, {2465, 1515}, {2661, 1635}, {2030, 2357},
        {1245, 2295}, {1910, 2497}, {2495, 2006}, {3840, 1759}, {2046, 944}, {2172, 2958},
        {2870, 1336}, {3871, 2563}, {3109, 1304}, {2875, 869}, {3019, 2500}, {3601, 2385}, {3354, 2032},
        {4229, 1675}, {2131, 1288}, {1858, 1688}, {1814, 3121}, {4044, 2216}, {2055, 828},
        {2012, 1248}, {4075, 1097}, {4075, 1097}, {1484, 1066}, {2100, 2501}, {319, 1185}, {2430, 865},
        {3711, 817}, {2117, 2165}, {2216, 2925}, {1526, 1751}, {2602, 1503}, {2742, 2554}, {3254, 2389},
        {3118, 2339}, {3595, 1992}, {2976, 2255}, {3134, 778}, {1953, 2391}, {3819, 1089}, {2541, 1221},
        {3482, 2184}, {2172, 3059}, {3482, 2184}, {1906, 2939}, {2744, 2067}, {4131, 2034}, {3339, 904},
        {1442, 1855}, {3069, 1766}, {2636, 1295}, {374, 1706}, {2848, 566}, {3868, 2605}, {2405, 1285},
        {2066, 2183}, {4008, 2060}, {4088, 2319}, {611, 1975}, {2538, 2380}, {3241, 2313}, {3852, 2417},
        {3176, 2503}, {1313, 1358}, {594, 3041}, {1702, 1754}, {2009, 2908}, {3560, 718}, {3285, 2304},
        {3079, 874}, {1811, 2009}, {2457, 543}, {3130, 980}, {1870, 2873}, {2870, 1336}, {1705, 627},
        {2218, 493}, {2651, 2104}, {2817, 1075}, {3591, 2297}, {2304, 327}, {2388, 275}, {3931, 1826},
        {3339, 1391}, {3429, 1317}, {2186, 2586}, {4347, 2415}, {3850, 2686}, {1951, 1666}, {1632, 1584},
        {3680, 2202}, {3560, 2166}, {2923, 986}, {1773, 2811}, {1648, 1092}, {3405, 1818}, {377, 2933},
        {723, 1141}, {2120, 882}, {61, 1297}, {1690, 1517}, {3703, 2503}, {4238, 2264}, {3408, 2249},
        {3063, 2099}, {1675, 2049}, {3798, 1726}, {682, 1584}, {1577, 1850}, {4073, 2386}, {3425, 1417},
        {3027, 1212}, {603, 1099}, {544, 1466}, {753, 1502}, {498, 3182}, {3961, 2483}, {3368, 1006},
        {2365, 1022}, {557, 1542}, {2085, 1927}, {3939, 1206}, {2315, 550}, {888, 1543}, {4156, 2381},
        {2075, 2077}, {2314, 2512}, {2839, 1581}, {2437, 2446}, {2549, 1408}, {2210, 643}, {2369, 1954},
        {2346, 1582}, {2200, 1664}, {4302, 1245}, {2632, 806}, {60, 1482}, {1352, 1306}, {1783, 1962},
        {1821, 1800}, {1859, 1902}, {1763, 1115}, {3391, 2457}, {3187, 214}, {1758, 1344}, {3899, 2070},
        {1229, 1020}, {1369, 1424}, {1790, 1720}, {3714, 975}, {2108, 2824}, {4069, 2224}, {1757, 1460},
        {2285, 1702}, {2303, 2290}, {3920, 1962}, {3820, 1349}, {3339, 2516}, {2661, 1218}, {2023, 2499},
        {3137, 1096}, {2887, 1214}, {2536, 1577}, {2853, 1437}, {2004, 2990}, {3123, 2503}, {723, 1305},
        {2151, 1230}, {3888, 1437}, {3395, 2332}, {2400, 1460}, {2472, 608}, {3116, 2262}, {3496, 2043},
        {244, 1804}, {3164, 1429}, {1810, 1408}, {3404, 2167}, {3138, 864}, {3400, 778}, {2608, 2263},
        {2337, 2186}, {2019, 2659}, {2607, 2467}, {3878, 2158}, {2733, 1977}, {3125, 2388}, {2417, 1397},
        {3846, 2320}, {4100, 2270}, {3591, 2069}, {2810, 1701}, {2819, 1437}, {3341, 1318}, {2076, 1615},
        {2402, 1222}, {3529, 1179}, {3479, 1171}, {3553, 2416}, {2543, 916}, {2766, 2167}, {2933, 922},
        {581, 1696}, {2422, 1795}, {2666, 1413}, {2164, 1432}, {2619, 1221}, {2425, 419}, {3652, 1812},
        {3395, 1921}, {2319, 630}, {3054, 2050}, {3135, 717}, {113, 1284}, {1977, 3077}, {2014, 2820},
        {1763, 1395}, {1752, 1519}, {1928, 1022}, {3411, 2096}, {2585, 955}, {2230, 2015}, {1207, 2355},
        {3068, 1609}, {3758, 1058}, {3858, 1277}, {4154, 1811}, {3361, 2609}, {2039, 2788}, {2310, 1068},
        {3235, 1030}, {2188, 1302}, {3302, 2249}, {2578, 1146}, {1274, 1934}, {2059, 1380}, {1558, 1784},
        {2359, 2372}, {2494, 977}, {1766, 1670}, {4048, 2813}, {1554, 1709}, {3340, 2445}, {4006, 2222},
        {1712, 1905}, {3195, 1174}, {2030, 3132}, {2679, 1167}, {3005, 2212}, {3194, 425}, {3275, 727},
        {3391, 1561}, {3029, 1370}, {3205, 1075}, {2981, 912}, {1541, 1834}, {2264, 2927}, {1480, 2063},
        {510, 3135}, {3941, 1649}, {3941, 1649}, {2230, 863}, {3336, 1289}, {2752, 1038}, {1996, 1109},
        {2783, 1328}, {2889, 1187}, {2300, 2586}, {2252, 1517}, {2387, 148}, {2600, 1798}, {2407, 998}, {1918, 1702}, {2431, 1144}, {3168, 1280}, {3233, 1548}, {3559, 1504}, {3619, 1777},
        {1409, 1213}, {2248, 408}, {2168, 752}, {2594, 984}, {2396, 748}, {3777, 1795}, {1827, 847},
        {3040, 1108}, {2746, 1517}, {3325, 1786}, {3991, 1870}, {2063, 1180}, {1624, 1613}, {4298, 1681},
        {1462, 1690}, {3447, 2446}, {2849, 1324}, {2512, 1733}, {2688, 2230}, {2278, 799}, {2779, 2282}, {2819, 2812}, {2089, 719}, {2746, 976},
        {3757, 2045}, {2826, 1115}, {2420, 1627}, {2233, 976}, {2734, 931}, {2729, 862}, {2514, 801},
        {1910, 1390}, {1886, 1818}, {297, 1593}, {72, 1412}, {2576, 2600}, {1630, 1591}, {2328, 1146},
        {3500, 2152}, {2356, 1330}, {2671, 2146}, {2846, 638}, {1778, 3053}, {2537, 2755}, {3589, 2599},
        {1044, 1243}, {3739, 2591}, {3910, 2186}, {2508, 1582}, {2685, 1020}, {3423, 1056}, {2629, 1404},
        {2043, 1232}, {2055, 2636}, {1910, 1463}, {2895, 1441}, {2043, 1750}, {2864, 3271}, {459, 1724},
        {3660, 2356}, {3502, 1693}, {2405, 535}, {2030, 1435}, {3525, 1706}, {159, 1606}, {155, 1600},
        {3618, 1549}, {2472, 982}, {2383, 2757}, {2694, 1206}, {2696, 1193}, {1802, 1206}, {2610, 571},
        {2511, 1593}, {2593, 1072}, {2491, 1090}, {2303, 2688}, {2543, 1784}, {2443, 988}, {1987, 2840},
        {3514, 1733}, {2615, 1394}, {2598, 1208}, {2709, 1560}, {749, 1285}, {2617, 1268}, {2447, 1332},
        {2495, 1286}, {2425, 1433}, {2515, 1069}, {2356, 1341}, {2474, 1027}, {2250, 1310}, {2450, 980},
        {982, 1347}, {2343, 842}, {2374, 1335}, {2956, 1409}, {3752, 2812}, {2610, 995}, {2361, 946},
        {3081, 1384}, {2885, 727}, {1652, 1418}, {3024, 1421}, {3217, 1530}, {3622, 1732}, {2315, 1751},
        {2837, 1725}, {2508, 815}, {4132, 2484}, {1984, 1560}, {3665, 1277}, {1907, 1417}, {2867, 1405},
        {2369, 2031}, {2865, 1412}, {2333, 612}, {2492, 1627}, {2801, 2137}, {2680, 1044}, {2663, 1373},
        {3164, 2046}, {2261, 1674}, {2336, 94}, {3102, 1460}, {3795, 1795}, {1809, 2353}, {3394, 2156},
        {4078, 1995}, {1577, 1059}, {2689, 2017}, {2457, 2317}, {2163, 1627}, {3170, 1527}, {3346, 1137},
        {3252, 1105}, {2831, 1527}, {2144, 955}, {2394, 1141}, {3342, 2052}, {1940, 3100}
    };
    /**
     * Static, so they are loaded again by every firstDraw but shared by all instances; every key
     * handler reads mainMenu's size, so firstDraw must have run first.
     */
    static Image mainMenu;
    static Image arrow;
    static Image mainTitle;

    /**
     * ****************************************************
     *                    firstDraw                       *
     *****************************************************
     */
    public void firstDraw(Graphics g) {
        // Full-screen mode is set again before the size is read, so width and height cover the
        // whole screen rather than the area left by a title or soft-key bar.
        this.setFullScreenMode(true);
        width = this.getWidth();
        height = this.getHeight();
        displayHeight = height;
        displayWidth = width;

        // Clears the whole buffer to the background colour before anything else is drawn.
        g.setColor(0x00000031);
        g.fillRect(0, 0, width, height);

        try {
            // Resource paths are taken from the root of the application's resources.
            mainMenu = Image.createImage("/menu/mainMenu.png");
            arrow = Image.createImage("/menu/arrow.png");
            mainTitle = Image.createImage("/menu/maintitle.png");
        } catch (IOException ex) {
            /**
             * ** Error Occur..
             */
            g.setColor(0x00FFFFFF);
            g.drawString("Failed to load image!", 0, 0, Graphics.TOP | Graphics.LEFT);
            // On a load failure the message is left on the buffer and no menu is drawn. Images
            // assigned before the failing call stay set, and those still missing are left empty
            // so that the keys keep working.
            Image empty = Image.createRGBImage(new int[1], 1, 1, true);
            if (mainMenu == null) mainMenu = empty;
            if (arrow == null) arrow = empty;
            if (mainTitle == null) mainTitle = empty;
            return;
        }
        // Uses the static currentHeight, so a row chosen in an earlier instance is shown again;
        // the horizontal offset is not applied here because the constructor has just reset
        // currentWidth to 0.
        g.drawImage(mainMenu, 15, currentHeight, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mainTitle, 10, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(arrow, 0, 20, Graphics.TOP | Graphics.LEFT);

        /**
         * *** Drawing Arrow (Up)..
         */
        if (upOrDown != 0) {
            // Up marker at the top right, shown on every row except the first.
            g.setColor(0x00F0FF00);
            g.fillTriangle(width - 9, 25, width - 5, 32, width - 13, 32);
        }

        /**
         * ** Drawing Arrow (Down)..
         */
        if (upOrDown != ((mainMenu.getHeight() - 1) / 15)) {
            // Down marker at the bottom right, hidden only on the last row, whose index is (image
            // height - 1) / 15.
            g.setColor(0x00F0FF00);
            g.fillTriangle(width - 5, height - 16, width - 13, height - 16, width - 9, height - 10);
        }

    }

    /**
     * Repaints the full frame from the current offsets, exactly as firstDraw does but with
     * currentWidth added to the menu's x position; it does not flush, so each caller flushes
     * afterwards.
     */
    private void drawImages(Graphics g) {
        g.setColor(0x00000031);
        g.fillRect(0, 0, width, height);
        // The 15-pixel left margin stays, and currentWidth moves the image left, for example to x
        // = 15 - 45 = -30 after three steps right.
        g.drawImage(mainMenu, 15 + currentWidth, currentHeight, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mainTitle, 10, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(arrow, 0, 20, Graphics.TOP | Graphics.LEFT);
        if (upOrDown != 0) {
            g.setColor(0x00F0FF00);
            g.fillTriangle(width - 9, 25, width - 5, 32, width - 13, 32);
        }
        if (upOrDown != ((mainMenu.getHeight() - 1) / 15)) {
            g.setColor(0x00F0FF00);
            g.fillTriangle(width - 5, height - 16, width - 13, height - 16, width - 9, height - 10);
        }
    }
    
    /**
     * Index of the selected row, 0 for the first; it runs from 0 to (mainMenu.getHeight() - 1) /
     * 15.
     */
    static int upOrDown = 0;
    /**
     * Y position of the menu image's top edge, always -(upOrDown * 15) + 20, which puts the
     * selected row level with the arrow at y = 20.
     */
    static int currentHeight = 20;
    /**
     * displayHeight and displayWidth are copies of the screen size taken in firstDraw and used by
     * the paging and horizontal-scroll limits.
     */
    int width, height, displayHeight, imageHeight, currentWidth, displayWidth;

    /**
     * Acts on FIRE first, then tests UP and DOWN as game actions before the number-key codes. A
     * number key that the device maps to UP or DOWN therefore moves one row instead of doing its
     * own action. Every branch, including keys that match nothing, ends in a flush of the buffer.
     */
    protected void keyPressed(int keyCode) {
        // Opens the screen for the selected row; rows above 17 do nothing.
        if (getGameAction(keyCode) == FIRE) {
            switch (upOrDown) {
                case 0://open the map
                    // Row 0 starts the map held in Yazd.map with fixed arguments instead of
                    // building a new canvas.
                    Yazd.map.start(2670, 1230, 0, 0);
                    break;
                case 1:
                    // Each row builds a new canvas from the same display and midlet plus fixed
                    // numbers; upOrDown is left untouched, so a new menu instance later opens on
                    // this row again.
                    new drawPlacesMenuCanvas(display, midlet, 1, 0);
                    break;
                case 2:
                    new drawPlacesMenuCanvas(display, midlet, 2, 0);
                    break;
                case 3:
                    new drawPlacesMenuCanvas(display, midlet, 3, 0);
                    break;
                case 4:
                    new drawSocialMenuCanvas(display, midlet, 24, 0);
                    break;
                case 5:
                    new drawSocialMenuCanvas(display, midlet, 25, 0);
                    break;
                case 6:
                    new drawSocialMenuCanvas(display, midlet, 26, 0);
                    break;
                case 7:
                    new drawSpecialPlacesCanvas(display, midlet, 2227, 0);
                    break;
                case 8:
                    new drawSpecialPlacesCanvas(display, midlet, 2228, 0);
                    break;
                case 9:
                    new drawSpecialPlacesCanvas(display, midlet, 2229, 0);
                    break;
                case 10:
                    new drawSpecialPlacesCanvas(display, midlet, 2230, 0);
                    break;
                case 11:
                    new drawAbtYazdCanvas(display, midlet, 12);
                    break;
                case 12:
                    new drawAbtYazdCanvas(display, midlet, 11);
                    break;
                case 13:
                    new drawRelativeCanvas(display, midlet, 13);
                    break;
                case 14:
                    new drawRelativeCanvas(display, midlet, 14);
                    break;
                case 15:
                    new drawRelativeCanvas(display, midlet, 15);
                    break;
                case 16:
                    new drawRelativeCanvas(display, midlet, 16);
                    break;
                case 17://Show last picture
                    new drawLastPicCanvas(display, midlet);
                    break;
                default:
                    break;
            }
        } 
        else
            if(this.getGameAction(keyCode) == UP){
              // Moves up one row.
              upOrDown--;
              if(upOrDown  < 0){
                  // Moving up from the first row wraps to the last row, which is
                  // (mainMenu.getHeight() - 1) / 15.
                  upOrDown = (mainMenu.getHeight() - 1) / 15;
              }
              // For example, row 3 gives -45 + 20 = -25, so the image's fourth 15-pixel band
              // starts at y = 20 under the arrow.
              currentHeight = -(upOrDown*15) + 20;
              drawImages(myGraphics);
            }
            else
                if(this.getGameAction(keyCode) == DOWN){
                  // Moves down one row and wraps from the last row back to row 0. With a 270-pixel
                  // image, the last row is 269 / 15 = 17.
                  upOrDown++;
                  if(upOrDown > ((mainMenu.getHeight() - 1) / 15)){
                      upOrDown =0;
                  }
                  currentHeight = -(upOrDown*15) + 20;
                  drawImages(myGraphics);
                }
                else
                    if(keyCode == KEY_NUM7){
                        // Jumps to the last row.
                        upOrDown = (mainMenu.getHeight() - 1) / 15;
                        currentHeight = -(upOrDown * 15) + 20;
                        drawImages(myGraphics);
                    }
                    else
                        if(keyCode == KEY_NUM1){
                            // Jumps to the first row.
                            upOrDown = 0;
                            currentHeight = -(upOrDown * 15) + 20;
                            drawImages(myGraphics);
                        }
                        else if (keyCode == KEY_NUM0){
                            // Opens the same screen as FIRE on row 17, from any row.
                            new drawLastPicCanvas(display, midlet);
                        }
                        else if(keyCode == KEY_NUM3){
                            // Pages up, but only when the menu image is taller than the screen.
                            // From row 0 it wraps to a row near the bottom; otherwise it moves
                            // back by displayHeight / 15 - 2 rows, or to row 0 if that would pass
                            // the top.
                            if(mainMenu.getHeight() > displayHeight){
                                if(upOrDown == 0){
                                    // For example, a 270-pixel image on a 200-pixel screen gives
                                    // 70 / 15 + 2 = 6.
                                    upOrDown = ((mainMenu.getHeight() - displayHeight) / 15) + 2 ;
                                }
                                else if(upOrDown <= (displayHeight  / 15 - 1)){
                                    upOrDown = 0;
                                }
                                else{
                                    // Continuing that example, row 17 becomes 17 - 13 + 2 = 6.
                                    upOrDown = (upOrDown - (displayHeight / 15)) + 2;
                                }
                                currentHeight = -(upOrDown * 15) + 20;
                                drawImages(myGraphics);
                            }
                        }
                        else if(keyCode == KEY_NUM9){
                            // Pages down while the last visible band is still inside the image,
                            // and wraps to row 0 once the page would run past its end.
                            if(mainMenu.getHeight() > displayHeight){
                                // With a 270-pixel image and a 200-pixel screen, row 0 gives 0 +
                                // 185 < 270 and pages to 12. Row 12 gives 180 + 185 = 365, so it
                                // wraps to 0.
                                if(((upOrDown*15) + displayHeight - 15  < mainMenu.getHeight())){
                                    upOrDown = (upOrDown + (displayHeight / 15) - 1);
                                }
                                else{
                                    upOrDown = 0;
                                }
                                currentHeight = -(upOrDown * 15) + 20;
                                drawImages(myGraphics);
                            }
                        }
                        else if((this.getGameAction(keyCode) == RIGHT) || (keyCode == KEY_NUM6)){
                            // Horizontal scrolling is possible only when the image is wider than
                            // the screen; otherwise the key is ignored.
                            if(mainMenu.getWidth() > displayWidth){
                                leftOrRight++;
                                // The step is kept only while it stays within the image. For a
                                // 300-pixel image on a 240-pixel screen, step 6 gives 6 + 16 - 2 =
                                // 20 <= 20 and is accepted. Step 7 gives 21 and is undone, so the
                                // farthest shift is 90 pixels.
                                if(( (leftOrRight + (displayWidth / 15) - 2 ) <= (mainMenu.getWidth() / 15))){
                                    currentWidth = (leftOrRight * -15);
                                    drawImages(myGraphics);
                                }
                                else{
                                    // Rolls back the increment so leftOrRight and currentWidth
                                    // stay in step.
                                    leftOrRight--;
                                }
                            }
                        }
                        else if((this.getGameAction(keyCode) == LEFT) || (keyCode == KEY_NUM4)){
                            if(mainMenu.getWidth() > displayWidth){
                                // Steps back toward the left edge; at step 0 nothing is redrawn,
                                // and otherwise adding 15 keeps currentWidth equal to -15 times
                                // leftOrRight.
                                leftOrRight--;
                                if(leftOrRight < 0){
                                    leftOrRight = 0;
                                }
                                else{
                                    currentWidth = currentWidth + 15;
                                    drawImages(myGraphics);
                                }
                            }
                        }
        // Flushes only the area recorded in firstDraw.
        flushGraphics(0, 0, width, height);
   }

    /**
     * Releases are ignored; all movement happens on press and repeat.
     */
    protected void keyReleased(int keyCode) {

    }
    /*
     * this function handles the moves when the keys are pressed continuously..
     */

    protected void keyRepeated(int keyCode) {
        // Repeats the same row, page and horizontal moves as keyPressed while a key is held. FIRE
        // and KEY_NUM0 are not handled here, so holding them opens a screen only once.
        if (this.getGameAction(keyCode) == UP) {
            upOrDown--;
            if (upOrDown < 0) {
                // Wraps from the first row to the last, using the same row count as keyPressed.
                upOrDown = ((mainMenu.getHeight() - 1) / 15);
            }
            currentHeight = -(upOrDown * 15) + 20;
            drawImages(myGraphics);

        } else if (this.getGameAction(keyCode) == DOWN) {
            upOrDown++;
            if (upOrDown > ((mainMenu.getHeight() - 1) / 15)) {
                upOrDown = 0;
            }
            currentHeight = -(upOrDown * 15) + 20;
            drawImages(myGraphics);
        } 
        else if (keyCode == KEY_NUM1) {
            upOrDown = 0;
            currentHeight = -(upOrDown * 15) + 20;
            drawImages(myGraphics);
        } else if (keyCode == KEY_NUM7) {
            upOrDown = ((mainMenu.getHeight() - 1) / 15);
            currentHeight = -(upOrDown * 15) + 20;
            drawImages(myGraphics);
        } else if (keyCode == KEY_NUM3) {
            // Same page-up rule as in keyPressed, so a held key keeps paging and wraps at the top.
            if (mainMenu.getHeight() > displayHeight) {
                if (upOrDown == 0) {
                    upOrDown = ((mainMenu.getHeight() - displayHeight) / 15) + 2;
                } else if (upOrDown <= (displayHeight / 15 - 1)) {
                    upOrDown = 0;
                } else {
                    upOrDown = (upOrDown - (displayHeight / 15)) + 2;
                }
                currentHeight = -(upOrDown * 15) + 20;
                drawImages(myGraphics);
            }
        } else if (keyCode == KEY_NUM9) {
            // Same page-down rule as in keyPressed, returning to row 0 once the end is reached.
            if (mainMenu.getHeight() > displayHeight) {
                if (((upOrDown * 15) + displayHeight - 15 < mainMenu.getHeight())) {
                    upOrDown = (upOrDown + (displayHeight / 15) - 1);
                } else {
                    upOrDown = 0;
                }
                currentHeight = -(upOrDown * 15) + 20;
                drawImages(myGraphics);
            }
        }
        else if ((this.getGameAction(keyCode) == RIGHT) || (keyCode == KEY_NUM6)) {
            // Same width limit as in keyPressed, so holding the key stops at the image's right
            // edge.
            if (mainMenu.getWidth() > displayWidth) {
                leftOrRight++;
                if (((leftOrRight + (displayWidth / 15) - 2) <= (mainMenu.getWidth() / 15))) {
                    currentWidth = (leftOrRight * -15);
                    drawImages(myGraphics);
                } else {
                    leftOrRight--;
                }
            }
        } else if ((this.getGameAction(keyCode) == LEFT) || (keyCode == KEY_NUM4)) {
            // Same left-edge clamp as in keyPressed.
            if (mainMenu.getWidth() > displayWidth) {
                leftOrRight--;
                if (leftOrRight < 0) {
                    leftOrRight = 0;
                } else {
                    currentWidth = currentWidth + 15;
                    drawImages(myGraphics);
                }
            }
        }
        // Flushes the whole buffer, including after keys that changed nothing.
        flushGraphics();
   }
  
} //end class
