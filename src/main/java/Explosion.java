import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class represents the explosion picture.
 */
public class Explosion extends Sprite {

    /** image array of anim_explosion */
    public static Image[] frames = new Image[12];

    /**
     * constructor
     */
    public Explosion(int xx, int yy, int dmx, int dmy) {
        super(frames, 0, 1, 2, xx, yy, 0, 0, 18, dmx, dmy, 3);
    }

    /**
     * method to load the resources
     */
    public static void initResources() throws IOException {

        // load images
        for (int i = 0; i < frames.length; i++) {
            // Unlike the other sprites, a load failure propagates to the caller instead of being
            // logged.
            frames[i] = Image.createImage("/ex" + i + ".png");
        }

    }

    public int update() {

	int rc = super.update();

        // once the last frame is reached, flag the animation as finished
        if (frame >= frames.length - 1) {
            rc |= REMOVE;
        } else {
            // next frame of animation
            nextFrame();
        }

        return rc;
    }
}
