/*
 * Runs the game screen: a shared timer calls doMove, forces a synchronous repaint and then updates
 * the sprite list about every 50 ms, unless the game is paused. paint draws every sprite into an
 * off-screen buffer and then overlays the countdown, score, ammo, the reload hint and the
 * game-over picture, and it also launches the HopperBig. Key events only set flags such as
 * moveDirection and shoot, which doMove and the sprites read on the next tick. Most game state is
 * held in public static fields so other classes share it, and newGame must reset them.
 * initResources has to load the images before the first paint.
 */
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/** The Class that handles the game itself
 */
public class MCCanvas extends GameCanvas {

    /**
     * Off-screen image, created on the first paint at the canvas size and reused for every frame
     * after that.
     */
    private Image buffer;
    /**
     * Shared by every canvas instance and loaded once by initResources.
     */
    private static Image backgroundImage, bulletImage, gameOverImage;
    private Graphics bufferGraphics;
    private MCVector sprites;
    private Cross cross;
    private Mars1 mars1;
    static public Mars2 mars2;
    private Hopper1 hopper1;
    private Hopper2 hopper2;
    private Hopper3 hopper3;
    private Hopper4 hopper4;
    private Hopper5 hopper5;
    private Hopper6 hopper6;
    private Hopper7 hopper7;
    private Hopper8 hopper8;
    private Rocket rocket;
    private Ufo ufo;
    /**
     * Initial x velocity of the most recently spawned hopper of each kind, recorded in
     * addNewHopper.
     */
    static public int h1OrigXVel, h2OrigXVel, h3OrigXVel, h4OrigXVel, h5OrigXVel, h6OrigXVel,
                      h7OrigXVel, h8OrigXVel, h9OrigXVel;
    public Timer timer;
    /**
     * Timer period in milliseconds, so about 20 ticks per second.
     */
    private int timerPeriod = 50;
    /**
     * 0 means no movement, 1 left, 2 right, 3 up and 4 down; keyPressed sets it, keyReleased
     * clears it and doMove reads it.
     */
    private int moveDirection = 0;
    /**
     * Set by doMove to 1 or 2 while the Mars layers scroll, and to 0 when they stop or reach their
     * limit.
     */
    static public int moveMars = 0;
    static public boolean shoot = false;
    static public boolean tmpAdd = false;
    static public boolean bonusTime = false;
    static public boolean hopperBigLock = false;
    static public boolean gotKilledByHopperBig = false;
    static public boolean debug = false;
    /**
     * timestart is the reference for the countdown in paint; timepause records when a soft key
     * paused the game.
     */
    public long timestart, timepause, ergebnis;
    /**
     * 990 is never reached by a 90-second countdown; newGame replaces both values with real launch
     * times straight away.
     */
    static public int playtime = 90, launchHopperBig[] = {990, 990};
    public Random rand = new Random(System.currentTimeMillis());
    /**
     * RockShoots holds one counter per rock and newGame sets each back to zero; RockHits is never
     * changed in this class.
     */
    static public int RockShoots[]  = {0, 0, 0, 0, 0, 0, 0, 0},
                      RockHits[]    = {1, 2, 3, 4, 1, 2, 3, 4},
                      HopperBigShoots = 0,
                      HopperBigHits = 4,
                      crossaction = 0,
                      munition = 5,
                      maxMunition = 5,
                      tmpAddCount = 0,
                      score = 0,
                      maxExtras = 3;
    static public int[][] rockPositions; // Array that holds the predefined Rock Positions
    static public Image[] pxScore;    // Array that holds the Number Images for the Score Display
    static public int[] pScores = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // Array that holds the Player Scores of the Highscores
    static public String[] pNames = {"-----", "-----", "-----", "-----", "-----", "-----", "-----", "-----", "-----", "-----"}; // Array that holds the Player Names of the Highscores
    static public String playerName = ""; // Holds the last Player Name
    private MarsHopper midlet = null;
    private MCSplash splash = null;

    public MCCanvas(MarsHopper midlet, MCSplash splash) {
        super(false);
        this.midlet = midlet;
        this.splash = splash;
        this.setFullScreenMode(true);

        // Four rows by eight rocks: each column is one rock, and rows 0-1 or 2-3 are chosen as one
        // formation by newGame.
        rockPositions = new int[4][8];
        // x and y of the left formation, then x and y of the right formation
        rockPositions[0][0] = 93;
        rockPositions[1][0] = 187;
        rockPositions[2][0] = 307;
        rockPositions[3][0] = 184;
        rockPositions[0][1] = 332;
        rockPositions[1][1] = 184;
        rockPositions[2][1] = 343;
        rockPositions[3][1] = 182;
        rockPositions[0][2] = 50;
        rockPositions[1][2] = 168;
        rockPositions[2][2] = 372;
        rockPositions[3][2] = 170;
        rockPositions[0][3] = 210;
        rockPositions[1][3] = 169;
        rockPositions[2][3] = 315;
        rockPositions[3][3] = 152;
        rockPositions[0][4] = 284;
        rockPositions[1][4] = 185;
        rockPositions[2][4] = 452;
        rockPositions[3][4] = 179;
        rockPositions[0][5] = 14;
        rockPositions[1][5] = 177;
        rockPositions[2][5] = 493;
        rockPositions[3][5] = 180;
        rockPositions[0][6] = 363;
        rockPositions[1][6] = 162;
        rockPositions[2][6] = 75;
        rockPositions[3][6] = 172;
        rockPositions[0][7] = 472;
        rockPositions[1][7] = 168;
        rockPositions[2][7] = 10;
        rockPositions[3][7] = 169;

        // Must run before the timer is scheduled, because the timer task uses the sprite list that
        // newGame builds.
        newGame();
        // Action Timer
        timer = new Timer();
        // Starts at once with no delay; the task runs on the timer's own thread and not on the UI
        // thread.
        timer.schedule(new TimerTask() {
            public void run() {
                if (!MarsHopper.gamePaused) {
                    doMove();
                    // The order is fixed: velocities are set first, serviceRepaints blocks until
                    // paint has drawn this frame, and only then is the sprite list updated.
                    repaint();
                    serviceRepaints();
                    sprites.update();
                }
            }
        }, 0, timerPeriod);
    }

    /** Init the Resources */
    public static void initResources() {
        try {
            backgroundImage = Image.createImage("/bg0.png");
            bulletImage = Image.createImage("/bullet.png");
            gameOverImage = Image.createImage("/go.png");
            pxScore = new Image[13];
            for (int i=0; i < 13; i++) {
                // Loads sc0 to sc12; paint and the score screen use indices 0 to 9 as number
                // digits and 10, 11 and 12 as extra glyphs.
                pxScore[i] = Image.createImage("/sc" + i + ".png");
            }
        }
        catch (IOException ioe) {
            // The error is only logged, so any image not loaded stays null.
            System.err.println("Failed loading images! 5");
        }
    }

    public void paint(Graphics g) {

        if (bufferGraphics == null) {
            buffer = Image.createImage(this.getWidth(), this.getHeight());
            bufferGraphics = buffer.getGraphics();
        }

        sprites.draw(bufferGraphics);

        // Render Timer and/or Game Over
        int minutes = 0, x;
        long playseconds, remainingSeconds;
        // Remaining time in seconds; for example 30 s after start with playtime 90 it is 60.
        remainingSeconds = (System.currentTimeMillis() - timestart)/1000;
        remainingSeconds = playtime - remainingSeconds;
        // Once the game is over the clock shows 0:00 on every later frame.
        if (MarsHopper.isGameOver) {
            // No more bonus time :(
            remainingSeconds = 0;
        }
        // Splits the count into one minute digit plus seconds, e.g. 75 gives 1 and 15, and 45
        // gives 0 and 45; bonusTime is true once at most 60 seconds remain.
        if (remainingSeconds > 60) {
            minutes = 1;
            playseconds = remainingSeconds - 60;
            bonusTime = false;
        }
        else {
            minutes = 0;
            playseconds = remainingSeconds;
            bonusTime = true;
        }
        // Display the Timer Hour
        bufferGraphics.drawImage(pxScore[12], 10, 2, Graphics.LEFT | Graphics.TOP);
        bufferGraphics.drawImage(pxScore[minutes], 24, 2, Graphics.LEFT | Graphics.TOP);
        bufferGraphics.drawImage(pxScore[11], 32, 2, Graphics.LEFT | Graphics.TOP);

        // Display the Timer Seconds
        String seconds = String.valueOf(playseconds);
        // Pads to two digits, so 5 is drawn as "05".
        if (seconds.length() < 2) {
            seconds = "0" + seconds;
        }
        // Splits the seconds text into one digit value per character so each can index pxScore.
        int[] zSec = new int[(seconds.length())];
        for (int a=0; a < seconds.length(); a++) {
            zSec[a] = Integer.parseInt(seconds.substring(a, a+1));
        }
        for (int b=0; b < seconds.length(); b++) {
            bufferGraphics.drawImage(pxScore[zSec[b]], 40+(b*pxScore[0].getWidth()), 2, Graphics.LEFT | Graphics.TOP);
        }

        // Display the Score
        String tmpscore = String.valueOf(score);
        int[] scoreSec = new int[(tmpscore.length())];
        for (int s=0; s < tmpscore.length(); s++) {
            scoreSec[s] = Integer.parseInt(tmpscore.substring(s, s+1));
        }
        // Right-aligns the score with its right edge 5 px from the screen edge and digits spaced 2
        // px narrower than the image; e.g. width 176, digit width 10 and score 120 gives x = 171 -
        // 3*8 = 147.
        x = (this.getWidth()-5)-(tmpscore.length()*(pxScore[0].getWidth()-2));
        for (int j=0; j < tmpscore.length(); j++) {
            bufferGraphics.drawImage(pxScore[scoreSec[j]], x+(j*(pxScore[0].getWidth()-2)), 2, Graphics.LEFT | Graphics.TOP);
        }

        // Display the Ammo (Bullet)
        for (int n=0; n < munition; n++) {
            // One bullet per remaining round, in a row near the bottom left.
            bufferGraphics.drawImage(bulletImage, 5+(n*(bulletImage.getWidth()+2)), this.getHeight()-15, Graphics.LEFT | Graphics.TOP);
        }

        // If we have no Ammo left, we need to load some more...
        if (munition == 0) {
            // The hint is drawn in black and then in green one pixel offset, which gives a shadow
            // effect.
            bufferGraphics.setColor(0, 0, 0);
            bufferGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
            bufferGraphics.drawString(Localization.TXT_LOAD, this.getWidth()/2, this.getHeight()-5, Graphics.BASELINE | Graphics.HCENTER);
            bufferGraphics.setColor(0, 255, 0);
            bufferGraphics.drawString(Localization.TXT_LOAD, this.getWidth()/2-1, this.getHeight()-4, Graphics.BASELINE | Graphics.HCENTER);
        }

        // Shall we launch a HopperBIG?
        if ((remainingSeconds == launchHopperBig[0]) || (remainingSeconds == launchHopperBig[1])) {
            if (!hopperBigLock) {
                // The HopperBig starts at the left edge, 5 px below the bottom of the screen.
                sprites.add( new HopperBig(this.getWidth(), this.getHeight(), 0, this.getHeight()+5) );
                hopperBigLock = true;
            }
        }
        if ((remainingSeconds == launchHopperBig[0]+2) || (remainingSeconds == launchHopperBig[1]+2)) {
            hopperBigLock = false;
        }

        // If we run out of game time, or the game is already over, GAME OVER...
        if (((remainingSeconds <= 0) )
               ||
            (MarsHopper.isGameOver)
            )
        {
            // Shows the HopperBig picture at the bottom left when it ended the game.
            if (gotKilledByHopperBig) {
                bufferGraphics.drawImage(HopperBig.image1, 5, this.getHeight()-93, Graphics.LEFT | Graphics.TOP);
            }
            bufferGraphics.drawImage(gameOverImage, this.getWidth()/2-gameOverImage.getWidth()/2, this.getHeight()/2-gameOverImage.getHeight()/2, Graphics.LEFT | Graphics.TOP);
            // Setting the flag here ends input handling in keyPressed and fixes the clock at zero
            // on later frames.
            MarsHopper.isGameOver = true;
        }

        // Copies the finished frame to the screen in one step.
        g.drawImage(buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Releasing any key stops movement and firing, and any hopper additions stored in tmpAddCount
     * are spawned at that moment and the counter is reset.
     */
    public void keyReleased(int key) {
        shoot = false;
        moveDirection = 0;
        if (tmpAdd) {
            addNewHopper(tmpAddCount);
            tmpAdd = false;
            tmpAddCount = 0;
        }
    }

    public void keyPressed(int key) {
        // Maps the raw key code to a game action, so arrow and fire keys work on any device key
        // layout.
        int i = this.getGameAction(key);

        if (!MarsHopper.isGameOver) {
            switch (i) {
                case Canvas.UP:    { moveDirection = 3; break; }
                case Canvas.DOWN:  { moveDirection = 4; break; }
                case Canvas.LEFT:  { moveDirection = 1; break; }
                case Canvas.RIGHT: { moveDirection = 2; break; }
                // Fire only works with ammo left; it uses one round, and keyReleased clears the
                // shoot flag.
                case Canvas.FIRE:  { if (munition != 0) { munition--; shoot = true; } break; }
            }
        }
        // '#' or '*' refills to maxMunition only when the ammo is empty, and this also works after
        // game over.
        if ( ( (key == '#') || (key == '*') ) && (munition==0) ) {
            munition = maxMunition;
        }
        // Any other negative key code (soft keys) leaves the game screen
        if ( ( key < 0) ) {
            // Negative key codes that map to no direction or fire action, such as soft keys, leave
            // the game.
            if ((i != Canvas.DOWN) && (i != Canvas.RIGHT) && (i != Canvas.UP) &&
                (i != Canvas.LEFT) && (i != Canvas.FIRE) ) {
                // Pause the game
                MarsHopper.gamePaused = true;
                moveDirection = 0;
                timepause = System.currentTimeMillis();
                boolean enterScore = false;
                // After game over the pause flag is cleared again, and the player may enter a name
                // if the score is positive and at least equal to any stored highscore; e.g. stored
                // scores all 0 and score 10 qualifies.
                if (MarsHopper.isGameOver) {
                    MarsHopper.gamePaused = false;
                    for (int k=0; k < pScores.length; k++ ) {
                        if (score > 0 && score >= pScores[k]) {
                            enterScore = true;
                        }
                    }
                }
                if (enterScore) {
                    midlet.setDisplayable(new MCEnterScore("Highscore", midlet, splash));
                }
                else {
                    midlet.setDisplayable(splash);
                }
            }
        }
    }

    /** Moves the Cross/Antenna sprite */
    public void doMove() {
        // Left moves the cross by 5 px per tick; within 60 px of the left edge both Mars layers
        // also move right, mars2 five times faster than mars1, and moveMars stays 0 once mars2
        // reaches x 0.
        if (moveDirection == 1) {
            cross.setVelocity(-5, 0);
            if (cross.getXPosition() < 60) {
                mars1.setVelocity(1, 0);
                mars2.setVelocity(5, 0);
                if (mars2.getXPosition() != 0) {
                    moveMars = 1;
                }
                else {
                    moveMars = 0;
                }
            }
        }
        if (moveDirection == 2) {
            cross.setVelocity(5, 0);
            // Mirrors the left case; mars2 stops counting as scrolling at x -352.
            if (cross.getXPosition() > this.getWidth()-60) {
                mars1.setVelocity(-1, 0);
                mars2.setVelocity(-5, 0);
                if (mars2.getXPosition() != -352) {
                    moveMars = 2;
                }
                else {
                    moveMars = 0;
                }
            }
        }
        if (moveDirection == 3) {
            cross.setVelocity(0, -5);
        }
        if (moveDirection == 4) {
            cross.setVelocity(0, 5);
        }
        // Without a held key, the cross and both Mars layers stop.
        if (moveDirection == 0) {
            cross.setVelocity(0, 0);
            mars1.setVelocity(0, 0);
            mars2.setVelocity(0, 0);
            moveMars = 0;
        }
    }

    /** Returns a Random Y position
     *  @param maxY defines the maximum Y position
     *  @return int a Random Y position
     */
    public int RandomY(int maxY) {
        // Returns a value from 0 to maxY-1; a maxY of 0 throws an ArithmeticException.
        return Math.abs(rand.nextInt() % maxY);
    }

    /** Returns a Random X position */
    public int RandomX() {
        // Picks a value from -200 to 199 and retries while it lies strictly inside the screen, so
        // the result is at most 0 or at least the width; e.g. width 176 allows -200..0 and
        // 176..199.
        int x = -200 + Math.abs(rand.nextInt() % 400);
        if ((x > 0) && (x < this.getWidth())) {
            return RandomX();
        }
        return x;
    }

    /** Returns a Random Speed
     *  @param v1 defines the minimum speed
     *  @param v2 defines the maximum speed
     *  @return int a Random Speed
     */
    public int RandomSpeed(int v1, int v2) {
        // Returns v1 up to v2-1, e.g. (2, 5) gives 2, 3 or 4; equal bounds divide by zero.
        return v1 + Math.abs(rand.nextInt() % (v2 - v1));
    }

    /** Adds a number of new hopper
     *  @param count, how many hopper do you want?
     */
    public void addNewHopper(int count) {
        for (int xx=0; xx < count; xx++) {
            // Draws 1 to 10 with roughly equal odds to pick the kind of sprite; each kind has its
            // own height range and speed range, and the sign of the speed sets which way it moves.
            int ry = 1 + Math.abs(rand.nextInt() % 10);
            if (debug) {
                System.err.println("Hopper Nr: = " + ry);
            }
            switch (ry) {
                case 1: {
                    hopper1 = new Hopper1(this.getWidth(), this.getHeight(), RandomX(), RandomY(300), -RandomSpeed(2, 5));
                    sprites.add( hopper1 );
                    h1OrigXVel = hopper1.getXVelocity();
                    break;
                }
                case 2: {
                    hopper2 = new Hopper2(this.getWidth(), this.getHeight(), RandomX(), RandomY(300), -RandomSpeed(2, 6));
                    sprites.add( hopper2 );
                    h2OrigXVel = hopper2.getXVelocity();
                    break;
                }
                case 3: {
                    hopper3 = new Hopper3(this.getWidth(), this.getHeight(), RandomX(), RandomY(250), -RandomSpeed(4, 8));
                    sprites.add( hopper3 );
                    h3OrigXVel = hopper3.getXVelocity();
                    break;
                }
                case 4: {
                    hopper4 = new Hopper4(this.getWidth(), this.getHeight(), RandomX(), RandomY(200), RandomSpeed(2, 5));
                    sprites.add( hopper4 );
                    h4OrigXVel = hopper4.getXVelocity();
                    break;
                }
                case 5: {
                    hopper5 = new Hopper5(this.getWidth(), this.getHeight(), RandomX(), RandomY(170), RandomSpeed(2, 6));
                    sprites.add( hopper5 );
                    h5OrigXVel = hopper5.getXVelocity();
                    break;
                }
                case 6: {
                    hopper6 = new Hopper6(this.getWidth(), this.getHeight(), RandomX(), RandomY(300), RandomSpeed(4, 8));
                    sprites.add( hopper6 );
                    h6OrigXVel = hopper6.getXVelocity();
                    break;
                }
                case 7: {
                    hopper7 = new Hopper7(this.getWidth(), this.getHeight(), RandomX(), RandomY(300), -RandomSpeed(4, 9));
                    sprites.add( hopper7 );
                    h7OrigXVel = hopper7.getXVelocity();
                    break;
                }
                case 8: {
                    hopper8 = new Hopper8(this.getWidth(), this.getHeight(), RandomX(), RandomY(300), RandomSpeed(4, 9));
                    sprites.add( hopper8 );
                    h8OrigXVel = hopper8.getXVelocity();
                    break;
                }
                case 9: {
                    // The rocket starts at a random x on the bottom edge and moves upward with a y
                    // speed of -1 or -2.
                    rocket = new Rocket(this.getWidth(), this.getHeight(), Math.abs(rand.nextInt() % (this.getWidth()-25)), this.getHeight(), 0, -RandomSpeed(1, 3));
                    sprites.add( rocket );
                    h9OrigXVel = rocket.getXVelocity();
                    break;
                }
                case 10: {
                    // The UFO starts 20 px above the screen and moves down at 1 or 2 px per tick.
                    ufo = new Ufo(this.getWidth(), this.getHeight(), Math.abs(rand.nextInt() % (this.getWidth()-25)), -20, 0, RandomSpeed(1, 3));
                    sprites.add( ufo );
                    break;
                }
            }
        }
        if (debug) {
            System.err.println("-------------");
        }
    }

    /** New Game/Reset the game */
    public void newGame() {
        // The static fields outlive the canvas, so every shared value must be reset here for a new
        // game.
        moveDirection = 0; moveMars = 0; shoot = false; tmpAdd = false; bonusTime = false;
        hopperBigLock = false; gotKilledByHopperBig = false;
        playtime = 90;     // 1:30 min = 90 seconds
        launchHopperBig[0] = 990;
        launchHopperBig[1] = 990;
        RockShoots[0] = 0; RockShoots[1] = 0; RockShoots[2] = 0; RockShoots[3] = 0;
        RockShoots[4] = 0; RockShoots[5] = 0; RockShoots[6] = 0; RockShoots[7] = 0;
        HopperBigShoots = 0; crossaction = 0; munition = 5; maxMunition = 5; tmpAddCount = 0;
        score = 0; maxExtras = 3;
        timestart = System.currentTimeMillis();
        // Just randomly decide when to launch the HopperBig
        launchHopperBig[0] = 5 + Math.abs(rand.nextInt() % (playtime/2));
        launchHopperBig[1] = Math.abs(rand.nextInt() % (playtime/2)) + (playtime/2);

        if (debug) {
            System.err.println("HopperBig launch: " + launchHopperBig[0] + ", " + launchHopperBig[1]);
        }
        MarsHopper.gamePaused = false;
        MarsHopper.isGameOver = false;
        // The sprite list is rebuilt with the background first, then the Mars layers, the cross,
        // the hoppers and the rocks.
        sprites = new MCVector( new ImageBackground(backgroundImage) );
        mars1 = new Mars1(this.getWidth(), this.getHeight());
        sprites.add(mars1);
        mars2 = new Mars2(this.getWidth(), this.getHeight());
        sprites.add(mars2);
        cross = new Cross(this.getWidth(), this.getHeight());
        sprites.add(cross);
        cross.state = 9;

        // Lets get some Hopper
        addNewHopper(10);

        // Select one of the Rock Formations (left or right side)
        int leftright = 0;
        // This local Random is seeded from the current time and hides the rand field inside this
        // method; 0 or 1 is mapped to row offset 0 (left) or 2 (right).
        long now = Calendar.getInstance().getTime().getTime();
        Random rand = new Random(now);
        leftright = Math.abs(rand.nextInt() % 2);
        if (leftright == 1) {
            // right
            leftright = 2;
        }
        else {
            // left
            leftright = 0;
        }
        // Placing Rocks
        for (int i=0; i < 8; i++) {
            // Each rock is placed 100 px lower than its table entry.
            sprites.add(new Rock(i, this.getWidth(), this.getHeight(), rockPositions[0+leftright][i], rockPositions[1+leftright][i]+100));
        }
    }

    /** The sprites of the current game */
    public MCVector getSprites() {
        // Returns the list that newGame built; a later newGame replaces it.
        return sprites;
    }
}
