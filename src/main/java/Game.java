/*
 * Holds the game screen's shared static state and draws into a 128 by 128 off-screen buffer. init
 * must run first because it creates the buffer before loading sprites, and commitSprites paints
 * sprite 0 into that buffer. Story and credit texts sit in texts by id, and measureText and
 * drawTable page through them. prepareFrame copies label strings into layers for drawLayer.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Game {
   public static int mode, flags, stage, buttons, spriteIndex, state, redraw;
   public static int speed = 64;
   public static boolean dirty;
   public static Image buffer;
   public static Sprite[] sprites;
   public static TextItem[] textItems;
   /**
    * Slot 1 has no label; prepareFrame copies only slots 0 and 2 into layers.
    */
   public static String[] layerItems = {"Back", null, "Credits"}, layers = new String[3];
   public static String[][] texts = new String[17][];

   public static void init() {
      buffer = Image.createImage(128, 128);
      sprites = new Sprite[] {new Sprite("/back.png"), new Sprite("/logo.png")};
      textItems = new TextItem[] {new TextItem()};
      texts[2] = new String[] {"Night fell.", "The lamps", "went out", "and the", "road was", "lost.", "", "Find it."};
      texts[16] = new String[] {"Made by", "the team", "Thanks!"};
      commitSprites();
   }

   public static void setState(int value) {
      state = value;
      redraw = 1;
      refresh();
   }

   public static void setParam(int id, int value) {
      // Only id 16 changes mode; any other id leaves it as it is.
      mode = id == 16 ? value : mode;
   }

   public static void refresh() {
      dirty = true;
   }

   public static void setRedraw(int value) {
      redraw = value;
   }

   public static void drawOverlay() {
      buffer.getGraphics().drawRect(5, 11, 117, 105);
   }

   public static void commitSprites() {
      sprites[0].draw(0, 0, 0, 0, 0);
   }

   public static void selectSprite(int index) {
      spriteIndex = index;
   }

   public static void drawBackground(Graphics g) {
      g.setClip(0, 0, 128, 128);
      g.drawImage(buffer, 0, 0, 0);
   }

   public static void prepareFrame() {
      textItems[0].select(1);
      setLayerItem(0, layerItems[0]);
      setLayerItem(2, layerItems[2]);
   }

   public static void setLayerItem(int slot, String item) {
      layers[slot] = item;
   }

   public static void drawLayer(Graphics g, int slot, int anchor) {
      // A LEFT anchor puts the label at the bottom-left corner, and any other anchor puts it at
      // the bottom-right.
      g.drawString(layers[slot], anchor == Graphics.LEFT ? 0 : 128, 128, anchor | Graphics.BOTTOM);
   }

   public static int measureText(TextItem[] items, String[] lines, int id, int gap, int font, int w, int h, int page) {
      int line = items[font].font.getHeight() + gap;
      int n = Math.abs(h) / line;
      // Returns the pixel height of this page's lines. With font height 10 and gap 2 a line is 12,
      // so h 100 holds 8 lines; the eight lines of texts[2] give 96 on page 0 and 0 on page 1.
      return Math.min(n, (lines == null ? texts[id] : lines).length - page * n) * line;
   }

   public static boolean drawTable(Graphics g, TextItem[] items, String[] lines, int id, int gap, int font, int x, int y, int w, int h, int page, int anchor) {
      int height = measureText(items, lines, id, gap, font, w, h, page);
      int line = items[font].font.getHeight() + gap;
      int i = page * (Math.abs(h) / line);
      lines = lines == null ? texts[id] : lines;
      if ((anchor & Graphics.VCENTER) != 0) {
         // With VCENTER the block is centred within h; otherwise drawing starts at y.
         y += (h - height) / 2;
      }
      g.setFont(items[font].font);
      for (; height > 0; height -= line, y += line) {
         g.drawString(lines[i++], x + w / 2, y, Graphics.TOP | Graphics.HCENTER);
      }
      // True once the last line has been drawn, so no later page remains.
      return i >= lines.length;
   }
}
