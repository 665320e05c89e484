import org.junit.Test;
import org.microemu.MIDletBridge;

/** Quit ends the MIDlet for the whole test JVM, so AllTests runs it last. */
public class QuitTest {

    @Test
    public void job8QuitDestroysTheMidlet() {
        Game.start();
        // Shown directly, since the previous test may have left any screen up; entry 3 is Quit.
        Game.midlet.setDisplayable(Game.splash);
        Game.menu(3);
        Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Game.midlet);
    }
}
