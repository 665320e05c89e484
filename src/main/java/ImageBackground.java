/*
 * A background that paints a fixed image at the top-left corner instead of filling the screen with
 * white.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class implements a simple background based on an image.
 */

public class ImageBackground extends Background {

    public Image image;

    public ImageBackground(Image image) {
        // Width and height are taken from the image, so passing a null image throws here.
        super(image.getWidth(), image.getHeight());
        this.image = image;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Width and height keep the size of the first image.
     */
    public void setImage(Image image) {
        this.image = image;
    }

    public void draw(Graphics g) {
        g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

}
