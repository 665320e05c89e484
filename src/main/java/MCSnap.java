import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

// Start screen showing the logo while the game images
// are loaded by a timer.
// The paint() method is automatically called
// when necessary.
public class MCSnap extends GameCanvas {
  /**
   * Set once in the constructor; the load task calls back through it to switch screens.
   */
  private MarsHopper midlet = null;
	private Timer timer = null;
	
	// Static logo and splash image.
	// They are loaded in the constructor.
	public static Image snap = null;
	public static Image splash = null;
  
  // Constructor, initialize members.
  public MCSnap(MarsHopper app){
    // Passing true suppresses key events for the game keys on this screen, which takes no input
    // anyway.
    super(true);
  	midlet = app;

  	setFullScreenMode(true);
  	Localization.init();
  	// Read logo image from resource.
  	try {
  		// If this fails snap stays null and paint() throws on snap.getWidth().
  		snap = Image.createImage("/snap.png");
  	} catch(IOException ex) {
  		System.err.println("Failed loading image! 0");
  	}

  	// Load images in background with timer.
		scheduleLoad();
  	
  	// Read background image from resource.
  	try {
  		// Loaded after the task is scheduled, but the task waits one second, so this normally
  		// finishes first; MCSplash.paint() draws this image without a null check.
  		splash = Image.createImage("/bg.png");
  	} catch(IOException ex) {
  		System.err.println("Failed loading image! 1");
  	}

  }    
	
	// Method to load the rest of the images.
  public void loadResources(){
    try {
      // All loaders share one try, so the first IOException skips every loader after it.
      Cross.initResources();
      Mars1.initResources();
      Mars2.initResources();
      Explosion.initResources();
      Rock.initResources();
      Hopper1.initResources();
      Hopper2.initResources();
      Hopper3.initResources();
      Hopper4.initResources();
      Hopper5.initResources();
      Hopper6.initResources();
      Hopper7.initResources();
      Hopper8.initResources();
      Rocket.initResources();
      BonusTime.initResources();
      Extra.initResources();
      HopperBig.initResources();
      Ufo.initResources();
    } catch(IOException e) {
      System.err.println("Failed loading images! 2");
    }
    
	}    

  // Method for updating the canvas.
  public void paint(Graphics g){ 
  	// Clear screen.
  	g.setColor(255, 255, 255);
		// Fill the whole screen so the logo sits on a plain background.
		g.fillRect(0, 0, getWidth(), getHeight());
  	
		// Draw logo on screen.
  	g.drawImage(snap, getWidth()/2 - snap.getWidth()/2, 
  				getHeight()/2 - snap.getHeight()/2, 
  				Graphics.TOP | Graphics.LEFT);
  }
  
  // Sets up a timertask and starts a timer so that the
  // logo is being displayed without any initialization
  // being done on the same thread as paint().
  private void scheduleLoad() {
  	// Runs on the timer thread, so loading never blocks the event thread that calls paint().
  	TimerTask run = new TimerTask() {  	
  		public void run(){
        loadResources();
  			
        // Show the menu screen.
          midlet.setDisplayable(
          		new MCSplash(midlet));
          // The task runs once; cancelling the timer then ends its thread.
          timer.cancel();
        }
  	};
		timer = new Timer();
		// The one second delay lets the logo be shown before the loading starts.
		timer.schedule(run, 1000);
	}	
}
