/*
 * Tests what one shot does to each kind of target. Each test builds a fresh MCVector holding only
 * a Cross and puts one target under it. shoot() sets MCCanvas.shoot and calls update once, and the
 * test then checks the score, ammo and playtime statics. loadImages starts a game so the sprite
 * images exist and freezes it, so the game's timer task does not change these statics meanwhile.
 */
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** What a shot does to each kind of target. */
public class MCVectorTest {

    MCVector sprites;
    Cross cross;

    @BeforeClass
    public static void loadImages() {
        Game.play();
        Game.freeze();
    }

    @Before
    public void board() {
        sprites = new MCVector(new Background(240, 320));
        cross = new Cross(240, 320);
        sprites.add(cross);
        // Resets statics a previous test or shot may have changed.
        MCCanvas.shoot = false;
        MCCanvas.crossaction = 0;
        MCCanvas.score = 0;
    }

    /** Puts the target under the reticule. */
    Sprite target(Sprite target) {
        // Aligning the top-left corners guarantees an overlap.
        cross.setPosition(target.getXPosition(), target.getYPosition());
        sprites.add(target);
        return target;
    }

    void shoot() {
        MCCanvas.shoot = true;
        sprites.update();
    }

    @Test
    public void aRockNeedsItsHitsAndIsKnockedUpBefore() {
        MCCanvas.RockShoots[3] = 0;
        MCCanvas.maxExtras = 0;
        // a second rock of the same kind needs as many hits as the first
        for (int rocks = 1; rocks <= 2; rocks++) {
            // The x is given relative to mars2 so the rock appears at screen x 100.
            Sprite rock = target(new Rock(3, 240, 320, 100 - MCCanvas.mars2.getXPosition(), 100));
            for (int hit = 1; hit < MCCanvas.RockHits[3]; hit++) {
                shoot();
                // Each hit before the last lifts the rock 3 pixels; after hit 2 it is at y 94.
                assertEquals(100 - 3 * hit, rock.getYPosition());
            }
            assertTrue(sprites.contains(rock));
            shoot();
            assertFalse(sprites.contains(rock));
            // 40 points a rock: 40 after the first, 80 after the second.
            assertEquals(40 * rocks, MCCanvas.score);
        }
    }

    @Test
    public void theBigHopperNeedsFourHits() {
        MCCanvas.HopperBigShoots = 0;
        // 320 - 93 is the resting y that puts the 93-pixel hopper's bottom on the bottom edge.
        Sprite hopper = target(new HopperBig(240, 320, 50, 320 - 93));
        for (int hit = 1; hit < 4; hit++) {
            shoot();
            // After each of the first three hits it sits 5 pixels below its resting y.
            assertEquals(320 - 93 + 5, hopper.getYPosition());
        }
        shoot();
        assertFalse(sprites.contains(hopper));
        // The fourth hit removes it and scores 100.
        assertEquals(100, MCCanvas.score);
    }

    @Test
    public void theUfoResetsScoreAndAmmo() {
        MCCanvas.score = 500;
        MCCanvas.munition = 3;
        MCCanvas.maxMunition = 10;
        Sprite ufo = target(new Ufo(240, 320, 100, 100, 0, 0));
        shoot();
        assertFalse(sprites.contains(ufo));
        assertEquals(0, MCCanvas.score);
        assertEquals(0, MCCanvas.munition);
        // The ufo clears score and ammo and sets the magazine size back to 5.
        assertEquals(5, MCCanvas.maxMunition);
    }

    @Test
    public void bonusTimeAddsFiveTenOrTwentySeconds() {
        int[] seconds = {5, 10, 20};
        for (int type = 0; type < 3; type++) {
            // playtime is re-read on each pass because the bonuses accumulate.
            int playtime = MCCanvas.playtime;
            target(new BonusTime(type, 100, 100, 240, 320));
            shoot();
            assertEquals(playtime + seconds[type], MCCanvas.playtime);
        }
    }

    @Test
    public void extrasGivePointsOrTenBullets() {
        target(new Extra(0, 240, 320, 100, 100));
        shoot();
        target(new Extra(1, 240, 320, 100, 100));
        shoot();
        // Extras of type 0 and 1 together give 300 points; type 2 sets the magazine size to 10 and
        // fills it.
        assertEquals(300, MCCanvas.score);
        MCCanvas.munition = 2;
        target(new Extra(2, 240, 320, 100, 100));
        shoot();
        assertEquals(10, MCCanvas.maxMunition);
        assertEquals(10, MCCanvas.munition);
    }

    @Test
    public void withoutAShotOnlyTheReticuleReacts() {
        MCCanvas.munition = 3;
        Sprite ufo = target(new Ufo(240, 320, 100, 100, 0, 0));
        sprites.update();
        assertTrue(sprites.contains(ufo));
        assertEquals(0, MCCanvas.score);
        assertEquals(3, MCCanvas.munition);
        // An update without a shot leaves the ufo, score and ammo unchanged and leaves crossaction
        // at 3.
        assertEquals(3, MCCanvas.crossaction);
    }
}
