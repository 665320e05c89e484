import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

// Main menu.
public class MCSplash extends GameCanvas {

	// Phase: 0 - loading, 1 - menu
	private int phase = 0;
	
	/**
	 * Created on the first "new game" and kept afterwards, so later games reuse the same canvas.
	 */
	private MCCanvas gameCanvas = null;
  private MarsHopper midlet = null;
  public Timer timer;

  // Progress of loading.
  private int progress = 1;

  public static Image logo = null;
  public static Image copy = null;
  
	/**
	 * Order must match the menuIndex cases in keyPressed(): 0 new game, 1 instructions, 2 high
	 * scores, 3 quit.
	 */
	private static String[] menuTxt = { 
					Localization.TXT_NEWGAME,
					Localization.TXT_INSTRUCTIONS,
					Localization.TXT_HIGHSCORES,
					Localization.TXT_QUITGAME };
					
	private int menuIndex = 0;

  // Constructor, initialize members.
  public MCSplash(MarsHopper app){
    // Passing false so keyPressed() gets every key, including game keys.
    super(false);
  	midlet = app;
	  setFullScreenMode(true);

  	// Start timer to load resources etc.
  	timer = new Timer();
    // Runs every 50 ms from the start and is never cancelled, so the screen keeps repainting
    // during the menu as well.
    timer.schedule(new TimerTask() {
      public void run(){
        repaint();
        // Forces the pending paint to finish before the loading step below changes the state.
        serviceRepaints();
        
        // Phase 0 runs the first timer and loads some images.
        if (phase == 0) {
        	
	       // Increase progress with this timer.
        	 if (progress < 98) {
            // Capped at 98, which keeps the fill (progress / 2) inside the 48 pixel bar.
            progress++;
          }
	        // At 40, about two seconds in, the canvas resources are loaded on this timer thread
	        // and progress jumps to 70.
	        if (progress == 40) {
	          loadCanvasResources();
	          progress = 70;	      
					}
          
	        // Test if we have loaded the last necessary image and take next step.
          if (Explosion.frames[11] != null && progress > 95) {
            phase = 1;
         }
         
        }
      }
    },0, 50);
  }

	// Loads the game canvas resources.
  public void loadCanvasResources(){
    MCCanvas.initResources();
  }

  // This method receives callback if any key is pressed.
  public void keyPressed(final int keyCode){
  	final int gameAction = getGameAction(keyCode);

    // Keys are ignored while loading.
    if (phase == 1) {
      switch (gameAction) {
        case GameCanvas.UP:
          menuIndex--;
          // UP from the first entry wraps round to the last.
          if (menuIndex < 0) {
            menuIndex = menuTxt.length-1;
          }
          break;
        case GameCanvas.DOWN:
          menuIndex++;
          // DOWN from the last entry wraps round to the first.
          if (menuIndex > menuTxt.length-1) {
            menuIndex = 0;
          }
          break;
        case GameCanvas.FIRE:
          // Start...
          if(menuIndex == 0) {
            // Resume: shift the start time by the length of the pause, so time spent paused is not
            // counted.
            if (MarsHopper.gamePaused) {
              MarsHopper.gamePaused = false;
              // Relies on gameCanvas already existing whenever gamePaused is true.
              gameCanvas.timestart += (System.currentTimeMillis() - gameCanvas.timepause);
              midlet.setDisplayable(gameCanvas);
            } else if (gameCanvas == null){
              // New instance.
              gameCanvas = 
                  new MCCanvas(midlet, this);
              MarsHopper.gamePaused = false;
              MarsHopper.isGameOver = false;
              midlet.setDisplayable(gameCanvas);
            } else {
              // Restart.
              gameCanvas.newGame();
              midlet.setDisplayable(gameCanvas);
            }
          }
          // Instructions...
          if(menuIndex == 1) {
            midlet.setDisplayable(new MCInstruction(Localization.TXT_INSTRUCTIONS, midlet, this));
          }
          // HighScore
          if(menuIndex == 2) {
          	midlet.setDisplayable(new MCScore(midlet, this));
          }
          // Exit
          if(menuIndex == 3) {
            midlet.notifyDestroyed();
          }
          break;
      }
    }
  }

  // Method for updating the canvas.
  public void paint(Graphics g){   
  	
  	// Draw background always.
  	g.drawImage(MCSnap.splash, 0, 0, Graphics.TOP | Graphics.LEFT);
  		
    // Draw loading bar or menu.  	
  	if (phase == 0) {
	  	// Centres a 50 by 20 bar.
	  	int x = getWidth()/2 - 25;
	  	int y = getHeight()/2 - 10;

      // Progress bar.
	    g.setColor(255, 204, 0);
	    g.fillRect(x, y, 50, 20);
	    g.setColor(0, 0, 0);
	    g.fillRect(x+1, y+1, 48, 18);
      // Progress fill.
      g.setColor(255, 204, 0);
      // Grows half a pixel per step; at most 98 / 2 = 49 pixels, drawn from x + 2.
      g.fillRect(x + 2, y + 2, progress / 2, 16);

  	} else { 
	    // Draw menu options.
	    int h, i;

    	// Attach font and scale.
	    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

	    for (i = 0; i < menuTxt.length; i++) {  	
	      // Entries start at y 175 and are 30 pixels apart.
	      h = 175+(i*30);

	      String text = menuTxt[i];
	      
	      // Special case if game is paused.
	      if (i == 0 && MarsHopper.gamePaused) {
	      	text = Localization.TXT_RESUME;
	      }
	      
	      g.setColor(0,0,0);	      
	      // Black copy one pixel down and right, drawn first as a shadow.
	      g.drawString(text, 12+1, h+1, Graphics.LEFT | Graphics.TOP);	    	
	    	
	    	if (menuIndex == i) {
	    		// Selected.
	    		g.setColor(255, 255, 255);
	    	} else {
	    		// Normal.
	    		g.setColor(255, 204, 0);
	    	}
	    	
	      g.drawString(text, 12, h, Graphics.LEFT | Graphics.TOP);		    	
	    }

  	}
  }
  
  // Accessor for the loading state.
  public int getPhase() {
  	return phase;
  }

}
