/*
 * Keeps one font, replaced by a system font of the given style.
 */
import javax.microedition.lcdui.Font;

public final class TextItem {
   public Font font = Font.getDefaultFont();

   public void select(int style) {
      font = Font.getFont(0, style, 0);
   }
}
