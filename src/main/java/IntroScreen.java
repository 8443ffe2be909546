/*
 * Runs an intro screen in one of two modes: mode 0 pages through text frames, and mode 1 scrolls
 * text upward and wraps. setMode chooses the mode and resets its state, update advances it once
 * per tick from Game.flags and Game.buttons, and paint redraws only while Game.dirty is set. In
 * mode 0, paint stores drawTable's result in looping, and the next advance reads it to restart at
 * frame 0.
 */
import javax.microedition.lcdui.Graphics;

public final class IntroScreen {
   public static int frame;
   public static boolean looping;
   public static int scrollY;
   public static int scrollLimit;

   public static void setMode(int mode) {
      Game.setState(0);
      Game.setParam(16, mode);
      switch (Game.mode) {
         case 0:
            reset();
            return;
         case 1:
            initScroll();
      }
   }

   public static void update() {
      int keysave = Game.flags; // saved here, restored at the end
      // When the 0x8000 bit is set, the 0x4020 bits are also set so that advanceFrame acts on it.
      // The saved copy undoes this after the tick.
      if ((Game.flags & 0x8000) != 0) {
         Game.flags |= 0x4020;
      }

      switch (Game.mode) {
         case 0:
            advanceFrame();
            break;
         case 1:
            scrollStep(true);
            break;
      }

      if ((Game.flags & 0x10000) != 0) {
         // Stages other than 0, 2 and 3 draw nothing but still reach setRedraw(0).
         switch (Game.stage) {
            case 0:
               Game.sprites[1].draw(Game.spriteIndex, 0, 64, 64, 0);
               break;
            case 2:
               Game.drawOverlay();
               break;
            case 3:
               Game.refresh();
               Game.commitSprites();
               Game.selectSprite(Game.spriteIndex);
         }

         Game.setRedraw(0);
      }

      Game.flags = keysave; // restore saved flags
   }

   public static void paint(Graphics g) {
      if (Game.dirty) {
         Game.drawBackground(g);

         switch (Game.mode) {
            case 0:
               paintFrame(g);
               Game.drawLayer(g, 2, Graphics.LEFT);
               break;
            case 1:
               paintScroll(g);
         }

         Game.drawLayer(g, 0, Graphics.RIGHT);
         // Clearing dirty makes later calls skip drawing until the flag is set again.
         Game.dirty = false;
      }
   }

   private static void reset() {
      frame = 0;
      looping = false;
   }

   private static void advanceFrame() {
      if ((Game.flags & 0x4020) != 0) {
         // next frame, or back to the first one when looping is set
         frame = !looping ? frame + 1 : 0;
         Game.refresh();
      }
   }

   private static void paintFrame(Graphics g) {
      Game.prepareFrame();
      looping = Game.drawTable(g, Game.textItems, null, 2, 0, 0, 6, 12, 116, 104, frame, Graphics.HCENTER | Graphics.VCENTER);
   }

   private static void initScroll() {
      scrollY = 128;
      // The height is negated so the wrap comes only after the whole text has scrolled above zero.
      scrollLimit = -Game.measureText(Game.textItems, null, 16, 2, 0, 108, 32768, 0);
   }

   private static boolean scrollStep(boolean allowFast) {
      boolean wrapped = false;
      int step = 16;

      // larger step while any of these buttons is held
      if (allowFast && (Game.buttons & 32116) != 0) {
         step = 32;
      }

      // Multiplication binds tighter than the shift, so speed acts as a factor where 256 means
      // one. For example, step 32 at speed 128 moves 16 pixels.
      scrollY -= step * Game.speed >> 8;
      if (scrollY < scrollLimit) {
         // Wrapping restarts the text at y 128, the same start that initScroll uses.
         scrollY = 128;
         wrapped = true;
      }

      Game.refresh();
      return wrapped;
   }

   private static void paintScroll(Graphics g) {
      Game.textItems[0].select(0);
      Game.setLayerItem(0, Game.layerItems[0]);
      Game.setLayerItem(1, Game.layerItems[1]);
      Game.setLayerItem(2, Game.layerItems[2]);
      Game.drawTable(g, Game.textItems, null, 16, 2, 0, 10, scrollY, 108, scrollLimit, 0, Graphics.TOP | Graphics.HCENTER);
   }
}
