import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents a hopper.
 */
public class Hopper2 extends Sprite {

    /** animation frames */
    public static Image[] image;

    /**
     * constructor
     */
    public Hopper2(int dmx, int dmy, int xx, int yy, int dx) {
        // Frames come from the shared static array, so initResources must run before any instance
        // is created.
        super(image, 0, 1, 4, xx, yy, dx, 0, 20, dmx, dmy, 5);
    }

    /**
     * method to load the resources
     */
    public static void initResources() {
        // load images
        try {
            image = new Image[2];
            for (int i = 0; i < image.length; i++) {
                image[i] = Image.createImage("/hmr" + i + ".png");
            }
        } catch (IOException e) {
            System.err.println("Failed loading images! 10");
        }

    }

    public int update() {

	// update this sprite
        int rc = super.update();

	int dx = MCCanvas.h2OrigXVel;
	// Velocity follows moveMars: 0 keeps the base speed, 1 reverses it, 2
	// doubles it; other values keep the last velocity.
	switch (MCCanvas.moveMars) {
	case 0: {xVelocity = dx; break;}
	case 1: {xVelocity = -dx; break;}
	case 2: {xVelocity = dx + dx; break;} 
	}

	return rc;

    }
}
