package solvira.extendstudy04.free.com;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher under Robolectric, accepts the privacy terms by their button,
 * writes a picture of the main menu to target/mainmenu.png and prints the window title.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // Per the class comment, this accepts the privacy terms, so the picture shows the main
        // menu and not the terms screen.
        ExtendStudy main = Screens.launch();
        // The path is relative to the working directory, so under Maven the picture lands in the
        // module's target folder.
        Screens.picture(main, "target/mainmenu.png");
        System.out.println("Window title: " + main.getTitle());
    }
}
