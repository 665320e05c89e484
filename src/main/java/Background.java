import javax.microedition.lcdui.Graphics;

/**
 * This class implements a simple background that fills the entire
 * screen with white.
 *
 */

public class Background {

    /** width of the view port */
    public int width;

    /** height of the view port */
    public int height;

    public Background(int width, int height) {
	this.width = width;
	this.height = height;
    }

    public int getWidth() {
	return width;
    }

    public int getHeight() {
	return height;
    }

    /**
     * Fills the whole view port with white; the caller's current color is saved and restored, so
     * later drawing is unaffected.
     */
    public void draw(Graphics g) {

	// save old color
	int color = g.getColor();

	// set background color as white
	g.setColor(0xFFFFFF);

	// fill background
	g.fillRect(0, 0, width, height);

	// restore old color
	g.setColor(color);
    }

}
