import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Phone {
    @Test
    public void startShowsTheDrawnMainMenu() throws Exception {
        assertTrue(current() instanceof drawMainMenuCanvas);
        assertEquals(DARK, pixel(5, 100));   // left of the menu picture
        assertEquals(WHITE, pixel(100, 100)); // the (blank) menu picture
    }
}
