/*
 * Tests that SpriteVector orders added sprites, drops sprites during update and passes overlapping
 * pairs to handleCollision. Each test builds its vector through vector(), which records every
 * reported pair as two class names in the caller's list.
 */
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Drawing order, removal and collisions of SpriteVector. */
public class SpriteVectorTest {

    /**
     * Runs once before any test, so these Game calls come before any sprite is built.
     */
    @BeforeClass
    public static void loadImages() {
        Game.start();
        Game.freeze();
    }

    static SpriteVector vector(final List<String> collisions) {
        return new SpriteVector(new Background(240, 320)) {
            // Records the pair with the class at the first index written first, then returns
            // false.
            public boolean handleCollision(int elementIndex1, int elementIndex2) {
                collisions.add(elementAt(elementIndex1).getClass().getName() + " "
                               + elementAt(elementIndex2).getClass().getName());
                return false;
            }
        };
    }

    @Test
    public void addKeepsTheZOrderAndTheLaterOnTop() {
        SpriteVector sprites = vector(new ArrayList<String>());
        Sprite cross = new Cross(240, 320);
        Sprite first = new Rocket(240, 320, 0, 0, 0, 0);
        Sprite ground = new Mars2(240, 320);
        Sprite explosion = new Explosion(0, 0, 240, 320);
        Sprite second = new Ufo(240, 320, 0, 0, 0, 0);
        sprites.add(cross);
        sprites.add(first);
        sprites.add(ground);
        sprites.add(explosion);
        sprites.add(second);
        // Ground and explosion come first and the cross last, whatever the order they were added
        // in.
        assertArrayEquals(new Object[] {ground, explosion, first, second, cross}, sprites.toArray());
    }

    @Test
    public void updateRemovesWhatAsksForItAndHandsOnCollisions() {
        List<String> collisions = new ArrayList<String>();
        SpriteVector sprites = vector(collisions);
        // Starts at y -30 with a vertical step of -1, so update is expected to remove it.
        Sprite gone = new Rocket(240, 320, 100, -30, 0, -1);
        sprites.add(gone);
        // Starts at the cross's start point, so the two overlap on update.
        sprites.add(new Ufo(240, 320, Cross.xStart, Cross.yStart, 0, 0));
        sprites.add(new Cross(240, 320));
        sprites.update();
        assertFalse(sprites.contains(gone));
        assertEquals(2, sprites.returnSpriteCount());
        // The cross is named first, so it held the first index passed.
        assertTrue(collisions.contains("Cross Ufo"));
    }
}
