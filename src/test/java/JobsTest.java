import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.*;

/** One test a job of the game, driven through its screens in the order a player meets them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {

    /** Shoots a Hopper7 (100 points) placed under the reticule, with the timer task held still. */
    static void shootHopper(MCCanvas canvas) {
        // Pauses the timer task, so only the explicit sprites.update() below moves and collides
        // sprites.
        Game.freeze();
        MCVector sprites = canvas.getSprites();
        Sprite cross = (Sprite) Game.field(canvas, "cross");
        // only the new hopper may stand under the reticule
        for (int i = sprites.size() - 1; i >= 0; i--) {
            Sprite sprite = (Sprite) sprites.elementAt(i);
            if (sprite != cross && sprite.zOrder > 10 && sprite.testCollision(cross)) {
                sprites.removeElementAt(i);
            }
        }
        // Placing the hopper at the reticule's top-left corner guarantees testCollision reports an
        // overlap.
        Hopper7 hopper = new Hopper7(240, 320, cross.getXPosition(), cross.getYPosition(), 0);
        sprites.add(hopper);
        int score = MCCanvas.score, munition = MCCanvas.munition;
        int fire = canvas.getKeyCode(Canvas.FIRE);

        // Press, one update, release: the shot must be resolved within that single update.
        canvas.keyPressed(fire);
        sprites.update();
        canvas.keyReleased(fire);

        assertEquals(score + 100, MCCanvas.score);
        assertEquals(munition - 1, MCCanvas.munition);
        assertFalse(sprites.contains(hopper));
        // Unpauses so later tests get a moving game.
        MarsHopper.gamePaused = false;
    }

    static int storedScores() throws Exception {
        // The false flag means the store must already exist; job3 has added records before this is
        // called.
        return RecordStore.openRecordStore("scores", false).getNumRecords();
    }

    @Test
    public void job1LaunchShowsTheMenuAndUpWrapsRound() {
        Game.start();
        // UP from New Game wraps to Quit, a second UP reaches Highscores
        Game.press(Game.splash, Canvas.UP);
        assertEquals(3, Game.field(Game.splash, "menuIndex"));
        Game.press(Game.splash, Canvas.UP);
        Game.press(Game.splash, Canvas.FIRE);
        Game.shown(MCScore.class).keyPressed(-6);
        Game.shown(MCSplash.class);
    }

    @Test
    public void job2InstructionsShowTheTextAndBackReturns() {
        Game.start();
        Game.menu(1);
        MCInstruction instructions = Game.shown(MCInstruction.class);
        assertEquals(Localization.TXT_INSTRUCTIONS_TEXT, ((StringItem) instructions.get(0)).getText());
        instructions.commandAction((Command) Game.field(instructions, "backCommand"), instructions);
        assertSame(Game.splash, Game.shown(MCSplash.class));
    }

    @Test
    public void job3HighscoresShowTheStoredScoresHighestFirst() {
        Game.start();
        // Two separate instances write to the same named store.
        new RMSGameScores().addScore(30, "Bob");
        new RMSGameScores().addScore(70, "Ann");
        Game.menu(2);
        MCScore scores = Game.shown(MCScore.class);
        // Highest first: 70 ahead of 30.
        assertEquals(70, MCCanvas.pScores[0]);
        assertEquals("Ann", MCCanvas.pNames[0]);
        assertEquals(30, MCCanvas.pScores[1]);
        assertEquals("Bob", MCCanvas.pNames[1]);
        scores.keyPressed(scores.getKeyCode(Canvas.FIRE));
        Game.shown(MCSplash.class);
    }

    @Test
    public void job4PlayFillsTheScreenAndFireScores() {
        Game.start();
        Game.menu(0);
        MCCanvas canvas = Game.shown(MCCanvas.class);
        MCVector sprites = canvas.getSprites();
        int crosses = 0, layers = 0, rocks = 0, spawned = 0;
        for (int i = 0; i < sprites.size(); i++) {
            Object sprite = sprites.elementAt(i);
            if (sprite instanceof Cross) crosses++;
            if (sprite instanceof Mars1 || sprite instanceof Mars2) layers++;
            if (sprite instanceof Rock) rocks++;
            // Spawned sprites use z-order 20, as Rocket and Ufo do, while rocks use 15 and are not
            // counted here.
            if (((Sprite) sprite).zOrder == 20) spawned++;
        }
        assertEquals(1, crosses);
        assertEquals(2, layers);
        assertEquals(8, rocks);
        assertEquals(10, spawned);

        shootHopper(canvas);
    }

    @Test
    public void job5SoftKeyPausesAndFireResumes() {
        MCCanvas canvas = Game.play();
        // Kept so the test can check that time spent paused is added back to timestart.
        long start = canvas.timestart;
        canvas.keyPressed(-6);
        Game.shown(MCSplash.class);
        assertTrue(MarsHopper.gamePaused);
        Game.sleep(300);
        Game.press(Game.splash, Canvas.FIRE);
        assertSame(canvas, Game.shown(MCCanvas.class));
        assertFalse(MarsHopper.gamePaused);
        // After 300 ms in the menu, timestart must have moved forward by at least 300, so the
        // paused time is not counted as play.
        assertTrue(canvas.timestart - start >= 300);
    }

    @Test
    public void job6QualifyingScoreIsEnteredAfterGameOver() throws Exception {
        MCCanvas canvas = Game.play();
        shootHopper(canvas);
        // Setting timestart playtime seconds in the past makes the next paint see no time left.
        canvas.timestart = System.currentTimeMillis() - MCCanvas.playtime * 1000L;
        Game.paint(canvas);
        assertTrue(MarsHopper.isGameOver);
        // The 100 points from shootHopper beat the 70 and 30 from job3, so the score qualifies.
        int stored = storedScores();

        canvas.keyPressed(-6);
        MCEnterScore form = Game.shown(MCEnterScore.class);
        // Cancel must leave the record count unchanged.
        form.commandAction((Command) Game.field(form, "cancelCommand"), form);
        Game.shown(MCSplash.class);
        assertEquals(stored, storedScores());

        // the name field starts empty, and an empty name is stored as it is
        canvas.keyPressed(-6);
        form = Game.shown(MCEnterScore.class);
        form.commandAction((Command) Game.field(form, "saveCommand"), form);
        Game.shown(MCSplash.class);
        assertEquals(stored + 1, storedScores());
        // 100 tops the table, ahead of job3's 70.
        assertEquals(100, MCCanvas.pScores[0]);
        assertEquals("", MCCanvas.pNames[0]);
    }

    @Test
    public void job7NewGameResetsTheGame() {
        MCCanvas canvas = Game.play();
        MCVector sprites = canvas.getSprites();
        // Non-default values, so the reset is visible afterwards.
        MCCanvas.score = 300;
        MCCanvas.munition = 0;
        canvas.timestart = System.currentTimeMillis() - MCCanvas.playtime * 1000L;
        Game.paint(canvas);
        assertTrue(MarsHopper.isGameOver);
        canvas.keyPressed(-6);
        // Returns to the menu directly, without going through the score form.
        Game.midlet.setDisplayable(Game.splash);
        Game.shown(MCSplash.class);

        Game.menu(0);
        assertSame(canvas, Game.shown(MCCanvas.class));
        assertEquals(0, MCCanvas.score);
        assertEquals(5, MCCanvas.munition);
        assertFalse(MarsHopper.isGameOver);
        assertTrue(System.currentTimeMillis() - canvas.timestart < 1000);
        assertNotSame(sprites, canvas.getSprites());
        // 21 is 1 cross, 2 layers, 8 rocks and 10 spawned sprites, the counts job4 checks.
        assertEquals(21, canvas.getSprites().size());
    }
}
