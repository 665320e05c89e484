import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Mars1 extends Sprite {
  
  // Background starting possition.
  public static final int xStart = -60;
  public static final int yStart = 212;
	public static Image image = null;

  public static void initResources() {
  	try {
  		image = Image.createImage("/bg1.png");
  	} catch(IOException e) {
  		System.err.println("Failed loading images! 18");
  	}  
	}
  
  public Mars1(int dmx, int dmy) {
    // The bounds come from the caller; the remaining arguments are fixed values for this layer.
    super(image, xStart, yStart, 0, 0, 10, dmx, dmy, 4);
  }

  /**
   * Adds nothing to the inherited update.
   */
  public int update() {
  	return super.update();
  }
  
}
