import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents a rock on the ground.
 */
public class Rock extends Sprite {

    /** one image a rock */
    public static Image[] image;

    /** x position on the ground image, the offset to the x position of mars2 */
    private int offset;

    /**
     * constructor, the type is the rock number and stays its frame;
     * xx is the x position on the ground image
     */
    public Rock(int type, int dmx, int dmy, int xx, int yy) {
        // The type is the frame and frameInc is 0, so the rock never animates. 15 is its z-order,
        // and bounds action 0 is BOUNDS_STOP.
        super(image, type, 0, 0, MCCanvas.mars2.getXPosition() + xx, yy, 0, 0, 15, dmx, dmy, 0);
	offset = xx;
    }

    /**
     * method to load the resources
     */
    public static void initResources() {
        // load images
        try {
            // Eight images, /rock0.png to /rock7.png. A rock's type indexes this array, so it must
            // be 0 to 7.
            image = new Image[8];
            for (int i = 0; i < image.length; i++) {
                image[i] = Image.createImage("/rock" + i + ".png");
            }
        } catch (IOException e) {
            System.err.println("Failed loading images! 3");
        }

    }

    public int update() {

        // super.update clamps x to the screen. The assignment below overrides that, so a rock
        // follows mars2 even off screen, while y keeps its clamp.
        int rc = super.update();

	// The rock lies on the ground and scrolls with mars2.
	xPosition = MCCanvas.mars2.getXPosition() + offset;

	return rc;

    }
}
