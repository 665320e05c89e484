import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents the big hopper.
 */
public class HopperBig extends Sprite {

    /** The first parent image */
    public static Image image;

    /** The second parent image */
    public static Image image1;

    /**
     * Creation time of the most recent big hopper, shared by all instances since it is static.
     */
    public static long Launch;

    /**
     * constructor
     */
    public HopperBig(int dmx, int dmy, int xx, int yy) {
        super(image, xx, yy, 0, -5, 80, dmx, dmy, 6);
        Launch = System.currentTimeMillis();
    }

    /**
     * method to load the resources
     */
    public static void initResources() {
        // load images
        try {
            image = Image.createImage("/hbig.png");
	    image1 = Image.createImage("/bang.png");
        } catch (IOException e) {
            System.err.println("Failed loading images! 17");
        }

    }

    public int update() {

	// update this sprite
        int rc = super.update();

	// Integer division makes this true for the whole sixth second (6000 to 6999 ms); if no update
	// lands in that window, the game is not ended here.
	if (((System.currentTimeMillis() - Launch)/ 1000) == 6) {
	    // the big hopper was not stopped within six seconds
	    MCCanvas.gotKilledByHopperBig = true;
	    // end the game
	    MarsHopper.isGameOver = true;
	}

	return rc;

    }
}
