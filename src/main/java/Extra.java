import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents an extra medal.
 */
public class Extra extends Sprite {

    /** animation frames */
    public static Image[] image;

    /** offset to the x position of mars2 */
    private int offset;

    /**
     * constructor
     */
    public Extra(int type, int dmx, int dmy, int xx, int yy) {
        super(image, type, 0, 0, xx, yy, 0, 0, 11, dmx, dmy, 0);
	// Offset to mars2, e.g. xx 50 at x 30 gives offset 20.
	offset = xx - MCCanvas.mars2.getXPosition();

    }

    /**
     * method to load the resources
     */
    public static void initResources() {
        // load images
        try {
            image = new Image[3];
            for (int i = 0; i < image.length; i++) {
                image[i] = Image.createImage("/extra" + i + ".png");
            }
        } catch (IOException e) {
            System.err.println("Failed loading images! 8");
        }

    }

    public int update() {

        int rc = super.update();
			
	// Keeps the medal at a fixed horizontal distance from mars2 on every update.
	xPosition = MCCanvas.mars2.getXPosition() + offset;

	return rc;

    }
}
