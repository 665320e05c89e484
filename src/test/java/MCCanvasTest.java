/*
 * Checks the running game's rules through MCCanvas key handlers and statics on a fresh game from
 * Game.play. The timer task keeps running, so scrolling is observed by polling with waitFor, while
 * the clock checks move timestart and call paint by hand.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.*;

/** Rules of the running game: ammunition, scrolling and the two ways a game ends. */
public class MCCanvasTest {

    @Test
    public void fireNeedsAmmoAndOnlyAnEmptyMagazineReloads() {
        MCCanvas canvas = Game.play();
        // With an empty magazine, FIRE must neither set shoot nor change the count. '#' then
        // refills to maxMunition, while '*' with 2 left changes nothing.
        MCCanvas.munition = 0;
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        assertFalse(MCCanvas.shoot);
        assertEquals(0, MCCanvas.munition);
        canvas.keyPressed('#');
        assertEquals(MCCanvas.maxMunition, MCCanvas.munition);
        MCCanvas.munition = 2;
        canvas.keyPressed('*');
        assertEquals(2, MCCanvas.munition);
    }

    @Test
    public void theReticuleScrollsTheGroundAtTheEdges() {
        MCCanvas canvas = Game.play();
        Sprite cross = (Sprite) Game.field(canvas, "cross");
        // 240 - 24 puts the 24-pixel reticule against the right edge.
        cross.setPosition(240 - 24, 100);
        canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
        // -352 is 240 - 592, the leftmost x the layer bounds allow the 592-wide ground.
        Game.waitFor(() -> MCCanvas.mars2.getXPosition() == -352);
        canvas.keyReleased(canvas.getKeyCode(Canvas.RIGHT));
        // each rock stands at its x on the ground, and the right end shows the farthest one
        Game.waitFor(() -> {
            int farthestShown = 0;
            for (Object sprite : canvas.getSprites().toArray()) {
                if (!(sprite instanceof Rock)) continue;
                Rock rock = (Rock) sprite;
                // A rock's x relative to the ground must match column 0 or 2 of rockPositions for
                // its frame.
                int x = rock.getXPosition() - MCCanvas.mars2.getXPosition();
                if (x != MCCanvas.rockPositions[0][rock.getFrame()]
                    && x != MCCanvas.rockPositions[2][rock.getFrame()]) return false;
                // A rock at ground x 472 or beyond whose right edge is within 240 is fully visible
                // at the far right.
                if (x >= 472 && rock.getXPosition() + rock.getWidth() <= 240) farthestShown++;
            }
            return farthestShown == 1;
        });

        cross.setPosition(0, 100);
        int x = MCCanvas.mars2.getXPosition();
        canvas.keyPressed(canvas.getKeyCode(Canvas.LEFT));
        // Pushing left at the left edge scrolls the ground right, so its x grows.
        Game.waitFor(() -> MCCanvas.mars2.getXPosition() > x);
        canvas.keyReleased(canvas.getKeyCode(Canvas.LEFT));
    }

    @Test
    public void theGameEndsWhenTheClockReachesZero() {
        MCCanvas canvas = Game.play();
        // With one second left the game goes on; taking that second away ends it.
        canvas.timestart = System.currentTimeMillis() - MCCanvas.playtime * 1000L + 1000;
        Game.paint(canvas);
        assertFalse(MarsHopper.isGameOver);
        canvas.timestart -= 1000;
        Game.paint(canvas);
        assertTrue(MarsHopper.isGameOver);
        // no moves after game over
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        assertFalse(MCCanvas.shoot);
    }

    @Test
    public void theGameEndsWhenTheBigHopperStandsSixSeconds() {
        MCCanvas canvas = Game.play();
        canvas.getSprites().add(new HopperBig(240, 320, 0, 320));
        assertFalse(MarsHopper.isGameOver);
        // Moving Launch six seconds back lets the timer task end the game.
        HopperBig.Launch = System.currentTimeMillis() - 6000;
        Game.waitFor(() -> MarsHopper.isGameOver);
        assertTrue(MCCanvas.gotKilledByHopperBig);
    }
}
