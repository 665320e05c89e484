/*
 * Exercises each bounds action of Sprite.update and frame stepping through game sprites built
 * directly with 240x320 bounds, outside any sprite vector. loadImages starts the game so the
 * static images exist and freezes it so the timer task leaves statics such as moveMars alone.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** The bounds actions and the animation of Sprite, seen through the game's own sprites. */
public class SpriteTest {

    @BeforeClass
    public static void loadImages() {
        Game.start();
        Game.freeze();
    }

    @Test
    public void stopKeepsTheReticuleOnTheScreen() {
        Cross cross = new Cross(240, 320);
        cross.setPosition(230, 310);
        cross.setVelocity(5, 5);
        cross.update();
        // 230 + 5 is clamped to 240 - 24 = 216, and y likewise to 296; the next case clamps 2 - 5
        // to 0.
        assertEquals(240 - 24, cross.getXPosition());
        assertEquals(320 - 24, cross.getYPosition());
        cross.setPosition(2, 2);
        cross.setVelocity(-5, -5);
        cross.update();
        assertEquals(0, cross.getXPosition());
        assertEquals(0, cross.getYPosition());
    }

    @Test
    public void dieRemovesASpriteOnceWhollyOutside() {
        // the rocket starts just below the screen and rises into it
        Rocket rocket = new Rocket(240, 320, 100, 320, 0, -1);
        // Moving from 320 to 319 puts part of the rocket inside the bounds, so the REMOVE bit
        // stays clear.
        assertEquals(0, rocket.update() & 1);
        rocket.setPosition(100, -23);
        // -23 becomes -24, which puts the whole rocket above the top edge.
        assertEquals(1, rocket.update() & 1);
    }

    @Test
    public void layerKeepsTheGroundCoveringTheScreen() {
        Mars2 ground = new Mars2(240, 320);
        ground.setPosition(-350, Mars2.yStart);
        ground.setVelocity(-5, 0);
        ground.update();
        // Under BOUNDS_LAYER, -355 becomes max(240 - 592, min(-355, 0)) = -352, and 2 becomes
        // min(2, 0) = 0.
        assertEquals(240 - 592, ground.getXPosition());
        ground.setPosition(-3, Mars2.yStart);
        ground.setVelocity(5, 0);
        ground.update();
        assertEquals(0, ground.getXPosition());
    }

    @Test
    public void wrapBringsAHopperInAtTheOtherSide() {
        MCCanvas.moveMars = 0;
        MCCanvas.h1OrigXVel = -5;
        Hopper1 left = new Hopper1(240, 320, -19, 50, -5);
        left.update();
        // -19 - 5 = -24 and -24 + 20 < 0, so the hopper wraps to 240; on the right, 238 + 5 = 243
        // > 240 gives -20, the hopper's width negated.
        assertEquals(240, left.getXPosition());
        MCCanvas.h1OrigXVel = 5;
        Hopper1 right = new Hopper1(240, 320, 238, 50, 5);
        right.update();
        assertEquals(-20, right.getXPosition());
    }

    @Test
    public void riseHoldsTheBigHopperOnTheBottomEdge() {
        HopperBig hopper = new HopperBig(240, 320, 0, 325);
        hopper.update();
        // The first update moves it from 325 to 320. BOUNDS_RISE takes y = max(y, 320 - 93), so
        // the climb stops at 227 however many updates follow.
        assertEquals(320, hopper.getYPosition());
        for (int i = 0; i < 30; i++) {
            hopper.update();
        }
        assertEquals(320 - 93, hopper.getYPosition());
        // a hit pushes it down, and it climbs back
        hopper.setPosition(0, 320 - 93 + 5);
        hopper.update();
        // From 232, one 5-pixel climb returns it to 227.
        assertEquals(320 - 93, hopper.getYPosition());
    }

    @Test
    public void animationWrapsAndAnExplosionPlaysOnce() {
        // two frames, five updates a frame
        Hopper1 hopper = new Hopper1(240, 320, 50, 50, 0);
        for (int i = 0; i < 5; i++) {
            // The frame steps only when frameTrigger reaches the delay of 5; with two frames, the
            // modulo brings frame 1 back to 0.
            hopper.update();
        }
        assertEquals(1, hopper.getFrame());
        for (int i = 0; i < 5; i++) {
            hopper.update();
        }
        assertEquals(0, hopper.getFrame());

        Explosion explosion = new Explosion(50, 50, 240, 320);
        int frame = 0, updates = 0;
        // The explosion's frame must rise on every update, never wrap, and end on the last frame
        // when REMOVE is returned, within 12 updates.
        while ((explosion.update() & 1) == 0) {
            assertTrue(explosion.getFrame() > frame);
            frame = explosion.getFrame();
            assertTrue(++updates < 12);
        }
        assertEquals(Explosion.frames.length - 1, explosion.getFrame());
    }
}
