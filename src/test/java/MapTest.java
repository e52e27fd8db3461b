/*
 * Opens the shared map from the main menu and the place pages and checks how keys 6, #, * and 5
 * move the crosshair, change the step, cycle the zoom and search. Positions are the map offset
 * plus the screen centre, the crosshair's point in map pixels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MapTest extends Phone {
    static Map map() {
        assertSame(Yazd.map, current());
        return Yazd.map;
    }

    static int x() {
        return map().mapX + map().centerX;
    }

    static int y() {
        return map().mapY + map().centerY;
    }

    @Test
    public void mapMovesByTheStepToTheEdgeAndCyclesTheZoom() throws Exception {
        row(0);
        press(FIRE);
        assertEquals(2670, x());
        assertEquals(1230, y());
        int step = map().moveLenght;
        press('6');
        assertEquals(2670 + step, x());
        press(POUND);
        assertEquals(2 * step, map().moveLenght);
        while (map().moveLenght < 512) {
            press(POUND);
        }
        // Four 512-pixel steps from here would pass 4480, so the moves must stop there.
        press('6', '6', '6', '6');
        assertEquals(4480, x()); // the right edge of the zoom 1 map
        // # doubles the step, and from 512 it wraps back to 1.
        press(POUND);
        assertEquals(1, map().moveLenght);

        int x = x(), y = y();
        // * cycles zoom 1, 3, 2 and back to 1, rescaling the point by the ratio of map sizes with
        // integer division: at x 4480, 512 * 4480 / 4380 gives 523.
        press(STAR);
        assertEquals(3, map().size);
        assertEquals(512 * x / 4380, x = x());
        assertEquals(384 * y / 3328, y = y());
        press(STAR);
        assertEquals(2, map().size);
        assertEquals(2274 * x / 512, x = x());
        assertEquals(1690 * y / 384, y = y());
        press(STAR);
        assertEquals(1, map().size);
        assertEquals(4380 * x / 2274, x());
        assertEquals(3328 * y / 1690, y());

        press('0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }

    @Test
    public void aHeldKeyMovesAtMost16AndKeepsTheStep() throws Exception {
        row(0);
        press(FIRE);
        // Raise the step above 16 so the held-key limit can show.
        while (map().moveLenght <= 16) {
            press(POUND);
        }
        int step = map().moveLenght;
        hold('6');
        assertEquals(2670 + 16, x());
        assertEquals(step, map().moveLenght);
        press('0');
    }

    @Test
    public void searchOpensThePageOfTheSocialOrSpecialPlaceUnderTheCrosshair() throws Exception {
        row(4);
        press(FIRE, DOWN, DOWN, FIRE, FIRE); // social menu 24, row 2, its page, the map
        // With the crosshair on the place of social menu 24's row 2, key 5 opens that list with
        // row 2 selected.
        press('5');
        drawSocialMenuCanvas social = (drawSocialMenuCanvas) current();
        assertEquals(24, social.currentNum);
        assertEquals(2, social.upOrDown);
        press('0');

        row(9);
        press(FIRE, DOWN, FIRE); // special places 2229, row 1, the map
        press('5');
        drawSpecialPlacesCanvas special = (drawSpecialPlacesCanvas) current();
        assertEquals(2229, special.currentNum);
        assertEquals(1, special.upOrDown);
        press('0');
    }

    @Test
    public void searchOpensNothingAtZoom3OrOnAPlaceOfThePlacesMenus() throws Exception {
        row(4);
        // At zoom 3 the 5 key leaves the map on screen; two more * return to zoom 1 before the two
        // '0' go back.
        press(FIRE, DOWN, DOWN, FIRE, FIRE, STAR, '5');
        assertEquals(3, map().size);
        press(STAR, STAR, '0', '0');

        row(1);
        press(FIRE, FIRE, FIRE, '5'); // places menu 1, category 1, row 0, the map
        map();
        press('0', '0');
        assertTrue(current() instanceof drawMainMenuCanvas);
    }
}
