/*
 * A hopper sprite whose horizontal velocity is rebuilt on every update from MCCanvas.h3OrigXVel
 * and the mode in MCCanvas.moveMars. The constructor passes the shared static two-frame array in
 * whatever state initResources left it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents a hopper.
 */
public class Hopper3 extends Sprite {

    /** animation frames */
    public static Image[] image;

    /**
     * constructor
     */
    public Hopper3(int dmx, int dmy, int xx, int yy, int dx) {
        super(image, 0, 1, 2, xx, yy, dx, 0, 20, dmx, dmy, 5);
    }

    /**
     * method to load the resources
     */
    public static void initResources() {
        // load images
        try {
            image = new Image[2];
            for (int i = 0; i < image.length; i++) {
                image[i] = Image.createImage("/hsr" + i + ".png");
            }
        } catch (IOException e) {
            // If loading fails, any frame not yet loaded stays null.
            System.err.println("Failed loading images! 11");
        }

    }

    public int update() {

	// update this sprite
        int rc = super.update();

	int dx = MCCanvas.h3OrigXVel;
	switch (MCCanvas.moveMars) {
	case 0: {xVelocity = dx; break;}
	// Mode 1 slows the hopper to about half speed and mode 2 adds half. dx/2 truncates toward
	// zero, so dx 5 gives 3 and 7.
	case 1: {xVelocity = dx - dx/2; break;}
	case 2: {xVelocity = dx + dx/2; break;} 
	}

	return rc;

    }
}
