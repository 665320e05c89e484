import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents the ufo with your own people in it.
 */
public class Ufo extends Sprite {

    public static Image image;

    /**
     * constructor
     */
    public Ufo(int dmx, int dmy, int xx, int yy, int dx, int dy) {
        // This is the same setup as Rocket: z-order 20 and bounds action 3, so the ufo is removed
        // once it is wholly outside dmx by dmy.
        super(image, xx, yy, dx, dy, 20, dmx, dmy, 3);
    }

    /**
     * method to load the resources
     */
    public static void initResources() {
        try {
            image = Image.createImage("/ufo.png");
        } catch (IOException e) {
            System.err.println("Failed loading images! 20");
        }

    }
}
