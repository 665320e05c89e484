import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents the bonus time picture.
 */
public class BonusTime extends Sprite {

    /** animation frames */
    public static Image[] image;

    /**
     * constructor
     */
    public BonusTime(int type, int xx, int yy, int dmx, int dmy) {
        // Frames come from the shared static array, so initResources must run before any instance
        // is created.
        super(image, type, 0, 0, xx, yy, 0, 1, 11, dmx, dmy, 3);
    }

    /**
     * method to load the resources
     */
    public static void initResources() {
        // load images
        try {
            image = new Image[3];
            for (int i = 0; i < image.length; i++) {
		// Builds "/time0.png" to "/time2.png"; a missing file is only logged, leaving later slots
		// null.
                image[i] = Image.createImage("/time" + i + ".png");
            }
        } catch (IOException e) {
            System.err.println("Failed loading images! 6");
        }

    }

    /**
     * Adds nothing to the base update; the result code is passed through unchanged.
     */
    public int update() {

        return super.update();

    }
}
