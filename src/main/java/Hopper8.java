/*
 * A hopper sprite whose horizontal velocity is recomputed on each update from MCCanvas.h8OrigXVel
 * and MCCanvas.moveMars. Its two frames come from a static array that initResources fills once for
 * all instances.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents a hopper.
 */
public class Hopper8 extends Sprite {

    /** animation frames */
    public static Image[] image;

    /**
     * constructor
     */
    public Hopper8(int dmx, int dmy, int xx, int yy, int dx) {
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
                image[i] = Image.createImage("/hcl" + i + ".png");
            }
        } catch (IOException e) {
            System.err.println("Failed loading images! 16");
        }

    }

    public int update() {

	// update this sprite
        int rc = super.update();

	int dx = MCCanvas.h8OrigXVel;
	switch (MCCanvas.moveMars) {
	case 0: {xVelocity = dx; break;}
	// Mode 2 slows and mode 1 speeds up, matching Hopper6 even though the cases are listed in a
	// different order. dx 7 gives 7 - 3 = 4 or 7 + 3 = 10.
	case 2: {xVelocity = dx -dx/2; break;}
	case 1: {xVelocity = dx + dx/2; break;} 
	}

	return rc;

    }
}
