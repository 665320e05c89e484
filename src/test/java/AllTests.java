import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** The tests share one running MIDlet; QuitTest ends it and so comes last. */
@RunWith(Suite.class)
@Suite.SuiteClasses({JobsTest.class, SpriteTest.class, SpriteVectorTest.class, MCVectorTest.class,
                     MCCanvasTest.class, RMSGameScoresTest.class, QuitTest.class})
public class AllTests {
}
