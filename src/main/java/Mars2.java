/*
 * Second Mars background layer. initResources stores its image in a static field, and this must
 * run before the constructor, which passes that image and fixed start values to Sprite.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Mars2 extends Sprite {
  
  // Background starting possition.
  public static final int xStart = -190;
  public static final int yStart = 237;
  public static Image image = null;
  
  public static void initResources() {
  	try {
  		image = Image.createImage("/bg2.png");
  	} catch(IOException e) {
  		System.err.println("Failed loading images! 19");
  	}  
	}
  
  public Mars2(int dmx, int dmy) {
    super(image, xStart, yStart, 0, 0, 10, dmx, dmy, 4);
  }

  public int update() {
  	return super.update();
  }
  
}
