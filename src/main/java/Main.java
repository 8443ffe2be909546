/*
 * Runs the MIDlet: a full-screen canvas paints through IntroScreen and records key input, while a
 * thread calls IntroScreen.update every 50 ms and then asks for a repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class Main extends MIDlet implements Runnable {
   private final Canvas canvas = new Canvas() {
      protected void paint(Graphics g) {
         IntroScreen.paint(g);
      }

      protected void keyPressed(int key) {
         if (key == -6) {
            IntroScreen.setMode(1);
         } else if (key == -7) {
            IntroScreen.setMode(0);
         } else {
            // flags latches presses for one tick and is cleared after each update; buttons keeps
            // its bits until the key is released.
            Game.flags |= bit(key);
            Game.buttons |= bit(key);
         }
      }

      protected void keyReleased(int key) {
         Game.buttons &= ~bit(key);
      }
   };

   private static int bit(int key) {
      // Each digit key maps to its own bit, so '5' gives 0x20; every other key shares 0x4000.
      return key >= '0' && key <= '9' ? 1 << key - '0' : 0x4000;
   }

   protected void startApp() {
      Game.init();
      canvas.setFullScreenMode(true);
      javax.microedition.lcdui.Display.getDisplay(this).setCurrent(canvas);
      IntroScreen.setMode(0);
      new Thread(this).start();
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
   }

   public void run() {
      while (true) {
         // Bit 0x10000 tells update that a redraw is pending.
         Game.flags |= Game.redraw != 0 ? 0x10000 : 0;
         IntroScreen.update();
         Game.flags = 0;
         canvas.repaint();
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
         }
      }
   }
}
