/*
 * Checks that a ButtonStyle built on a parent Style prints its own fields first, then the height,
 * width, margin, padding and display taken from the parent, all inside one JSON-like object keyed
 * by the class name.
 */
package style;

import static org.junit.Assert.assertEquals;

import layout.Position;
import org.junit.Test;
import properties.Background;
import properties.Border;
import properties.Color;
import properties.Display;
import properties.Font;
import properties.Spacing;

public class StyleTest {

    @Test
    public void childStyleTakesItsParentsValuesAndPrintsThem() {
        // The arguments print as height 40, width 100, margin left 1, right 2, top 3, bottom 4,
        // and padding 5 to 8 in the same order, as the expected string shows.
        Style root = new Style(40, 100, new Spacing(1, 2, 3, 4), new Spacing(5, 6, 7, 8), Display.FLEX);
        Color black = new Color(0, 0, 0, 1f);
        // Border(black, 2, 1) prints as radius=2.0, width=1.0, and the trailing 48 becomes
        // minHeight, which is printed first.
        ButtonStyle button = new ButtonStyle(root, new Font("serif", 14, black),
                new Background(black), new Border(black, 2, 1), 48);

        assertEquals("{\"ButtonStyle\":{\"minHeight\":48, \"font\":Font{name='serif', size=14.0, "
                + "color=Color{red=0, green=0, blue=0, alpha=1.0}}, \"background\":Background{color="
                + "Color{red=0, green=0, blue=0, alpha=1.0}}, \"border\":Border{color=Color{red=0, "
                + "green=0, blue=0, alpha=1.0}, radius=2.0, width=1.0}, \"height\":40.0, "
                + "\"width\":100.0, \"margin\":Spacing{left=1.0, right=2.0, top=3.0, bottom=4.0}, "
                + "\"padding\":Spacing{left=5.0, right=6.0, top=7.0, bottom=8.0}, \"display\":FLEX}}",
                button.toString());
        // With a null parent, height and width print as -1.0 and margin, padding and display print
        // as null, so nothing is inherited.
        assertEquals("CloseStyle{position=TOP_RIGHT, height=-1.0, width=-1.0, margin=null, "
                + "padding=null, display=null}", new CloseStyle(null, Position.TOP_RIGHT).toString());
    }
}
