/*
 * Checks IntroScreen against Game's shared static state, which start prepares once for all tests.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public final class IntroScreenTest {
   @BeforeClass
   public static void start() {
      // Starts the emulator headless so that lcdui images and fonts can be created.
      org.microemu.app.Headless.main(new String[0]);
      Game.init();
   }

   @Test
   public void storyPagesTurnAndLoop() {
      IntroScreen.setMode(0);
      // 0x20 is the bit for key '5'.
      Game.flags = 0x20;
      IntroScreen.update();
      assertEquals(1, IntroScreen.frame);
      IntroScreen.paint(Image.createImage(128, 128).getGraphics());
      Game.flags = 0x8000;
      IntroScreen.update();
      assertEquals(0, IntroScreen.frame);
      // update leaves flags alone; Main clears them after each tick.
      assertEquals(0x8000, Game.flags);
   }

   @Test
   public void creditsScrollFasterWhileHeldAndWrap() {
      IntroScreen.setMode(1);
      assertEquals(-48, IntroScreen.scrollLimit);
      IntroScreen.update();
      assertEquals(124, IntroScreen.scrollY);
      Game.buttons = 0x20;
      IntroScreen.update();
      // Holding key '5' makes one tick scroll 8 pixels instead of 4.
      assertEquals(116, IntroScreen.scrollY);
      IntroScreen.scrollY = IntroScreen.scrollLimit;
      IntroScreen.update();
      // Reaching scrollLimit wraps scrollY back to the bottom, 128.
      assertEquals(128, IntroScreen.scrollY);
   }

   @Test
   public void redrawDrawsOverlay() {
      Game.stage = 2;
      Game.redraw = 1;
      Game.flags = 0x10000;
      IntroScreen.update();
      int[] pixel = {0};
      Game.buffer.getRGB(pixel, 0, 1, 5, 11, 1, 1);
      // Pixel (5, 11) is the top-left corner of the rectangle drawOverlay draws.
      assertEquals(0xFF000000, pixel[0]);
      assertEquals(0, Game.redraw);
   }
}
