import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents the reticule.
 */
public class Cross extends Sprite {

    /** frame x-coordinate of frame 0 on the image */
    public static final int xStart = 76;

    /** frame y-coordinate of frame 0 on the image */
    public static final int yStart = 93;

    /** animation frames */
    public static Image[] image;

    /**
     * constructor
     */
    public Cross(int dmx, int dmy) {
        super(image, 0, 1, 1, xStart, yStart, 0, 0, 90, dmx, dmy, 0);
    }

    /**
     * method to load the resources
     */
    public static void initResources() {
        // load images
        try {
            image = new Image[12];
            for (int i = 0; i < image.length; i++) {
                image[i] = Image.createImage("/c" + i + ".png");
            }
        } catch (IOException e) {
            System.err.println("Failed loading images! 7");
        }

    }

    public int update() {

        // update this sprite
        int rc = super.update();

	// change image
	switch (MCCanvas.crossaction) {
	case 0: {
	    if (MCCanvas.munition > 1) {
		frame = 9;
	    }
	    if (MCCanvas.shoot) {
		frame = 8;
	    }
	    // These checks run in order, so an empty or one-shot magazine wins over the shoot frame.
	    if (MCCanvas.munition == 1) {
		frame = 10;
	    }
	    if (MCCanvas.munition == 0) {
		frame = 11;
	    }
	    break;
	}
	case 1: {
	    frame = 8;
	    break;
	} 
	case 2: {
	    // Frame 12 is beyond the twelve loaded images (0 to 11).
	    frame = 12;
	    break;
	}
	case 3: {
	    if (MCCanvas.munition == 0) {
		frame = 11;
	    } else {
		// Case 3 steps frames 0 to 9, then returns to state 0 at frame 9.
		if (frame >= 10) {
		    frame = 0;
		} else {
		    nextFrame();
		    if (frame >= 9) {
			frame = 9;
			MCCanvas.crossaction = 0;
		    }
		}
	    }
	    break;
	}
	}

        return rc;

    }
}
