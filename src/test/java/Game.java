import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Runs the real MIDlet in MicroEmulator without a window, once per test JVM. */
public class Game {

    static MarsHopper midlet;
    static MCSplash splash;

    /** Starts the MIDlet and waits for the menu. */
    static synchronized MarsHopper start() {
        // The MIDlet starts once per JVM; later calls return the running one.
        if (midlet == null) {
            // 240 by 320 matches the bounds the tests pass to the sprites. The tests read and
            // write the game's static fields, which needs the MIDlet on the same class loader.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "MarsHopper"});
            waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof MarsHopper);
            midlet = (MarsHopper) MIDletBridge.getCurrentMIDlet();
            // menu() drives the splash screen, so wait until it reports phase 1 before handing it
            // out.
            waitFor(() -> current() instanceof MCSplash && ((MCSplash) current()).getPhase() == 1);
            splash = (MCSplash) current();
        }
        return midlet;
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until a screen of the given class is shown and returns it. */
    static <T extends Displayable> T shown(Class<T> screen) {
        waitFor(() -> screen.isInstance(current()));
        return screen.cast(current());
    }

    /** Polls the condition for up to 20 seconds. */
    static void waitFor(BooleanSupplier condition) {
        // A 20-second limit fails the test with "timed out" instead of hanging. The condition is
        // polled every 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked, so callers and lambdas need no throws clause.
            throw new RuntimeException(e);
        }
    }

    static void press(MCSplash screen, int gameAction) {
        screen.keyPressed(screen.getKeyCode(gameAction));
    }

    /** Selects a menu entry with DOWN and takes it with FIRE. */
    static void menu(int entry) {
        // menuIndex is read by reflection; each DOWN moves one entry on.
        while ((Integer) field(splash, "menuIndex") != entry) {
            press(splash, Canvas.DOWN);
        }
        press(splash, Canvas.FIRE);
    }

    /** Shows a fresh game and returns its canvas. */
    static MCCanvas play() {
        start();
        // From any other screen, the way into the game is the splash menu's entry 0.
        if (!(current() instanceof MCCanvas)) {
            midlet.setDisplayable(splash);
            menu(0);
        }
        MCCanvas canvas = shown(MCCanvas.class);
        // Called even when the canvas is already showing, so each test starts from a reset game.
        canvas.newGame();
        return canvas;
    }

    /** Paints the canvas as the display would; the headless display itself never paints. */
    static void paint(MCCanvas canvas) {
        // An off-screen 240 by 320 image. Painting also runs the clock check that ends a game.
        canvas.paint(Image.createImage(240, 320).getGraphics());
    }

    /** Stops the game's timer task from moving the sprites. */
    static void freeze() {
        MarsHopper.gamePaused = true;
        // The pause gives the timer task time to notice the flag before the test touches the
        // sprites.
        sleep(150);
    }

    static Object field(Object object, String name) {
        try {
            // getDeclaredField sees only fields declared by the object's own class, not inherited
            // ones.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
