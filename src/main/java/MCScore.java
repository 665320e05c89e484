/*
 * Draws the highscore table on a full-screen canvas from the shared pScores and pNames arrays and
 * the digit images of MCCanvas. The constructor calls RMSGameScores.printScores before the first
 * paint, and any key returns to the splash screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/** The Class that holds the Scores screen
 */
public class MCScore extends GameCanvas {

    private MarsHopper midlet = null;
    private MCSplash splash = null;

    public MCScore(MarsHopper midlet, MCSplash splash) {
        super(false);
        this.midlet = midlet;
        this.splash = splash;
        this.setFullScreenMode(true);
        // Load Scores
        RMSGameScores rmsGS = new RMSGameScores();
        // Runs before the first paint, so the table reflects the stored scores at that time.
        rmsGS.printScores();
    }

    public void paint(Graphics g) {
        g.setColor(112, 28, 4);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        // Draw 3D Text
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        g.drawString(Localization.TXT_HIGHSCORES, this.getWidth()/2, 32, Graphics.BASELINE | Graphics.HCENTER);
        g.setColor(255, 204, 0);
        g.drawString(Localization.TXT_HIGHSCORES, this.getWidth()/2-1, 32-1, Graphics.BASELINE | Graphics.HCENTER);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // X position of the first score digit
        int x = 0;
        // Digit index
        int o = 0;
        // Digits of the score
        int[] zScore;
        // Score as text
        String scoreText;
        for (int i=0; i < 10; i++) {
            // Ranks 1 to 9 use one digit image; rank 10 is built from a "1" drawn 10 px to the
            // left and a "0".
            if ((i+1)<10) {
                g.drawImage(MCCanvas.pxScore[i+1], 60, 80+(20*i), Graphics.LEFT | Graphics.TOP);
            }
            else {
                g.drawImage(MCCanvas.pxScore[1], 60-10, 80+(20*i), Graphics.LEFT | Graphics.TOP);
                g.drawImage(MCCanvas.pxScore[0], 60, 80+(20*i), Graphics.LEFT | Graphics.TOP);
            }
            // Glyph 10 follows each rank number.
            g.drawImage(MCCanvas.pxScore[10], 70, 80+(20*i), Graphics.LEFT | Graphics.TOP);
            scoreText = String.valueOf(MCCanvas.pScores[i]);
            zScore = new int[(scoreText.length())];
            for (int j=0; j < scoreText.length(); j++) {
                zScore[j] = Integer.parseInt(scoreText.substring(j, j+1));
            }
            // Right-aligns each score so its last digit ends near x 100, with digits spaced 2 px
            // narrower than the image, as in the game screen.
            x = 100 - (scoreText.length() * (MCCanvas.pxScore[0].getWidth()-2));
            for (o=0; o < scoreText.length(); o++) {
                g.drawImage(MCCanvas.pxScore[zScore[o]], x+(o*(MCCanvas.pxScore[0].getWidth()-2)), 80+(20*i), Graphics.LEFT | Graphics.TOP);
            }

            // Each name is drawn in black and then in yellow one pixel up and to the left, which
            // gives a shadow effect.
            g.setColor(0, 0, 0);
            g.drawString(MCCanvas.pNames[i], 131, 91+(20*i), Graphics.BASELINE | Graphics.LEFT);
            g.setColor(255, 204, 0);
            g.drawString(MCCanvas.pNames[i], 130, 90+(20*i), Graphics.BASELINE | Graphics.LEFT);
        }
    }

    /**
     * Any key leaves the table and returns to the splash screen.
     */
    public final void keyPressed(int keyCode) {
        midlet.setDisplayable(splash);
    }

}
