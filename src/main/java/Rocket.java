import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents a rocket rising from the ground.
 */
public class Rocket extends Sprite {

    public static Image image;

    /**
     * constructor
     */
    public Rocket(int dmx, int dmy, int xx, int yy, int dx, int dy) {
        // One image, z-order 20 and bounds action 3 (BOUNDS_DIE): the rocket is removed once it is
        // wholly outside dmx by dmy.
        super(image, xx, yy, dx, dy, 20, dmx, dmy, 3);
    }

    /**
     * method to load the resources
     */
    public static void initResources() {
        try {
            image = Image.createImage("/rocket.png");
        } catch (IOException e) {
            System.err.println("Failed loading images! 4");
        }

    }
}
