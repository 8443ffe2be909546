/*
 * Loads one image as a strip of square frames and draws a chosen frame into Game.buffer.
 */
import javax.microedition.lcdui.Image;

public final class Sprite {
   private final Image image;

   public Sprite(String name) {
      try {
         image = Image.createImage(name);
      } catch (java.io.IOException e) {
         throw new RuntimeException(name);
      }
   }

   public void draw(int frame, int transform, int x, int y, int anchor) {
      int size = image.getHeight();
      // The frame side equals the image height, so frame 2 starts at x 2*size.
      Game.buffer.getGraphics().drawRegion(image, frame * size, 0, size, size, transform, x, y, anchor);
   }
}
