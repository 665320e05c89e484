import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * This class holds the sprites over a background, ordered by
 * their z-order, and finds the collisions between them.
 * The timer thread updates it while the key handler adds sprites,
 * so the methods that walk or change it are synchronized.
 */
public class SpriteVector extends Vector {

    /** the background drawn below the sprites */
    private Background background;

    public SpriteVector(Background background) {
        this.background = background;
    }

    /**
     * Inserts the sprite after all sprites of a lower or equal z-order.
     */
    public synchronized void add(Sprite sprite) {
        int i = 0;
        // <= puts a sprite after its equals, so within one z-order later sprites draw on top. Only
        // calls with a Sprite argument come here; Vector.add(Object) appends unsorted.
        while (i < size() && ((Sprite)elementAt(i)).zOrder <= sprite.zOrder) {
            i++;
        }
        insertElementAt(sprite, i);
    }

    public synchronized int returnSpriteCount() {
        return size();
    }

    /**
     * Draws the background, then the sprites from the lowest z-order up.
     */
    public synchronized void draw(Graphics g) {
        // The background is drawn first so the sprites cover it.
        background.draw(g);
        for (int i = 0; i < size(); i++) {
            ((Sprite)elementAt(i)).draw(g);
        }
    }

    /**
     * Updates every sprite, removes those that ask for it and then hands
     * each ordered pair of overlapping sprites to handleCollision.
     * handleCollision may remove and add sprites, so the sizes are read anew.
     */
    public synchronized void update() {
        // i advances only when nothing was removed, because removeElementAt moves the next sprite
        // into slot i.
        for (int i = 0; i < size(); ) {
            if ((((Sprite)elementAt(i)).update() & Sprite.REMOVE) != 0) {
                removeElementAt(i);
            } else {
                i++;
            }
        }

        for (int i = 0; i < size(); i++) {
            // Both sizes are read on each pass, since handleCollision may change the vector. Each
            // overlapping pair arrives twice, as (i, j) and (j, i).
            for (int j = 0; j < size() && i < size(); j++) {
                if (i != j && ((Sprite)elementAt(i)).testCollision((Sprite)elementAt(j))) {
                    handleCollision(i, j);
                }
            }
        }
    }

    /**
     * Called for two overlapping sprites; returns whether the
     * collision was handled.
     */
    public boolean handleCollision(int elementIndex1, int elementIndex2) {
        // Subclasses override this; the base handles nothing.
        return false;
    }
}
