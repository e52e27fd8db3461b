import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Phone {
    @Test
    public void startShowsTheMainMenu() throws Exception {
        assertTrue(current() instanceof drawMainMenuCanvas);
    }
}
