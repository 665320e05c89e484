import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MarsHopper extends MIDlet {
  
  // Display-object that fetches all events.
  private Display display;
  // Canvas that renders everything.
  private MCCanvas gameCanvas;
  private MCSnap snapScreen;

  // Game state flags shared between the screens.
  public static boolean gamePaused;
  public static boolean isGameOver;
  
  public MarsHopper(){
    display = Display.getDisplay(this);
        // The splash screen is built here, so its images start loading before startApp().
        snapScreen = new MCSnap(this);

  }
  
  public void startApp() throws MIDletStateChangeException{

   // Runs on every startApp(), including a resume after a pause.
   RMSGameScores rms = new RMSGameScores();
    rms.killUnused();
    rms.printScores();    
    
    // Show the snap screen.
    display.setCurrent(snapScreen);
  }
  
  public void pauseApp(){
  }
  
  public void destroyApp(boolean unconditional){
    // gameCanvas is never assigned in this class, so this branch is skipped unless it is set
    // elsewhere.
    if (gameCanvas != null) {
      gameCanvas.timer.cancel();
    }
  }

  // Function to switch between Displayables.
  public void setDisplayable(Displayable d) {
    display.setCurrent(d);
  }
  
  public void closeApp() {
    // Stop running threads and exit.
    destroyApp(false);
    notifyDestroyed();
  }
}
