import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class is the base of every game object: an animated image
 * that moves by its velocity and keeps to its bounds.
 */
public class Sprite {

    /** bit of the update result that asks for removal */
    protected static final int REMOVE = 1;

    /** bounds actions */
    private static final int BOUNDS_STOP = 0;
    /**
     * Any boundsAction not listed here gets no bounds handling in update.
     */
    private static final int BOUNDS_DIE = 3;
    private static final int BOUNDS_LAYER = 4;
    private static final int BOUNDS_WRAP = 5;
    private static final int BOUNDS_RISE = 6;

    /** animation frames */
    protected Image[] images;

    /** current frame, frames to step and updates between two steps */
    public int frame;
    protected int frameInc, frameDelay, frameTrigger;

    public int xPosition, yPosition, xVelocity, yVelocity;

    /** drawing order: lower values are drawn first */
    public int zOrder;

    /** width and height of the bounds and what to do at them */
    protected int boundsWidth, boundsHeight, boundsAction;

    /** free for the subclasses */
    public int state;

    /**
     * constructor of an animated sprite
     */
    public Sprite(Image[] images, int frame, int frameInc, int frameDelay, int x, int y,
                  int xVelocity, int yVelocity, int zOrder, int boundsWidth, int boundsHeight,
                  int boundsAction) {
        this.images = images;
        this.frame = frame;
        this.frameInc = frameInc;
        this.frameDelay = frameDelay;
        this.xPosition = x;
        this.yPosition = y;
        this.xVelocity = xVelocity;
        this.yVelocity = yVelocity;
        this.zOrder = zOrder;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
        this.boundsAction = boundsAction;
    }

    /**
     * constructor of a sprite with one image
     */
    public Sprite(Image image, int x, int y, int xVelocity, int yVelocity, int zOrder,
                  int boundsWidth, int boundsHeight, int boundsAction) {
        this(new Image[] {image}, 0, 0, 0, x, y, xVelocity, yVelocity, zOrder,
             boundsWidth, boundsHeight, boundsAction);
    }

    /**
     * Advances the animation, moves the sprite and applies the bounds action.
     * Returns REMOVE when the sprite is to be removed.
     */
    public int update() {
        // animation
        if (frameInc != 0 && frameDelay != 0 && ++frameTrigger >= frameDelay) {
            // frameTrigger counts updates; with frameDelay 5 the frame steps on every fifth
            // update. A zero frameInc or frameDelay leaves the frame alone.
            frameTrigger = 0;
            // Wraps past the last image: with two images and frameInc 1, frame 1 goes to 0.
            frame = (frame + frameInc) % images.length;
        }

        // movement
        xPosition += xVelocity;
        yPosition += yVelocity;

        // Taken after the animation step, so the bounds use the size of the new frame.
        int width = getWidth();
        int height = getHeight();
        switch (boundsAction) {
        case BOUNDS_STOP: {
            // Keeps the sprite wholly inside: width 24 and boundsWidth 240 clamp x to 0..216. A
            // sprite wider than its bounds ends at 0.
            xPosition = Math.max(0, Math.min(xPosition, boundsWidth - width));
            yPosition = Math.max(0, Math.min(yPosition, boundsHeight - height));
            break;
        }
        case BOUNDS_DIE: {
            // The sprite is removed only when no pixel is left inside. An edge lying exactly on
            // the border counts as outside.
            if (xPosition + width <= 0 || xPosition >= boundsWidth
                || yPosition + height <= 0 || yPosition >= boundsHeight) {
                return REMOVE;
            }
            break;
        }
        case BOUNDS_LAYER: {
            // For a layer wider than its bounds, x stays between boundsWidth - width and 0, so the
            // layer always covers the view. Width 592 in 240 gives -352..0.
            xPosition = Math.max(boundsWidth - width, Math.min(xPosition, 0));
            break;
        }
        case BOUNDS_WRAP: {
            // Wraps only in the direction of travel, once the sprite is wholly past the edge.
            // Leaving left it reappears at boundsWidth; leaving right it reappears at -width.
            if (xVelocity < 0 && xPosition + width < 0) {
                xPosition = boundsWidth;
            }
            if (xVelocity > 0 && xPosition > boundsWidth) {
                xPosition = -width;
            }
            break;
        }
        case BOUNDS_RISE: {
            // The sprite may sit lower, but never higher than resting on the bottom edge: height
            // 93 in 320 keeps y at 227 or more.
            yPosition = Math.max(yPosition, boundsHeight - height);
            break;
        }
        }
        // 0 keeps the sprite; only BOUNDS_DIE returns REMOVE.
        return 0;
    }

    /** steps one frame on, wrapping after the last */
    public void nextFrame() {
        frame = (frame + 1) % images.length;
    }

    public void draw(Graphics g) {
        g.drawImage(images[frame], xPosition, yPosition, Graphics.TOP | Graphics.LEFT);
    }

    /** tells whether the two sprites' rectangles overlap */
    public boolean testCollision(Sprite s) {
        // The comparisons are strict, so rectangles that only touch at an edge do not collide.
        return xPosition < s.xPosition + s.getWidth() && s.xPosition < xPosition + getWidth()
            && yPosition < s.yPosition + s.getHeight() && s.yPosition < yPosition + getHeight();
    }

    public int getFrame() {
        return frame;
    }

    public int getXPosition() {
        return xPosition;
    }

    public int getYPosition() {
        return yPosition;
    }

    public int getWidth() {
        // This is the size of the current frame, so frames of different sizes change the bounds
        // and the collisions.
        return images[frame].getWidth();
    }

    public int getHeight() {
        return images[frame].getHeight();
    }

    public int getXVelocity() {
        return xVelocity;
    }

    public void setPosition(int x, int y) {
        xPosition = x;
        yPosition = y;
    }

    public void setVelocity(int dx, int dy) {
        xVelocity = dx;
        yVelocity = dy;
    }
}
